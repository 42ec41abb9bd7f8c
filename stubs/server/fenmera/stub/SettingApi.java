// Part of the stand-in servers (see StubServer).
package fenmera.stub;

public final class SettingApi {

    private SettingApi() {
    }

    public static void register() {
    }
}
