package fenmera.truck.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.DynamicRealm;
import io.realm.Realm;

import fenmera.truck.IntroActivity;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MainActivity;
import fenmera.truck.OrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.TestSupport;
import fenmera.truck.etc.Migration;
import fenmera.truck.realmObjects.PushCodeVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.SP;

/**
 * Order pushes (FCMservice, NewMessageNotification, PushCodeVo) and the token report
 * (MyFirebaseInstanceIDService). The push service is not here: the tests hand the RemoteMessage
 * to the service as it would.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final KoreaLogis app = KoreaLogis.get();
    private final NotificationManager notifications =
            (NotificationManager) KoreaLogis.get().getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
    }

    @After
    public void tearDown() {
        MainActivity.sActivityIsRunning = false;
    }

    private void push(String orderSeq, String contents) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("100000000000@fcm.googleapis.com");
        if (orderSeq != null) {
            message.addData("OrderSeq", orderSeq);
        }
        if (contents != null) {
            message.addData("contents", contents);
        }
        Robolectric.buildService(FCMservice.class).create().get().onMessageReceived(message.build());
    }

    private List<String> storedSeqs() {
        Realm realm = Realm.getDefaultInstance();
        List<String> seqs = new ArrayList<>();
        for (PushCodeVo vo : DB.get().getPushCodeVo(realm)) {
            seqs.add(vo.seq);
        }
        realm.close();
        return seqs;
    }

    /** The one notification posted on this channel (notify picks a random id for each). */
    private Notification onChannel(String channelId) {
        Notification found = null;
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (channelId.equals(notification.getChannelId())) {
                assertEquals(null, found);
                found = notification;
            }
        }
        assertNotNull(channelId, found);
        return found;
    }

    /** Whether a channel's sound opens as this raw resource. */
    private boolean soundIs(NotificationChannel channel, int rawRes) throws Exception {
        try (InputStream sound = app.getContentResolver().openInputStream(channel.getSound());
             InputStream raw = app.getResources().openRawResource(rawRes)) {
            return Arrays.equals(sound.readAllBytes(), raw.readAllBytes());
        }
    }

    @Test
    public void pushInTheBackgroundPostsTheOrderAndRemembersIt() throws Exception {
        // A process started by the push has not come to the foreground.
        assertTrue(app.isBackgroundCheck());

        push("261217001", "신규 화물#!#서울 강남구 → 부산 강서구 5톤 윙바디");

        Notification first = onChannel("Point Blank");
        assertEquals("신규 화물", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("서울 강남구 → 부산 강서구 5톤 윙바디", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        NotificationChannel channel = notifications.getNotificationChannel("Point Blank");
        assertTrue(soundIs(channel, R.raw.point_blank));
        // The app is not open: a tap starts it through the launcher with the order.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("261217001", tap.getStringExtra("order"));
        // The screen was woken for the post and let go again.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // The driver picks another bell in the settings; MainActivity stays open behind.
        SP.setData(app, SP.SETTING_PUSH_BELL, "Guitar");
        MainActivity.sActivityIsRunning = true;
        push("261217003", "배차 완료 안내#!#인천 → 대전 1톤 카고");

        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        Notification second = onChannel("Guitar");
        assertEquals("배차 완료 안내", second.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(soundIs(notifications.getNotificationChannel("Guitar"), R.raw.this_guitar));
        tap = shadowOf(second.contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("261217003", tap.getStringExtra("order"));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        assertEquals(List.of("261217001", "261217003"), storedSeqs());
    }

    @Test
    public void pushRules() {
        // Contents without the separator: the whole text under the app's own title.
        push("261217002", "공지: 오늘 18시 서버 점검");
        Notification notice = onChannel("Point Blank");
        assertEquals("화물나누리", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("공지: 오늘 18시 서버 점검", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // No contents: nothing is posted, the wake lock is let go, the seq is still kept.
        push("261217004", null);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(List.of("261217002", "261217004"), storedSeqs());

        // While the app is in the foreground the push is only logged.
        app.setBackgroundCheck(false);
        push("261217005", "신규 화물#!#수원 → 광주");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(2, storedSeqs().size());
    }

    @Test
    public void tokenRefreshReportsThePushSettingWithTheToken() throws Exception {
        // The alarm switch is off: the server learns "N" for this car.
        SP.setData(app, SP.SETTING_ALARM, false);
        assertEquals("Y", TestSupport.driverField("pushuseYN"));

        // Without Google's token service getToken() has no token yet and gives null; the code
        // sends it as it is (Retrofit then leaves Device_Id out of the form).
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        TestSupport.idleUntil("notifyPushYN", () ->
                "N".equals(TestSupport.driverField("pushuseYN")), 10000);

        // The token Google's service hands over once it has one is kept for the car.
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        Method send = MyFirebaseInstanceIDService.class.getDeclaredMethod("sendRegistrationToServer", String.class);
        send.setAccessible(true);
        send.invoke(service, "fcm-token-10001");
        TestSupport.idleUntil("Device_Id", () -> "fcm-token-10001".equals(TestSupport.driverField("device_Id")), 10000);
    }

    @Test
    public void migrationFromVersion0AddsPushCodeVoOnce() {
        DynamicRealm realm = new DynamicRealm();
        new Migration().migrate(realm, 0, 1);
        // Running it on a schema that has the class already is ignored.
        new Migration().migrate(realm, 0, 1);
        assertThrows(IllegalArgumentException.class, () -> realm.getSchema().create("PushCodeVo"));

        DynamicRealm current = new DynamicRealm();
        new Migration().migrate(current, 1, 2);
        assertNotNull(current.getSchema().create("PushCodeVo"));
    }
}
