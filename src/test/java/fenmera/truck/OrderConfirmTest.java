package fenmera.truck;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
    private ActivityController<OrderDetailBackDiableActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void backIsRefusedAndOkWaitsForTheCallToEnd() throws Exception {
        OrderDetailBackDiableActivity screen = open();
        screen.onBackPressed();
        assertEquals("배차확인 혹은 배차취소를 선택해 주세요.", ShadowToast.getTextOfLatestToast());
        OrderDetailTest.click(screen.findViewById(R.id.btnOk));
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        endCall();
        assertEquals(1, sounds.size());
        OrderDetailTest.click(screen.findViewById(R.id.btnOk));
        assertTrue(screen.isFinishing());
        assertEquals(626, shadowOf(screen).getResultCode());
        TestSupport.idleUntil("confirmed", () -> "12".equals(Db.text(OrderApi.order("261217001"), "statusCode")), 5000);
    }

    @Test
    public void noCancelsTheDispatchAndSoDoesTheTimeout() throws Exception {
        OrderDetailBackDiableActivity screen = open();
        OrderDetailTest.click(screen.findViewById(R.id.btnNo));
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        endCall();
        OrderDetailTest.click(screen.findViewById(R.id.btnNo));
        OrderDetailTest.confirm("정말 배차 취소하실건가요?");
        TestSupport.idleUntil("cancelled", () -> OrderDetailTest.hasText(screen, "배차가 취소되었습니다."), 5000);
        TestSupport.idleUntil("closed", screen::isFinishing, 5000);
        assertEquals("접수", Db.text(OrderApi.order("261217001"), "status"));
        controller.pause().stop().destroy();

        // Taken again, and no answer: 42 s after the call the dispatch is cancelled.
        OrderDetailBackDiableActivity idle = open();
        endCall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        TestSupport.idleUntil("auto-cancel", () -> "접수".equals(Db.text(OrderApi.order("261217001"), "status")), 5000);
        JsonArray history = OrderApi.order("261217001").getAsJsonArray("history");
        assertEquals("[0, 10, 10]", statuses(history));
        TestSupport.idleUntil("closed", idle::isFinishing, 5000);
    }

    /** Dispatches the order as OrderDetailActivity does and opens the screen it starts. */
    private OrderDetailBackDiableActivity open() throws Exception {
        OrderVo order = RetrofitClient.getRetro().getOrderDetail("9", "901", "261217001").execute().body().data;
        assertTrue(RetrofitClient.getRetro().dispatchOrder("9", "901", order.orderSeq, "10001", order.statusCode)
                .execute().body().result);
        Intent intent = new Intent(app, OrderDetailBackDiableActivity.class).putExtra("order", order);
        controller = Robolectric.buildActivity(OrderDetailBackDiableActivity.class, intent).setup();
        assertEquals(order.startAddr, OrderDetailTest.text(controller.get(), R.id.tvUpLoadNm));
        return controller.get();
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
