package fenmera.truck;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import org.robolectric.shadows.ShadowMediaPlayer;

import fenmera.stub.Db;
import fenmera.stub.StubServer;
import fenmera.truck.realmObjects.UserVo;
import fenmera.truck.tasks.GetCodeTask;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;

/**
 * What the tests share: the stand-in servers with fresh data, the device's phone number (the
 * host's part), a driver signed in the way IntroActivity signs one in, and waiting on the main
 * Looper for replies that arrive there.
 */
public final class TestSupport {

    /** Seeded drivers of stubs/data/launch.json. */
    public static final String REGISTERED_PHONE = "01012345678";
    public static final String WAITING_PHONE = "01034567890";
    public static final String SHORT_CAR_NO_PHONE = "01045678901";

    private TestSupport() {
    }

    /**
     * Starts the stand-in servers (once per JVM), reloads their seed and empties the app's store.
     * Raw sounds get a length, so the media player the app creates from them can play.
     */
    public static void freshServerAndStore() {
        StubServer.start();
        Db.reset();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Realm realm = Realm.getDefaultInstance();
        realm.deleteAll();
        realm.close();
    }

    /** The device's line-1 number, which PhoneUtil.getPhoneNum reads. */
    public static void setPhoneNumber(String phone) {
        TelephonyManager telephony = (TelephonyManager) KoreaLogis.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(phone);
    }

    /**
     * Signs the driver with this phone number in as IntroActivity does on a successful login2:
     * the user in Realm, the token in SP, the code lists fetched. Returns the stored user.
     */
    public static UserVo signIn(String phone) throws Exception {
        setPhoneNumber(phone);
        Context context = KoreaLogis.get();
        IntroActivity.UserData data = RetrofitClient.getRetro()
                .login2(Util.encryption(context, phone)).execute().body();
        assertTrue("login2 refused " + phone, data != null && data.result);
        Realm realm = Realm.getDefaultInstance();
        DB.get().deleteDB(realm, UserVo.class);
        DB.get().saveDB(realm, data.data);
        realm.close();
        SP.setData(context, "KOREALOGIS_login_token", data.token);
        // Then the code lists, as IntroActivity's getCodeData does after a login.
        new GetCodeTask(context, String.valueOf(data.data.mcode)).execute();
        idleUntil("the code lists", () -> SP.loadList(context, "KOREALOGIS_up_status") != null
                && SP.loadList(context, "KOREALOGIS_ton_status") != null
                && SP.loadList(context, "KOREALOGIS_type_status") != null, 10000);
        return data.data;
    }

    /**
     * A user's tap. ButterKnife takes one click per main-Looper turn and re-enables clicks from a
     * posted task, which a test that ends right after a click never runs; the tap opens them
     * again first, as that turn would have.
     */
    public static void tap(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /**
     * Runs the main Looper until the condition holds; fails after timeoutMillis. The Looper's
     * clock moves on with the real one, so delayed work (postDelayed) comes due too.
     */
    public static void idleUntil(String what, BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main Looper for a while, its clock moving on with the real one. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
