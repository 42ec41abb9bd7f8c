// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class GeoApi {

    private GeoApi() {
    }

    public static void register() {
    }
}
