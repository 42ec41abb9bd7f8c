package fenmera.truck;

import static fenmera.truck.TestSupport.confirm;
import static fenmera.truck.TestSupport.row;
import static fenmera.truck.TestSupport.shows;
import static fenmera.truck.TestSupport.tap;
import static fenmera.truck.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import fenmera.stub.Db;
import fenmera.stub.OrderApi;
import fenmera.stub.RouteApi;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.realmObjects.PushCodeVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

/**
 * OrderDetailActivity as the board and a push open it: the order shown and recorded, the route,
 * the already-assigned check, dispatch and the cancel of the driver's own order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void rowTapShowsTheOrderRecordsItAndRoutesIt() throws Exception {
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        RecyclerView rv = main.findViewById(R.id.rv_lookup);
        TestSupport.idleUntil("the board", () -> row(rv, 0, R.id.tvUpLoadNm) != null, 10000);
        int position = 0;
        while (position < 7 && !"서울 금천구".equals(row(rv, position, R.id.tvUpLoadNm))) {
            position++;
        }
        tap(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(626, started.requestCode);
        assertEquals("orderList", started.intent.getStringExtra("src"));

        // The server holds its answers while the screen opens: without coordinates yet, the route
        // button refuses.
        OrderDetailActivity detail = Db.atomically(() -> {
            OrderDetailActivity opened = screens.open(OrderDetailActivity.class, started.intent);
            tap(opened.findViewById(R.id.btnRouteMap));
            return opened;
        });
        assertEquals("경로 안내를 할수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("가xxx스", text(detail, R.id.tvCompany));
        assertEquals("022xxxx788", text(detail, R.id.tvTelnumber));
        assertTrue(SP.getData(app, SP.READ_ORDER, "").contains("261217005"));
        JsonObject stored = OrderApi.order("261217005");
        TestSupport.idleUntil("lookup", () -> stored.has("lookups"), 10000);
        assertEquals("10001", stored.getAsJsonArray("lookups").get(0).getAsString());

        // Geocoded start and destination, then the route service's distance.
        TestSupport.idleUntil("route", () -> detail.distanceKm != null, 10000);
        double meters = Math.round(RouteApi.km(37.4569, 126.8956, 37.6153, 126.7156) * 1.2 * 1000);
        assertEquals(String.valueOf(meters / 1000), detail.distanceKm);
        tap(detail.findViewById(R.id.btnRouteMap));
        assertEquals("daummaps://route?sp=37.4569,126.8956&ep=37.6153,126.7156&by=CAR",
                shadowOf(detail).getNextStartedActivity().getDataString());

        // A confirmed dispatch comes back as 626: MainActivity shows the history tab.
        shadowOf(main).receiveResult(started.intent, 626, null);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void pushOpensByOrderSeqDispatchesAndThenSaysAlreadyAssigned() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        PushCodeVo pushCode = new PushCodeVo();
        pushCode.seq = "261217002";
        DB.get().saveDB(realm, pushCode);

        OrderDetailActivity detail = screens.open(OrderDetailActivity.class, push("261217002"));
        TestSupport.idleUntil("detail", () -> "평택상사".equals(text(detail, R.id.tvCompany)), 10000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llCustomerType).getVisibility());
        assertNull(realm.where(PushCodeVo.class).equalTo("seq", "261217002").findFirst());
        realm.close();

        // An unregistered customer's order: the warning first, then the dispatch question.
        tap(detail.findViewById(R.id.btnCall));
        confirm("해당화물은 미 가입 고객의 화물입니다. 고객과 통화 시 화물정보 및 운송비 지급 시기를 다시한번 확인하시기 바랍니다.");
        confirm("배차 받으시겠습니까?");
        TestSupport.idleUntil("dispatch", detail::isFinishing, 10000);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01055557777", call.getDataString());
        Intent confirmation = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailBackDiableActivity.class.getName(), confirmation.getComponent().getClassName());
        assertTrue((confirmation.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertEquals("261217002", ((OrderVo) confirmation.getParcelableExtra("order")).orderSeq);
        assertEquals("10001", Db.text(OrderApi.order("261217002"), "alloCarCode"));

        // The same push again: no longer 접수.
        OrderDetailActivity again = screens.open(OrderDetailActivity.class, push("261217002"));
        TestSupport.idleUntil("closed", again::isFinishing, 10000);
        assertEquals("해당 화물이 이미 배정되었습니다. 다른 화물정보를 확인해주세요!", ShadowToast.getTextOfLatestToast());

        // An order the server does not know: its message.
        OrderDetailActivity unknown = screens.open(OrderDetailActivity.class, push("269999999"));
        TestSupport.idleUntil("closed", unknown::isFinishing, 10000);
        assertEquals("화물 정보를 찾을 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dispatchTakenMeanwhileIsRefusedAndOwnOrderIsCancelled() throws Exception {
        OrderDetailActivity detail = screens.open(OrderDetailActivity.class, fromBoard("261217001"));
        Db.atomically(() -> {
            OrderApi.order("261217001").addProperty("status", "배차");
            return null;
        });
        tap(detail.findViewById(R.id.btnCall));
        confirm("배차 받으시겠습니까?");
        TestSupport.idleUntil("refusal", () -> shows(detail, "이미 배차된 화물입니다. 다른 화물을 선택해주세요."), 10000);
        assertFalse(detail.isFinishing());

        OrderDetailActivity own = screens.open(OrderDetailActivity.class, fromBoard("261217003"));
        assertEquals(View.GONE, own.findViewById(R.id.btnCall).getVisibility());
        tap(own.findViewById(R.id.btnCancel));
        confirm("취소하시겠습니까?");
        TestSupport.idleUntil("cancel", () -> shows(own, "화물이 취소되었습니다."), 10000);
        TestSupport.idleUntil("closed", own::isFinishing, 10000);
        assertEquals("40", Db.text(OrderApi.order("261217003"), "statusCode"));
    }

    private Intent push(String orderSeq) {
        return new Intent(app, OrderDetailActivity.class).putExtra("order", orderSeq);
    }

    /** The intent a board row sends, with the order as the board receives it. */
    private Intent fromBoard(String orderSeq) throws Exception {
        OrderVo order = RetrofitClient.getRetro().getOrderDetail("9", "901", orderSeq).execute().body().data;
        return new Intent(app, OrderDetailActivity.class).putExtra("order", order).putExtra("src", "orderList");
    }
}
