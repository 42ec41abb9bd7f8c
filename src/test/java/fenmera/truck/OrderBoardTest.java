package fenmera.truck;

import static fenmera.truck.TestSupport.row;
import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import fenmera.stub.Db;
import fenmera.stub.OrderApi;
import fenmera.truck.etc.FontSet;
import fenmera.truck.utils.SP;

/**
 * The order board, tab 0 of MainActivity, for the signed-in driver 10001 (mcode 9) standing in
 * 인천 서구: seven open orders of the company in stubs/data/orders.json.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBoardTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();
    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void boardListsTheCompanysOpenOrdersAndTogglesTheSort() throws Exception {
        new FontSet(app).setUpLoadNmSize(21f);
        new FontSet(app).setPayColor(Color.BLUE);
        MainActivity main = TestSupport.openBoard(screens);
        RecyclerView rv = main.findViewById(R.id.rv_lookup);

        // Nearest first (the default): the driver's own order starts where he stands.
        assertEquals("인천 서구", row(rv, 0, R.id.tvUpLoadNm));
        assertEquals("0.0km", row(rv, 0, R.id.tvMyLocation));
        assertEquals("공유", row(rv, 0, R.id.tvMemo));
        assertEquals("서울 금천구", row(rv, 1, R.id.tvUpLoadNm));
        TextView start = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpLoadNm);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21f, app.getResources().getDisplayMetrics()),
                start.getTextSize(), 0.01f);
        TextView pay = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPay);
        assertEquals(Color.BLUE, pay.getCurrentTextColor());
        assertEquals("착불  320,000원", pay.getText().toString());

        // Newest first, kept in SP.
        tap(main.findViewById(R.id.btn_lookup));
        assertEquals("신규순", ((TextView) main.findViewById(R.id.tvOrder)).getText().toString());
        assertTrue(SP.getData(app, "KOREALOGIS_order", false));
        TestSupport.idleUntil("newest first", () -> "서울 금천구".equals(row(rv, 0, R.id.tvUpLoadNm)), 10000);
        assertEquals("인수증(-)  150,000원", row(rv, 0, R.id.tvPay));

        // The balance, and the savings screen behind it.
        TextView bank = main.findViewById(R.id.tv_bank);
        TestSupport.idleUntil("balance", () -> bank.getText().toString().equals("적립금\n1,250,000원"), 10000);
        tap(bank);
        Intent balance = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        shadowOf(main).receiveResult(balance, Activity.RESULT_CANCELED, null);

        // The Nanuri screen; coming back with 18 reloads the board.
        tap(main.findViewById(R.id.btn_lookup_03));
        Intent nanuri = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewNanuriActivity.class.getName(), nanuri.getComponent().getClassName());
        Db.add("orders", "orders", newOrder("261217901"));
        shadowOf(main).receiveResult(nanuri, 18, null);
        TestSupport.idleUntil("reload", () -> rv.getAdapter().getItemCount() == 8, 10000);
    }

    @Test
    public void newOrderRingsAndIsReadOutAndAnEmptyBoardShowsTvEmpty() throws Exception {
        SP.setData(app, "KOREALOGIS_order", true);
        SP.setData(app, "KOREALOGIS_setting_tts", true);
        SP.setData(app, "KOREALOGIS_auto_second", 1);
        MainActivity main = TestSupport.openBoard(screens);
        RecyclerView rv = main.findViewById(R.id.rv_lookup);
        int rings = players.size();

        // The board repeats by itself and rings for the new order, which MainActivity's TTS reads.
        Db.add("orders", "orders", newOrder("261217902"));
        TestSupport.idleUntil("the new order", () -> rv.getAdapter().getItemCount() == 8, 10000);
        assertEquals("신규", row(rv, 0, R.id.tvMemo));
        assertEquals(rings + 1, players.size());
        assertNotNull("MainActivity.tts", main.tts);
        assertEquals("경기 평택시 포승읍,부산 강서구 신호동,550000원,수수료30000원",
                shadowOf(main.tts).getLastSpokenText());

        // The refresh button stops the ring.
        MediaPlayer ring = players.get(players.size() - 1);
        assertTrue(shadowOf(ring).getState() == ShadowMediaPlayer.State.STARTED);
        tap(main.findViewById(R.id.btn_lookup_02));
        assertTrue(shadowOf(ring).getState() != ShadowMediaPlayer.State.STARTED);

        // No open order left, with matching limited: tvEmpty, no crash.
        SP.setData(app, "KOREALOGIS_matching_all", false);
        Db.atomically(() -> {
            Db.list("orders", "orders").forEach(e -> e.getAsJsonObject().addProperty("status", "배차"));
            return null;
        });
        View empty = main.findViewById(R.id.tvEmpty);
        TestSupport.idleUntil("tvEmpty", () -> empty.getVisibility() == View.VISIBLE, 10000);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(main.isFinishing());
    }

    /** An order as the registration adds it: open, of company 9, placed just now. */
    static JsonObject newOrder(String seq) {
        JsonObject order = OrderApi.order("261217002").deepCopy();
        order.addProperty("orderSeq", seq);
        order.addProperty("orderCust", "20099");
        order.addProperty("multiGBN", "독차");
        order.addProperty("destSido", "부산");
        order.addProperty("destGungu", "강서구");
        order.addProperty("destAddr", "부산 강서구 신호동");
        order.addProperty("chargeAMT", 550000);
        order.addProperty("takeAMT", 30000);
        order.addProperty("orderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return order;
    }
}
