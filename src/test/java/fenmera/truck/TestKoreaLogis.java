package fenmera.truck;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application Robolectric creates for the tests (Test + the application class): it first
 * does the host's part that Robolectric leaves out, creating the manifest's content providers
 * before Application.onCreate as Android does, in a new process: FileProvider's static cache of
 * roots, kept from an earlier test's data folders, is emptied first.
 */
public class TestKoreaLogis extends KoreaLogis {
    static {
        // OkHttp and Retrofit pick their Android platform by this name, as on a device:
        // Retrofit then delivers enqueue callbacks on the main Looper.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    public void onCreate() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo info : providers) {
                    ContentProvider provider = (ContentProvider) Class.forName(info.name)
                            .getDeclaredConstructor().newInstance();
                    provider.attachInfo(this, info); // calls onCreate()
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
