package fenmera.truck;

import static fenmera.truck.TestSupport.tap;
import static fenmera.truck.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenmera.truck.constants.IntentFilters;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

/**
 * The new-order broadcast: ReceiverNewOrder opens NewOrderActivity, whose button relaunches the
 * app with the order, which IntroActivity and MainActivity pass on to OrderDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderPopupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Test
    public void broadcastPopupOpensTheOrderThroughTheAppStart() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        OrderVo order = RetrofitClient.getRetro().getOrderDetail("9", "901", "261217001").execute().body().data;

        app.sendBroadcast(new Intent(IntentFilters.INTENT_FILTER_NEW).setPackage(app.getPackageName())
                .putExtra("order", order), IntentFilters.PERMISSION_NEW);
        TestSupport.idleFor(50);
        Intent popupIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), popupIntent.getComponent().getClassName());

        NewOrderActivity popup = screens.open(NewOrderActivity.class, popupIntent);
        assertEquals("서울 강남구 역삼동", text(popup, R.id.tvUpLoadNm));
        assertEquals("[오늘 상차/내일 하차]전자부품 18파렛트", text(popup, R.id.tvGoods));
        assertEquals("(45,000원)", text(popup, R.id.tvCommission));
        tap(popup.findViewById(R.id.btnOk));
        Intent relaunch = shadowOf(popup).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(popup.isFinishing());

        // The app starts as before (terms agreed, permissions granted) and hands the order on.
        SP.setData(app, "WITHONES_auth_agree", "Y");
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity screen = screens.open(IntroActivity.class, relaunch);
        long end = System.currentTimeMillis() + 15000;
        while (!(screen instanceof OrderDetailActivity) && System.currentTimeMillis() < end) {
            TestSupport.idleFor(100);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                if (next.getComponent().getClassName().startsWith("fenmera.truck.")) {
                    assertNotNull("order passed on to " + next.getComponent().getShortClassName(),
                            next.getParcelableExtra("order"));
                }
                screen = screens.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
        }
        assertTrue(screen instanceof OrderDetailActivity);
        assertEquals("서울 강남구 역삼동", text(screen, R.id.tvUpLoadNm));
        assertFalse(screen.isFinishing());
    }
}
