package fenmera.truck.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fenmera.stub.Db;
import fenmera.stub.OrderApi;
import fenmera.truck.ActivityAddrKeyword;
import fenmera.truck.ActivityAddrSelect;
import fenmera.truck.MainActivity;
import fenmera.truck.MyOrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.TestSupport;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.tasks.GetCodeTask;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.SP;

import io.realm.Realm;

/**
 * The order form (FragmentOrderReg2) as the driver reaches it: the 화물등록 tab of MainActivity,
 * FragmentThree's 등록 button, or the edit button of MyOrderDetailActivity. Addresses come from
 * the keyword search and region pickers, routes from the Kakao directions stand-in, and orders go
 * into the stand-in's order store.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRegFormTest {

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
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
        // The code lists IntroActivity fetches before the main screen.
        Realm realm = Realm.getDefaultInstance();
        new GetCodeTask(app, DB.get().getMcode(realm)).execute();
        realm.close();
        TestSupport.idleUntil("code lists", () -> SP.loadList(app, "KOREALOGIS_up_status") != null
                && SP.loadList(app, "KOREALOGIS_ton_status") != null && SP.loadList(app, "KOREALOGIS_type_status") != null, 10000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        main = controller.get();
    }

    @After
    public void tearDown() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void registersAnOrderFromTheTab() {
        FragmentOrderReg2 form = openForm();
        assertEquals(TestSupport.REGISTERED_PHONE, form.etPhoneNum.getText().toString());
        assertEquals("오늘", form.btnStartDate.getText().toString());

        searchPlace(form.btnStartSearch, "코엑스", "코엑스");
        assertEquals("코엑스", form.tvStartAddr.getText().toString());
        assertEquals("서울/강남구/삼성동", form.btnSidoStrat.getText() + "/" + form.btnSidoStart_.getText() + "/" + form.btnSidoStart__.getText());

        click(form.btnTon);
        pickMenu("5t");
        assertEquals("5.5", form.etFreightWeigt.getText().toString());
        click(form.btnType);
        pickMenu("윙바디");

        // Unloading area by the pickers: sido, then gu/gun; the route is asked once its
        // coordinates are in.
        pickRegion(form.btnSidoEnd, "경기");
        pickRegion(form.btnSidoEnd_, "이천시");
        assertEquals("경기/이천시", form.btnSidoEnd.getText() + "/" + form.btnSidoEnd_.getText());

        click(form.btnStartDate);
        pickMenu("내일");
        assertEquals("내일", form.btnEndDate.getText().toString());
        click(form.btnStartTime);
        pickTime(9, 0);
        click(form.btnEndTime);
        pickTime(18, 40);
        assertEquals("9시/18시30분", form.btnStartTime.getText() + "/" + form.btnEndTime.getText());
        click(form.btnHowStart);
        pickMenu("지게차");
        assertEquals("지게차", form.btnHowEnd.getText().toString());
        form.etFreightInfo.setText("전자부품 팔레트 8개");
        click(form.btnSingoitem);
        pickMenu("일반화물");
        click(form.getView().findViewById(R.id.btnFee50));
        click(form.getView().findViewById(R.id.btnFee10));
        assertEquals("60", form.etFreightFee.getText().toString());
        click(form.cbRound);
        click(form.btnHowPay);
        pickMenu("인수증");
        assertEquals(View.VISIBLE, form.btnPayDDay.getVisibility());
        click(form.btnPayDDay);
        pickMenu("5일");

        int before = orderCount();
        click(form.btnReg);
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
        TestSupport.idleUntil("message", () -> shows(main, "화물이 등록되었습니다."), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals("", form.tvStartAddr.getText().toString());
        assertEquals("상차시간", form.btnStartTime.getText().toString());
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
        click(form.btnStartDate);
        pickMenu("예약");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(day(2), new SimpleDateFormat("yyyy-MM-dd").format(picker.getDatePicker().getMinDate()));
        picker.cancel();
        assertEquals("예약", form.btnStartDate.getText().toString());
        assertRefused(form, "상차 예약날짜를 선택하세요");
        click(form.btnStartDate);
        pickMenu("예약");
        setDate(day(3));
        assertEquals(label(day(3)) + "/예약", form.btnStartDate.getText() + "/" + form.btnEndDate.getText());

        assertRefused(form, "하차지를 입력하세요.");
        searchPlace(form.btnEndSearch, "테헤란로 152", "서울 강남구 테헤란로 152");
        assertRefused(form, "하차 예약날짜를 선택하세요");
        click(form.btnEndDate);
        pickMenu("예약");
        setDate(day(3));

        // On the same day unloading may not come before loading.
        click(form.btnStartTime);
        pickTime(14, 0);
        click(form.btnEndTime);
        pickTime(10, 0);
        assertEquals("하차시간이 상차시간보다 빠를수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("하차시간", form.btnEndTime.getText().toString());
        click(form.btnEndTime);
        pickTime(18, 0);

        assertRefused(form, "화물정보를 입력하세요");
        form.etFreightInfo.setText("철근 5톤");
        click(form.btnReg);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "[톤] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다. 수정바랍니다."));
        ShadowDialog.getLatestDialog().dismiss();
        form.etFreightInfo.setText("철근 묶음");

        assertRefused(form, "결제방법을 입력하세요.");
        click(form.btnHowPay);
        pickMenu("인수증");
        assertRefused(form, "결제기한을 입력하세요.");
        click(form.btnPayDDay);
        pickMenu("미정");

        assertRefused(form, "톤수를 입력하세요.");
        click(form.btnTon);
        pickMenu("1t");
        assertEquals("1.1", form.etFreightWeigt.getText().toString());
        assertRefused(form, "차종을 입력하세요.");
        click(form.btnType);
        assertEquals(Arrays.asList("다마스", "라보", "1톤카고", "기타"), menuTitles());
        pickMenu("라보");
        click(form.btnTon);
        pickMenu("5t");
        assertEquals(form.getString(R.string.reg_chk_car), form.btnType.getText().toString());
        click(form.btnType);
        assertEquals(Arrays.asList("카고", "윙바디", "탑", "냉동탑", "냉장탑", "리프트", "호루", "트레일러", "덤프", "기타"),
                menuTitles());
        pickMenu("카고");

        form.etFreightWeigt.setText("5.6");
        click(form.btnReg);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "과적입니다.현재 배차할 수 있는 최대 화물중량은 5.5톤 입니다."));
        ShadowDialog.getLatestDialog().dismiss();
        assertRefused(form, "화물중량을 입력하세요.");
        form.etFreightWeigt.setText("5.5");
        assertRefused(form, "운송료를 입력하세요.");
        click(form.getView().findViewById(R.id.btnFee100));
        click(form.ivFreightFeeClear);
        assertEquals("", form.etFreightFee.getText().toString());
        click(form.getView().findViewById(R.id.btnFee100));

        int before = orderCount();
        click(form.btnReg);
        TestSupport.idleUntil("registered", () -> orderCount() == before + 1, 10000);
        JsonObject order = lastOrder();
        assertEquals("예약/" + day(3) + "/14시/18시/8/미정/100000/01", Db.text(order, "header") + "/" + Db.text(order, "uploadDate")
                + "/" + Db.text(order, "startTime") + "/" + Db.text(order, "destTime") + "/" + Db.text(order, "payGBNCode")
                + "/" + Db.text(order, "payDD") + "/" + Db.text(order, "chargeAMT") + "/" + Db.text(order, "carType"));
        // The first route answer was 102 (no road at the yard); the retry from a point moved
        // 500 m toward Seoul found one.
        assertTrue(Db.text(order, "distance"), order.get("distance").getAsFloat() > 60);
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
        click(form.btnReg);
        TestSupport.idleUntil("refusal", () -> shows(main, "배차가 진행된 화물은 수정할 수 없습니다."), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // 초기화 leaves the edit: the next order is a new one.
        click(form.getView().findViewById(R.id.btnReset));
        assertEquals("등록", form.btnReg.getText().toString());
        searchPlace(form.btnStartSearch, "인천 북항", "인천 북항 물류센터");
        searchPlace(form.btnEndSearch, "사상 감전", "사상 감전 물류센터");
        click(form.btnStartDate);
        pickMenu("내일");
        form.etFreightInfo.setText("수출 컨테이너 부품");
        click(form.btnHowPay);
        pickMenu("선불");
        click(form.btnTon);
        pickMenu("11t");
        click(form.btnType);
        pickMenu("카고");
        click(form.getView().findViewById(R.id.btnFee100));
        click(form.btnReg);
        TestSupport.idleUntil("registered", () -> orderCount() == before + 1, 10000);
        assertEquals("인천 북항 물류센터", Db.text(lastOrder(), "startLoc"));
        assertEquals("가산 디지털 물류센터", Db.text(OrderApi.order("9001"), "startLoc"));
    }

    @Test
    public void editKeepsTheStoredTimes() {
        // Loading at 9:30 on the next day: the slot rebuilt from "9시30분" is 9:30, before 18:00.
        JsonObject early = addOrder("9002", "내일", "내일", day(1) + " 09:30", day(1) + " 18:00", "9시30분", "18시");
        openForm();
        FragmentOrderReg2 form = editFromDetail(early);
        assertEquals("9시30분/18시", form.btnStartTime.getText() + "/" + form.btnEndTime.getText());
        form.etFreightInfo.setText("생수 팔레트 12개");
        click(form.btnReg);
        TestSupport.idleUntil("edited", () -> shows(main, "화물이 수정되었습니다."), 10000);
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
        click(form.btnReg);
        TestSupport.idleUntil("edited", () -> shows(main, "화물이 수정되었습니다."), 10000);
        assertEquals(day(3) + "/" + day(4) + "//", Db.text(overnight, "uploadDate") + "/" + Db.text(overnight, "unloadDate")
                + "/" + Db.text(overnight, "startTime") + "/" + Db.text(overnight, "destTime"));
    }

    // ---------------------------------------------------------------- how the driver gets there

    /** The 화물등록 tab, then FragmentThree's 등록 button. */
    private FragmentOrderReg2 openForm() {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestSupport.idleFor(100);
        FragmentThree three = fragmentThree();
        click(three.btnReg);
        return form(three);
    }

    private FragmentThree fragmentThree() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentThree) {
                return (FragmentThree) fragment;
            }
        }
        throw new AssertionError("no FragmentThree");
    }

    private static FragmentOrderReg2 form(FragmentThree three) {
        TestSupport.idleFor(50);
        return (FragmentOrderReg2) three.getChildFragmentManager().findFragmentById(R.id.llContainer);
    }

    /** The order's detail screen, as the driver's order list opens it, and its 수정 button. */
    private FragmentOrderReg2 editFromDetail(JsonObject order) {
        OrderVo vo = new Gson().fromJson(OrderApi.forApp(order), OrderVo.class);
        Intent intent = new Intent(main, MyOrderDetailActivity.class).putExtra("history", vo);
        ActivityController<MyOrderDetailActivity> detail = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup();
        controllers.add(detail);
        click(detail.get().findViewById(R.id.btnEdit));
        return form(fragmentThree());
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
        click(button);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<ActivityAddrKeyword> controller = Robolectric.buildActivity(ActivityAddrKeyword.class, request).setup();
        controllers.add(controller);
        ActivityAddrKeyword search = controller.get();
        boolean place = !Character.isDigit(query.charAt(query.length() - 1));
        if (place) {
            click(search.findViewById(R.id.llKeywordTab));
        }
        ((EditText) search.findViewById(R.id.etAddress)).setText(query);
        click(search.findViewById(R.id.llSearch));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(query, () -> list.getAdapter().getItemCount() > 0, 10000);
        clickRow(list, row);
        TestSupport.idleUntil(row, search::isFinishing, 10000);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        TestSupport.idleFor(300);
    }

    /** Opens the region picker from one of the form's area buttons and picks a name. */
    private void pickRegion(View button, String name) {
        click(button);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<ActivityAddrSelect> controller = Robolectric.buildActivity(ActivityAddrSelect.class, request).setup();
        controllers.add(controller);
        ActivityAddrSelect picker = controller.get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(name, () -> list.getAdapter().getItemCount() > 0, 10000);
        clickRow(list, name);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.idleFor(300);
    }

    /** Scrolls to the row whose address text is shown and taps it; fails when there is none. */
    static void clickRow(RecyclerView list, String shown) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shown.equals(((TextView) row.findViewById(R.id.tvAddr)).getText().toString())) {
                row.findViewById(R.id.llRow).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + shown);
    }

    /** The list of the popup menu on top. */
    private static ListView topMenu() {
        ListView[] menu = new ListView[1];
        TestSupport.idleUntil("popup menu", () -> {
            List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
            for (int i = views.size() - 1; i >= 0 && menu[0] == null; i--) {
                ListView list = findList(views.get(i));
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0
                        && list.getAdapter().getItem(0) instanceof MenuItem) {
                    menu[0] = list;
                }
            }
            return menu[0] != null;
        }, 10000);
        return menu[0];
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> menuTitles() {
        ListAdapter adapter = topMenu().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(((MenuItem) adapter.getItem(i)).getTitle()));
        }
        return titles;
    }

    private static void pickMenu(String title) {
        ListView list = topMenu();
        int position = menuTitles().indexOf(title);
        assertNotEquals("no menu item " + title, -1, position);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        TestSupport.idleFor(100);
    }

    /** Sets the time dialog's clock and presses 확인. */
    private void pickTime(int hour, int minute) {
        TestSupport.idleFor(50);
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("timeDialog");
        Dialog dialog = fragment.getDialog();
        TimePicker clock = dialog.findViewById(R.id.time_picker);
        clock.setHour((hour + 1) % 24);
        clock.setHour(hour);
        clock.setMinute((minute + 1) % 60);
        clock.setMinute(minute);
        click(dialog.findViewById(R.id.btnOk));
        TestSupport.idleFor(100);
    }

    /** Picks a yyyy-MM-dd date in the date dialog just opened. */
    private static void setDate(String date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] parts = date.split("-");
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(50);
    }

    private static void assertRefused(FragmentOrderReg2 form, String message) {
        ShadowToast.reset();
        click(form.btnReg);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a view and lets what the tap posts run (ButterKnife re-enables clicks by a post). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a text view in the activity's window (the Alerter banner) or dialog shows text. */
    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
