package fenmera.truck;

import static fenmera.truck.TestSupport.confirm;
import static fenmera.truck.TestSupport.shows;
import static fenmera.truck.TestSupport.tap;
import static fenmera.truck.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonArray;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.stub.OrderApi;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.RetrofitClient;

/**
 * OrderDetailBackDiableActivity after driver 10001 took order 261217001: it waits for the call
 * to the customer to end (the phone state is the host's part, driven here through the shadow
 * TelephonyManager), then confirms, cancels, or cancels by itself when the time is up.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    private static final String WAIT = "통화 종료 후 배차확인 / 취소를 결정해주시기 바랍니다.";

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> sounds = new ArrayList<>();
    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
    }

    @Test
    public void backIsRefusedAndOkWaitsForTheCallToEnd() throws Exception {
        OrderDetailBackDiableActivity screen = open();
        screen.onBackPressed();
        assertEquals("배차확인 혹은 배차취소를 선택해 주세요.", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.btnOk));
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        endCall();
        assertEquals(1, sounds.size());
        tap(screen.findViewById(R.id.btnOk));
        assertTrue(screen.isFinishing());
        assertEquals(626, shadowOf(screen).getResultCode());
        TestSupport.idleUntil("confirmed", () -> "12".equals(Db.text(OrderApi.order("261217001"), "statusCode")), 10000);
    }

    @Test
    public void noCancelsTheDispatchAndSoDoesTheTimeout() throws Exception {
        OrderDetailBackDiableActivity screen = open();
        tap(screen.findViewById(R.id.btnNo));
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        endCall();
        tap(screen.findViewById(R.id.btnNo));
        confirm("정말 배차 취소하실건가요?");
        TestSupport.idleUntil("cancelled", () -> shows(screen, "배차가 취소되었습니다."), 10000);
        TestSupport.idleUntil("closed", screen::isFinishing, 10000);
        assertEquals("접수", Db.text(OrderApi.order("261217001"), "status"));
        screens.finish(screen);

        // Taken again, and no answer: 42 s after the call the dispatch is cancelled.
        OrderDetailBackDiableActivity idle = open();
        endCall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        TestSupport.idleUntil("auto-cancel", () -> "접수".equals(Db.text(OrderApi.order("261217001"), "status")), 10000);
        JsonArray history = OrderApi.order("261217001").getAsJsonArray("history");
        assertEquals("[0, 10, 10]", statuses(history));
        TestSupport.idleUntil("closed", idle::isFinishing, 10000);
    }

    /** Dispatches the order as OrderDetailActivity does and opens the screen it starts. */
    private OrderDetailBackDiableActivity open() throws Exception {
        OrderVo order = RetrofitClient.getRetro().getOrderDetail("9", "901", "261217001").execute().body().data;
        assertTrue(RetrofitClient.getRetro().dispatchOrder("9", "901", order.orderSeq, "10001", order.statusCode)
                .execute().body().result);
        Intent intent = new Intent(app, OrderDetailBackDiableActivity.class).putExtra("order", order);
        OrderDetailBackDiableActivity screen = screens.open(OrderDetailBackDiableActivity.class, intent);
        assertEquals(order.startAddr, text(screen, R.id.tvUpLoadNm));
        return screen;
    }

    /** The call to the customer is answered and hung up. */
    private void endCall() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        TestSupport.idleFor(50);
    }

    /** The recorded answers, sorted (the two of a timeout are sent together). */
    private static String statuses(JsonArray history) {
        List<String> statuses = new ArrayList<>();
        history.forEach(entry -> statuses.add(entry.getAsJsonObject().get("status").getAsString()));
        statuses.sort(null);
        return statuses.toString();
    }
}
