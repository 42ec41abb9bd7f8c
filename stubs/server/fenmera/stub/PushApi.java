// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class PushApi {

    private PushApi() {
    }

    public static void register() {
    }
}
