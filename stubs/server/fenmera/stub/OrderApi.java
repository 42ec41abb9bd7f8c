// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class OrderApi {

    private OrderApi() {
    }

    public static void register() {
    }
}
