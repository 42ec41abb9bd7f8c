package fenmera.truck.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import fenmera.stub.Db;
import fenmera.stub.OrderApi;
import fenmera.truck.Bus.UpdateList;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MainActivity;
import fenmera.truck.TestSupport;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

/**
 * The background order poll. Nothing in the app starts OrderService: the tests start it as a
 * caller would, with "mCode" and "ccCode", while the board (MainActivity) is marked open, and
 * take its UpdateList off the bus as the board does.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderServiceTest {

    private final KoreaLogis app = KoreaLogis.get();
    private final List<UpdateList> updates = new ArrayList<>();
    private final List<ShadowMediaPlayer> bells = new ArrayList<>();
    private final Object board = new Object() {
        @Subscribe
        public void update(UpdateList update) {
            updates.add(update);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        RetrofitClient.getRetro().saveNMData("10001", "N", "N", "0", "0", "0", "1|5", "5t", "전체", "Y", "전체").execute();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> bells.add(shadow));
        BusProvider.getInstance().register(board);
        MainActivity.sActivityIsRunning = true;
    }

    @After
    public void tearDown() {
        BusProvider.getInstance().unregister(board);
        MainActivity.sActivityIsRunning = false;
    }

    /** Starts the service as a caller would and returns the intent the system hands it. */
    private Intent startedBy(String mCode, String ccCode) {
        app.startService(new Intent(app, OrderService.class).putExtra("mCode", mCode).putExtra("ccCode", ccCode));
        return shadowOf(app).getNextStartedService();
    }

    /** One run of the service on this intent; waits for its UpdateList when one is expected. */
    private IntentServiceController<OrderService> poll(Intent intent, boolean posts) {
        int before = updates.size();
        IntentServiceController<OrderService> service =
                Robolectric.buildIntentService(OrderService.class, intent).create().handleIntent();
        if (posts) {
            TestSupport.idleUntil("UpdateList", () -> updates.size() > before, 10000);
        } else {
            TestSupport.idleFor(1500);
            assertEquals(before, updates.size());
        }
        return service;
    }

    private List<OrderVo> posted() {
        return updates.get(updates.size() - 1).intent.getParcelableArrayListExtra("orderVo");
    }

    /**
     * A newer order of the driver's company, as another shipper would register it, which the
     * driver's matching filter (setUp: 5t only) takes in or leaves out by its tonnage.
     */
    private String addNewerOrder(String newestSeq, boolean matching) {
        JsonObject order = OrderApi.order(newestSeq).deepCopy();
        String seq = String.valueOf(Long.parseLong(newestSeq) + 1);
        order.addProperty("orderSeq", seq);
        order.addProperty("carWeight", matching ? "5t" : "11t");
        Db.add("orders", "orders", order);
        return seq;
    }

    private String newest(List<OrderVo> list) {
        long max = 0;
        for (OrderVo order : list) {
            max = Math.max(max, Long.parseLong(order.orderSeq));
        }
        return String.valueOf(max);
    }

    @Test
    public void pollPostsTheBoardRingsForANewMatchingOrderAndRunsAgain() throws Exception {
        SP.setData(app, SP.AUTO_SECOND, 20);
        long before = System.currentTimeMillis();
        poll(startedBy("9", "901"), true);
        List<OrderVo> first = posted();
        assertTrue(first.size() > 1);
        for (OrderVo order : first) {
            assertEquals("9", order.mcode);
        }
        // The first list only sets the mark it rings from.
        assertEquals(newest(first), SP.getData(app, SP.LAST_ORDER_CHECK, ""));
        assertTrue(bells.isEmpty());

        // The next run is set for auto_second later, and it starts the service again.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 20000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 20000);
        alarm.operation.send();
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(OrderService.class.getName(), again.getComponent().getClassName());
        assertEquals("9", again.getStringExtra("mCode"));
        assertEquals("901", again.getStringExtra("ccCode"));

        String seq = addNewerOrder(newest(first), true);
        poll(again, true);
        assertEquals(first.size() + 1, posted().size());
        assertEquals(seq, SP.getData(app, SP.LAST_ORDER_CHECK, ""));
        assertEquals(1, bells.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, bells.get(0).getState());
    }

    @Test
    public void ringsOnlyForANewerMatchingOrderWithTheAlarmOn() {
        Intent intent = startedBy("9", "901");
        poll(intent, true);
        String mark = newest(posted());

        // The same newest order again: nothing is posted.
        poll(intent, false);

        // A newer order that does not match the driver is shown without a ring.
        String plain = addNewerOrder(mark, false);
        poll(intent, true);
        assertEquals(plain, newest(posted()));
        assertTrue(bells.isEmpty());
        assertEquals(mark, SP.getData(app, SP.LAST_ORDER_CHECK, ""));

        // A matching one with the alarm switched off: no ring either.
        SP.setData(app, SP.SETTING_ALARM, false);
        addNewerOrder(plain, true);
        poll(intent, true);
        assertTrue(bells.isEmpty());
        assertEquals(mark, SP.getData(app, SP.LAST_ORDER_CHECK, ""));
    }

    @Test
    public void withTheBoardClosedNothingIsPostedOrScheduled() throws Exception {
        MainActivity.sActivityIsRunning = false;
        SP.setData(app, SP.SETTING_ALARM, false);
        IntentServiceController<OrderService> service = poll(startedBy("9", "901"), false);
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // With the alarm switched off as well, the service ends itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // A signed-out phone (car code "0"): the server refuses and the board is cleared.
        MainActivity.sActivityIsRunning = true;
        TestSupport.freshServerAndStore();
        poll(startedBy("9", "901"), true);
        assertNull(posted());
    }
}
