package fenmera.truck;

import static fenmera.truck.TestSupport.layOut;
import static fenmera.truck.TestSupport.row;
import static fenmera.truck.TestSupport.setText;
import static fenmera.truck.TestSupport.tap;
import static fenmera.truck.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.CarApi;
import fenmera.stub.Db;
import fenmera.stub.LaunchApi;
import fenmera.stub.Response;
import fenmera.stub.StubServer;
import fenmera.truck.objects.CarAccountSummVo;
import fenmera.truck.utils.TextUtil;

/**
 * The car ledger's dashboard (opened as the board menu's car-ledger tile opens it) and the car
 * list with register, edit, delete and "set as main", against the stand-in server's car.json.
 */
@RunWith(RobolectricTestRunner.class)
public class CarBookTest {

    @Before
    public void setUp() {
        TestSupport.freshServerAndStore();
    }

    @Test
    public void dashboardSumsTheRangeAndOpensEachKind() throws Exception {
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        ActivityController<CarBookMainActivity> controller = Robolectric.buildActivity(CarBookMainActivity.class,
                new Intent(KoreaLogis.get(), CarBookMainActivity.class)).setup();
        CarBookMainActivity activity = controller.get();
        TestSupport.idleUntil("the main car", () -> "1호차 윙바디".equals(text(activity, R.id.tvCar)), 10000);
        assertEquals(Integer.valueOf(1), KoreaLogis.get().getCarMainSeq());
        assertNotNull(((ImageButton) activity.findViewById(R.id.btnAcc07)).getDrawable());

        // An end date before the start is refused with the screen's message.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        tap(activity.findViewById(R.id.btnEndDate));
        TestSupport.pickDate(earlier);
        assertEquals("종료일이 시작일보다 과거일수 없습니다.", ShadowToast.getTextOfLatestToast());

        // From 90 days back every seeded entry of the car counts (getCarData2 now).
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -90);
        tap(activity.findViewById(R.id.btnStartDate));
        TestSupport.pickDate(start);
        TestSupport.idleUntil("the 90-day sums", () -> text(activity, R.id.tvAll).equals("9건 / 3,428,000원"), 10000);
        assertEquals("3건 / 950,000원", text(activity, R.id.tvOil));
        assertEquals("평균연비 : 4.65Km/L", text(activity, R.id.tvAvr));
        assertEquals("151,950Km 주행 중", text(activity, R.id.tvDistance));
        assertEquals("2건 / 420,000원", text(activity, R.id.tvFix));
        assertEquals("2건 / 63,000원", text(activity, R.id.tvOther));
        assertEquals("2건 / 1,995,000원", text(activity, R.id.tvIns));

