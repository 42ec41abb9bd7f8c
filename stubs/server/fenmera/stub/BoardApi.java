// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class BoardApi {

    private BoardApi() {
    }

    public static void register() {
    }
}
