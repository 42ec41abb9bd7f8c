package fenmera.truck.fragments;

import static fenmera.truck.TestSupport.menuTitles;
import static fenmera.truck.TestSupport.pickMenu;
import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.stub.OrderApi;
import fenmera.truck.ActivityAddrKeyword;
import fenmera.truck.ActivityAddrSelect;
import fenmera.truck.MainActivity;
import fenmera.truck.MyOrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.TestSupport;
import fenmera.truck.objects.OrderVo;

/**
 * The order form (FragmentOrderReg2) as the driver reaches it: the 화물등록 tab of MainActivity,
 * FragmentThree's 등록 button, or the edit button of MyOrderDetailActivity. Addresses come from
 * the keyword search and region pickers, routes from the Kakao directions stand-in, and orders go
 * into the stand-in's order store.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRegFormTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    @Test
    public void registersAnOrderFromTheTab() {
        FragmentOrderReg2 form = openForm();
        assertEquals(TestSupport.REGISTERED_PHONE, form.etPhoneNum.getText().toString());
        assertEquals("오늘", form.btnStartDate.getText().toString());

        searchPlace(form.btnStartSearch, "코엑스", "코엑스");
        assertEquals("코엑스", form.tvStartAddr.getText().toString());
        assertEquals("서울/강남구/삼성동", form.btnSidoStrat.getText() + "/" + form.btnSidoStart_.getText() + "/" + form.btnSidoStart__.getText());

        tap(form.btnTon);
        pickMenu("5t");
        assertEquals("5.5", form.etFreightWeigt.getText().toString());
        tap(form.btnType);
        pickMenu("윙바디");

        // Unloading area by the pickers: sido, then gu/gun; the route is asked once its
        // coordinates are in.
        pickRegion(form.btnSidoEnd, "경기");
        pickRegion(form.btnSidoEnd_, "이천시");
        assertEquals("경기/이천시", form.btnSidoEnd.getText() + "/" + form.btnSidoEnd_.getText());

        tap(form.btnStartDate);
        pickMenu("내일");
        assertEquals("내일", form.btnEndDate.getText().toString());
        tap(form.btnStartTime);
        TestSupport.pickTime(main, 9, 0);
        tap(form.btnEndTime);
        TestSupport.pickTime(main, 18, 40);
        assertEquals("9시/18시30분", form.btnStartTime.getText() + "/" + form.btnEndTime.getText());
        tap(form.btnHowStart);
        pickMenu("지게차");
        assertEquals("지게차", form.btnHowEnd.getText().toString());
        form.etFreightInfo.setText("전자부품 팔레트 8개");
        tap(form.btnSingoitem);
        pickMenu("일반화물");
        tap(form.getView().findViewById(R.id.btnFee50));
        tap(form.getView().findViewById(R.id.btnFee10));
        assertEquals("60", form.etFreightFee.getText().toString());
        tap(form.cbRound);
        tap(form.btnHowPay);
        pickMenu("인수증");
        assertEquals(View.VISIBLE, form.btnPayDDay.getVisibility());
        tap(form.btnPayDDay);
        pickMenu("5일");

        int before = orderCount();
        tap(form.btnReg);
        TestSupport.idleUntil("registered", () -> orderCount() == before + 1, 10000);
        JsonObject order = lastOrder();
        assertEquals("10001/접수/00", Db.text(order, "orderCust") + "/" + Db.text(order, "status") + "/" + Db.text(order, "statusCode"));
        assertEquals("서울 강남구 삼성동 159/코엑스", Db.text(order, "startAddr") + "/" + Db.text(order, "startLoc"));
        assertEquals("경기 이천시/경기/이천시", Db.text(order, "destAddr") + "/" + Db.text(order, "destSido") + "/" + Db.text(order, "destGungu"));
        assertEquals(day(1) + " 09:00/" + day(1) + " 18:30", Db.text(order, "uploadDate") + "/" + Db.text(order, "unloadDate"));
        assertEquals("5t/윙바디/5.5/독차/왕복", Db.text(order, "carWeight") + "/" + Db.text(order, "carTypeName") + "/"
                + Db.text(order, "weight") + "/" + Db.text(order, "multiGBN") + "/" + Db.text(order, "alloGBN"));
        assertEquals("60000/인수증/5일/일반화물", Db.text(order, "chargeAMT") + "/" + Db.text(order, "payGBN") + "/"
                + Db.text(order, "payDD") + "/" + Db.text(order, "singoItemName"));
        // A route between 코엑스 and 이천 (about 35 km straight): asked once the picked area's
        // coordinates had come in.
        assertTrue(Db.text(order, "distance"), order.get("distance").getAsFloat() > 35);

        // The success message, then the board tab and a blank form.
        TestSupport.idleUntil("message", () -> TestSupport.shows(main, "화물이 등록되었습니다."), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals("", form.tvStartAddr.getText().toString());
        assertEquals("상차시간", form.btnStartTime.getText().toString());
        assertFalse(form.cbRound.isChecked());
    }

    @Test
    public void checksTheFormInOrderWithItsMessages() {
        FragmentOrderReg2 form = openForm();
        form.etPhoneNum.setText("");
        assertRefused(form, "전화번호를 입력하세요.");
        form.etPhoneNum.setText(TestSupport.REGISTERED_PHONE);
        assertRefused(form, "상차지를 입력하세요.");
        // A yard off the road: the route is retried from points moved toward the other end.
        searchPlace(form.btnStartSearch, "동부두", "평택항 동부두 야적장");

        // 예약: a date picker from the day after tomorrow; cancelled it leaves no date.
        tap(form.btnStartDate);
        pickMenu("예약");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(day(2), new SimpleDateFormat("yyyy-MM-dd").format(picker.getDatePicker().getMinDate()));
        picker.cancel();
        assertEquals("예약", form.btnStartDate.getText().toString());
        assertRefused(form, "상차 예약날짜를 선택하세요");
        tap(form.btnStartDate);
        pickMenu("예약");
        setDate(day(3));
        assertEquals(label(day(3)) + "/예약", form.btnStartDate.getText() + "/" + form.btnEndDate.getText());

        assertRefused(form, "하차지를 입력하세요.");
        searchPlace(form.btnEndSearch, "테헤란로 152", "서울 강남구 테헤란로 152");
        assertRefused(form, "하차 예약날짜를 선택하세요");
        tap(form.btnEndDate);
        pickMenu("예약");
        setDate(day(3));

        // On the same day unloading may not come before loading.
        tap(form.btnStartTime);
        TestSupport.pickTime(main, 14, 0);
        tap(form.btnEndTime);
        TestSupport.pickTime(main, 10, 0);
        assertEquals("하차시간이 상차시간보다 빠를수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("하차시간", form.btnEndTime.getText().toString());
        tap(form.btnEndTime);
        TestSupport.pickTime(main, 18, 0);

        assertRefused(form, "화물정보를 입력하세요");
        form.etFreightInfo.setText("철근 5톤");
        tap(form.btnReg);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "[톤] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다. 수정바랍니다."));
        ShadowDialog.getLatestDialog().dismiss();
        form.etFreightInfo.setText("철근 묶음");

        assertRefused(form, "결제방법을 입력하세요.");
        tap(form.btnHowPay);
        pickMenu("인수증");
        assertRefused(form, "결제기한을 입력하세요.");
        tap(form.btnPayDDay);
        pickMenu("미정");

        assertRefused(form, "톤수를 입력하세요.");
        tap(form.btnTon);
        pickMenu("1t");
        assertEquals("1.1", form.etFreightWeigt.getText().toString());
        assertRefused(form, "차종을 입력하세요.");
        tap(form.btnType);
        assertEquals(Arrays.asList("다마스", "라보", "1톤카고", "기타"), menuTitles());
        pickMenu("라보");
        tap(form.btnTon);
        pickMenu("5t");
        assertEquals(form.getString(R.string.reg_chk_car), form.btnType.getText().toString());
        tap(form.btnType);
        assertEquals(Arrays.asList("카고", "윙바디", "탑", "냉동탑", "냉장탑", "리프트", "호루", "트레일러", "덤프", "기타"),
                menuTitles());
        pickMenu("카고");

        form.etFreightWeigt.setText("5.6");
        tap(form.btnReg);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "과적입니다.현재 배차할 수 있는 최대 화물중량은 5.5톤 입니다."));
        ShadowDialog.getLatestDialog().dismiss();
        assertRefused(form, "화물중량을 입력하세요.");
        form.etFreightWeigt.setText("5.5");
        assertRefused(form, "운송료를 입력하세요.");
        tap(form.getView().findViewById(R.id.btnFee100));
        tap(form.ivFreightFeeClear);
        assertEquals("", form.etFreightFee.getText().toString());
        tap(form.getView().findViewById(R.id.btnFee100));

        int before = orderCount();
        tap(form.btnReg);
        TestSupport.idleUntil("registered", () -> orderCount() == before + 1, 10000);
        JsonObject order = lastOrder();
        assertEquals("예약/" + day(3) + "/14시/18시/8/미정/100000/01", Db.text(order, "header") + "/" + Db.text(order, "uploadDate")
                + "/" + Db.text(order, "startTime") + "/" + Db.text(order, "destTime") + "/" + Db.text(order, "payGBNCode")
                + "/" + Db.text(order, "payDD") + "/" + Db.text(order, "chargeAMT") + "/" + Db.text(order, "carType"));
        // The first route answer was 102 (no road at the yard); the retry from a point moved
        // 500 m toward Seoul found one.
        assertTrue(Db.text(order, "distance"), order.get("distance").getAsFloat() > 60);
        // The app's answer too, before the screen goes.
        TestSupport.idleUntil("message", () -> TestSupport.shows(main, "화물이 등록되었습니다."), 10000);
    }

    @Test
    public void editRefusedThenResetRegistersANewOrder() {
        JsonObject taken = addOrder("9001", "내일", "내일", day(1) + " 09:00", day(1) + " 18:00", "9시", "18시");
        openForm();
        FragmentOrderReg2 form = editFromDetail(taken);
        assertEquals("수정", form.btnReg.getText().toString());
        assertEquals("가산 디지털 물류센터", form.tvStartAddr.getText().toString());

        // Another driver took the order meanwhile: the server's refusal is shown.
        Db.atomically(() -> {
            taken.addProperty("status", "배차");
            taken.addProperty("statusCode", "10");
            return null;
        });
        int before = orderCount();
        tap(form.btnReg);
        TestSupport.idleUntil("refusal", () -> TestSupport.shows(main, "배차가 진행된 화물은 수정할 수 없습니다."), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // 초기화 leaves the edit: the next order is a new one.
        tap(form.getView().findViewById(R.id.btnReset));
        assertEquals("등록", form.btnReg.getText().toString());
        searchPlace(form.btnStartSearch, "인천 북항", "인천 북항 물류센터");
        searchPlace(form.btnEndSearch, "사상 감전", "사상 감전 물류센터");
        tap(form.btnStartDate);
        pickMenu("내일");
        form.etFreightInfo.setText("수출 컨테이너 부품");
        tap(form.btnHowPay);
        pickMenu("선불");
        tap(form.btnTon);
        pickMenu("11t");
        tap(form.btnType);
        pickMenu("카고");
        tap(form.getView().findViewById(R.id.btnFee100));
        tap(form.btnReg);
        TestSupport.idleUntil("registered", () -> orderCount() == before + 1, 10000);
        assertEquals("인천 북항 물류센터", Db.text(lastOrder(), "startLoc"));
        assertEquals("가산 디지털 물류센터", Db.text(OrderApi.order("9001"), "startLoc"));
        TestSupport.idleUntil("message", () -> TestSupport.shows(main, "화물이 등록되었습니다."), 10000);
    }

    @Test
    public void editKeepsTheStoredTimes() {
        // Loading at 9:30 on the next day: the slot rebuilt from "9시30분" is 9:30, before 18:00.
        JsonObject early = addOrder("9002", "내일", "내일", day(1) + " 09:30", day(1) + " 18:00", "9시30분", "18시");
        openForm();
        FragmentOrderReg2 form = editFromDetail(early);
        assertEquals("9시30분/18시", form.btnStartTime.getText() + "/" + form.btnEndTime.getText());
        form.etFreightInfo.setText("생수 팔레트 12개");
        tap(form.btnReg);
        TestSupport.idleUntil("edited", () -> TestSupport.shows(main, "화물이 수정되었습니다."), 10000);
        assertEquals("생수 팔레트 12개/9시30분", Db.text(early, "goodsName") + "/" + Db.text(early, "startTime"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // Reserved on two days, 18:00 loading and 9:00 unloading the next day: the stored times
        // show as unset and the unset unloading time is not held against the loading time.
        JsonObject overnight = addOrder("9003", "예약", "예약", day(3), day(4), "18시", "9시");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestSupport.idleFor(100);
        form = editFromDetail(overnight);
        assertEquals(label(day(3)) + "/" + label(day(4)), form.btnStartDate.getText() + "/" + form.btnEndDate.getText());
        assertEquals("상차시간/하차시간", form.btnStartTime.getText() + "/" + form.btnEndTime.getText());
        tap(form.btnReg);
        TestSupport.idleUntil("edited", () -> TestSupport.shows(main, "화물이 수정되었습니다."), 10000);
        assertEquals(day(3) + "/" + day(4) + "//", Db.text(overnight, "uploadDate") + "/" + Db.text(overnight, "unloadDate")
                + "/" + Db.text(overnight, "startTime") + "/" + Db.text(overnight, "destTime"));

        // Times picked on the two days, 9:00 unloading after 18:00 loading the day before, are kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestSupport.idleFor(100);
        FragmentOrderReg2 timed = editFromDetail(overnight);
        tap(timed.btnStartTime);
        TestSupport.pickTime(main, 18, 0);
        tap(timed.btnEndTime);
        TestSupport.pickTime(main, 9, 0);
        tap(timed.btnReg);
        TestSupport.idleUntil("edited with times", () -> "18시/9시".equals(Db.text(overnight, "startTime") + "/" + Db.text(overnight, "destTime")), 10000);
    }

    // ---------------------------------------------------------------- how the driver gets there

    /** The 화물등록 tab, then FragmentThree's 등록 button. */
    private FragmentOrderReg2 openForm() {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestSupport.idleFor(100);
        FragmentThree three = TestSupport.fragment(main, FragmentThree.class);
        tap(three.btnReg);
        return form(three);
    }

    private static FragmentOrderReg2 form(FragmentThree three) {
        TestSupport.idleFor(50);
        return (FragmentOrderReg2) three.getChildFragmentManager().findFragmentById(R.id.llContainer);
    }

    /** The order's detail screen, as the driver's order list opens it, and its 수정 button. */
    private FragmentOrderReg2 editFromDetail(JsonObject order) {
        OrderVo vo = new Gson().fromJson(OrderApi.forApp(order), OrderVo.class);
        Intent intent = new Intent(main, MyOrderDetailActivity.class).putExtra("history", vo);
        tap(screens.open(MyOrderDetailActivity.class, intent).findViewById(R.id.btnEdit));
        return form(TestSupport.fragment(main, FragmentThree.class));
    }

    /** An open order the driver registered, as the order store keeps it. */
    private static JsonObject addOrder(String seq, String header, String destHeader, String uploadDate,
                                       String unloadDate, String startTime, String destTime) {
        JsonObject order = JsonParser.parseString("{status:'접수',statusCode:'00',orderCust:'10001',mcode:'9',"
                + "cccode:'901',orderDate:'" + day(0) + " 08:00:00',goodsName:'생수 팔레트',weight:'4.5',multiGBN:'독차',"
                + "chargeAMT:250000,takeAMT:0,payGBN:'선불',payGBNCode:'1',payDD:'',carWeight:'5t',carType:'02',"
                + "carTypeName:'윙바디',goodsType:'지게차',unloadType:'지게차',singoItem:'1',singoItemName:'일반화물',"
                + "alloGBN:'편도',distance:88.0,time:95,orderTelNo:'01012345678',startAddr:'서울 금천구 가산동 327',"
                + "startSido:'서울',startGungu:'금천구',startDong:'가산동',startJibun:'서울 금천구 가산동 327',startRoad:'',"
                + "startKind:0,startLoc:'가산 디지털 물류센터',destAddr:'경기 이천시 마장면 이치리 421',destSido:'경기',"
                + "destGungu:'이천시',destDong:'마장면',destJibun:'경기 이천시 마장면 이치리 421',destRoad:'',destKind:0,"
                + "destLoc:'이천 마장 물류센터'}").getAsJsonObject();
        order.addProperty("orderSeq", seq);
        order.addProperty("header", header);
        order.addProperty("destHeader", destHeader);
        order.addProperty("uploadDate", uploadDate);
        order.addProperty("unloadDate", unloadDate);
        order.addProperty("startTime", startTime);
        order.addProperty("destTime", destTime);
        return Db.add("orders", "orders", order);
    }

    // ---------------------------------------------------------------- the form's popups

    /** Opens the keyword search from the form, finds the place and brings the chosen row back. */
    private void searchPlace(View button, String query, String row) {
        tap(button);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityAddrKeyword search = screens.open(ActivityAddrKeyword.class, request);
        boolean place = !Character.isDigit(query.charAt(query.length() - 1));
        if (place) {
            tap(search.findViewById(R.id.llKeywordTab));
        }
        ((EditText) search.findViewById(R.id.etAddress)).setText(query);
        tap(search.findViewById(R.id.llSearch));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(query, () -> list.getAdapter().getItemCount() > 0, 10000);
        TestSupport.tapAddressRow(list, row);
        TestSupport.idleUntil(row, search::isFinishing, 10000);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        TestSupport.idleFor(300);
    }

    /** Opens the region picker from one of the form's area buttons and picks a name. */
    private void pickRegion(View button, String name) {
        tap(button);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityAddrSelect picker = screens.open(ActivityAddrSelect.class, request);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(name, () -> list.getAdapter().getItemCount() > 0, 10000);
        TestSupport.tapAddressRow(list, name);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.idleFor(300);
    }

    /** Picks a yyyy-MM-dd date in the date dialog just opened. */
    private static void setDate(String date) {
        String[] parts = date.split("-");
        TestSupport.pickDate(new GregorianCalendar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                Integer.parseInt(parts[2])));
    }

    private static void assertRefused(FragmentOrderReg2 form, String message) {
        ShadowToast.reset();
        tap(form.btnReg);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Whether the dialog is showing with this text. */
    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && TestSupport.shows(dialog.getWindow().getDecorView(), text);
    }

    private static int orderCount() {
        return Db.atomically(() -> Db.list("orders", "orders").size());
    }

    private static JsonObject lastOrder() {
        return Db.atomically(() -> {
            JsonObject last = null;
            for (com.google.gson.JsonElement element : Db.list("orders", "orders")) {
                last = element.getAsJsonObject();
            }
            return last;
        });
    }

    /** Today plus days, yyyy-MM-dd. */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A yyyy-MM-dd date as the date buttons show it. */
    private static String label(String date) {
        String[] parts = date.split("-");
        return Integer.parseInt(parts[1]) + "월" + Integer.parseInt(parts[2]) + "일";
    }
}
