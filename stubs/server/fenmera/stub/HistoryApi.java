// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class HistoryApi {

    private HistoryApi() {
    }

    public static void register() {
    }
}
