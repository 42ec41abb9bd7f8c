// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class OrderRegApi {

    private OrderRegApi() {
    }

    public static void register() {
    }
}
