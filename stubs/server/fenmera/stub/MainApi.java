// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class MainApi {

    private MainApi() {
    }

    public static void register() {
    }
}
