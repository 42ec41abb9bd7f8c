// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class CarApi {

    private CarApi() {
    }

    public static void register() {
    }
}