        int[] buttons = {R.id.btnAcc03, R.id.btnAcc04, R.id.btnAcc05, R.id.btnAcc06, R.id.btnTotal};
        Class<?>[] screens = {CarFuelHistoryActivity.class, CarRepairActivity.class, CarConsumablesActivity.class,
                CarInsuranceActivity.class, CarSumActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(activity.findViewById(buttons[i]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(TextUtil.getDate(start), next.getStringExtra("startDate"));
            assertEquals(TextUtil.getDate(Calendar.getInstance()), next.getStringExtra("endDate"));
            assertEquals(Integer.valueOf(1), ((CarAccountSummVo) next.getParcelableExtra("CarAccountSummVo")).mainSeq);
        }

        // The car card (btnAcc01, wired now) opens the car list with the summary.
        tap(activity.findViewById(R.id.btnAcc01));
        Intent cars = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarManagementActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals("CAR", cars.getStringExtra("car"));
        assertNotNull(cars.getParcelableExtra("CarAccountSummVo"));
        controller.pause().stop().destroy();
    }

    @Test
    public void dashboardWithoutCarOrServerShowsItsMessages() throws Exception {
        TestSupport.signIn("01056781234");
        ActivityController<CarBookMainActivity> controller = Robolectric.buildActivity(CarBookMainActivity.class,
                new Intent(KoreaLogis.get(), CarBookMainActivity.class)).setup();
        CarBookMainActivity activity = controller.get();
        TestSupport.idleUntil("the add-car card", () -> activity.findViewById(R.id.llCarAdd).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, activity.findViewById(R.id.llCarInfo).getVisibility());
        int[] buttons = {R.id.btnAcc03, R.id.btnAcc04, R.id.btnAcc05, R.id.btnAcc06, R.id.btnTotal};
        String[] toasts = {"주유 내역이 없습니다.", "정비&수리 내역이 없습니다.", "기타&소모품 내역이 없습니다.",
                "보험&공과금 내역이 없습니다.", "합계 내역이 없습니다."};
        for (int i = 0; i < buttons.length; i++) {
            tap(activity.findViewById(buttons[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        tap(activity.findViewById(R.id.tvAddCar));
        Intent cars = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarManagementActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals("0", cars.getStringExtra("cntCar"));

        // A failed answer (HTTP 500, no body) shows the common message instead of crashing.
        ShadowToast.reset();
        StubServer.register(LaunchApi.APP, "POST", "/app/caraccount", request -> Response.text(500, "error"));
        try {
            controller.pause().resume();
            TestSupport.idleUntil("the error toast", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
            assertEquals(activity.getString(R.string.call_manager), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            CarApi.register();
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void carsRegisterEditDeleteAndSetMain() throws Exception {
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        Intent open = new Intent(KoreaLogis.get(), CarManagementActivity.class).putExtra("car", "CAR");
        ActivityController<CarManagementActivity> list = Robolectric.buildActivity(CarManagementActivity.class, open).setup();
        CarManagementActivity cars = list.get();
        TestSupport.idleUntil("two cars", () -> text(cars, R.id.tvTotalCar).equals("총 : 2대"), 10000);

        // Register: the form's checks, then a new car with the next image.
        tap(cars.findViewById(R.id.btnCarReg));
        Intent regIntent = shadowOf(cars).getNextStartedActivity();
        assertEquals("2", regIntent.getStringExtra("cntCar"));
        ActivityController<CarRegActivity> regController = Robolectric.buildActivity(CarRegActivity.class, regIntent).setup();
        CarRegActivity reg = regController.get();
        tap(reg.findViewById(R.id.btnRegister));
        assertEquals("차량이름을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        setText(reg, R.id.etCarName, "1호차 윙바디");
        setText(reg, R.id.etCarNo, "인천90사1234");
        tap(reg.findViewById(R.id.btnRegister));
        assertEquals("차량이름 중복입니다 다르게 입력해주세요.", ShadowToast.getTextOfLatestToast());
        setText(reg, R.id.etCarName, "3호차 탑차");
        setText(reg, R.id.etCarNo, "경기85자1122");
        tap(reg.findViewById(R.id.btnRegister));
        assertEquals("차량번호 중복입니다 다른차량번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        setText(reg, R.id.etCarNo, "인천90사1234");
        tap(reg.findViewById(R.id.btnRegister));
        TestSupport.idleUntil("the registered car", reg::isFinishing, 10000);
        JsonObject added = Db.find("car", "cars", "carName", "3호차 탑차");
        assertEquals("truck03", Db.text(added, "carImg"));
        assertEquals("10001", Db.text(added, "carCode"));
        regController.pause().stop().destroy();

        list.pause().resume();
        TestSupport.idleUntil("three cars", () -> text(cars, R.id.tvTotalCar).equals("총 : 3대"), 10000);
        RecyclerView rows = cars.findViewById(R.id.rvNanuri);
        assertEquals(3, layOut(rows));

        // Edit the first car's name only: its own unchanged number is no duplicate.
        tap(rows.getChildAt(0).findViewById(R.id.btnCarEdit));
        Intent editIntent = shadowOf(cars).getNextStartedActivity();
        ActivityController<CarEditActivity> editController = Robolectric.buildActivity(CarEditActivity.class, editIntent).setup();
        CarEditActivity edit = editController.get();
        setText(edit, R.id.etCarName, "2호차 냉동탑");
        tap(edit.findViewById(R.id.btnRegister));
        assertEquals("차량이름 중복입니다 다르게 입력해주세요.", ShadowToast.getTextOfLatestToast());
        setText(edit, R.id.etCarName, "1호차 윙바디(5톤)");
        tap(edit.findViewById(R.id.btnRegister));
        TestSupport.idleUntil("the edited car", edit::isFinishing, 10000);
        JsonObject edited = Db.find("car", "cars", "mainSeq", "1");
        assertEquals("1호차 윙바디(5톤)", Db.text(edited, "carName"));
        assertEquals("서울12가3456", Db.text(edited, "carNo"));
        editController.pause().stop().destroy();

        // The row's delete button removes the new car and the list reloads.
        list.pause().resume();
        TestSupport.idleUntil("the edited name", () -> "1호차 윙바디(5톤)".equals(row(rows, 0, R.id.tvCarName)), 10000);
        tap(rows.getChildAt(2).findViewById(R.id.btnCarDel));
        TestSupport.idleUntil("two cars again", () -> text(cars, R.id.tvTotalCar).equals("총 : 2대"), 10000);
        assertNull(Db.find("car", "cars", "carName", "3호차 탑차"));
        assertEquals(2, layOut(rows));

        // "Set as main" keeps the car for the dashboard and leaves.
        tap(rows.getChildAt(1).findViewById(R.id.btnCarMain));
        assertEquals(Integer.valueOf(2), KoreaLogis.get().getCarMainSeq());
        assertTrue(cars.isFinishing());
        list.pause().stop().destroy();
    }

    @Test
    public void tenthCarShowsTruck10AndDeletingTheLastCarEmptiesTheList() throws Exception {
        TestSupport.signIn(TestSupport.OTHER_PHONE);
        Intent regIntent = new Intent(KoreaLogis.get(), CarRegActivity.class).putExtra("cntCar", "9");
        ActivityController<CarRegActivity> regController = Robolectric.buildActivity(CarRegActivity.class, regIntent).setup();
        CarRegActivity reg = regController.get();
        setText(reg, R.id.etCarName, "10호차");
        setText(reg, R.id.etCarNo, "부산91아1010");
        tap(reg.findViewById(R.id.btnRegister));
        TestSupport.idleUntil("the registered car", reg::isFinishing, 10000);
        assertEquals("truck10", Db.text(Db.find("car", "cars", "carName", "10호차"), "carImg"));
        regController.pause().stop().destroy();

        ActivityController<CarManagementActivity> list = Robolectric.buildActivity(CarManagementActivity.class,
                new Intent(KoreaLogis.get(), CarManagementActivity.class)).setup();
        CarManagementActivity cars = list.get();
        TestSupport.idleUntil("two cars", () -> text(cars, R.id.tvTotalCar).equals("총 : 2대"), 10000);
        RecyclerView rows = cars.findViewById(R.id.rvNanuri);
        assertEquals(2, layOut(rows));
        assertNotNull(((ImageButton) rows.getChildAt(1).findViewById(R.id.btnAcc07)).getDrawable());

        for (int left = 1; left >= 0; left--) {
            tap(rows.getChildAt(0).findViewById(R.id.btnCarDel));
            int expected = left;
            TestSupport.idleUntil("a car fewer", () -> layOut(rows) == expected, 10000);
        }
        assertEquals(View.VISIBLE, cars.findViewById(R.id.tvNoSearch).getVisibility());
        assertEquals("총 : 0 대", text(cars, R.id.tvTotalCar));
        list.pause().stop().destroy();
    }
}
