// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class RouteApi {

    private RouteApi() {
    }

    public static void register() {
    }
}
