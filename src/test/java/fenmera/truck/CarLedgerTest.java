package fenmera.truck;

import static fenmera.truck.TestSupport.field;
import static fenmera.truck.TestSupport.layOut;
import static fenmera.truck.TestSupport.row;
import static fenmera.truck.TestSupport.setText;
import static fenmera.truck.TestSupport.tap;
import static fenmera.truck.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

/**
 * The ledger's kinds as the dashboard opens them (its summary and a 90-day range): fuel with
 * its neighbour checks and km/L, repair with the maintenance table, consumables, insurance, all
 * kinds together, and the deprecated fuel screens as written.
 */
@RunWith(RobolectricTestRunner.class)
public class CarLedgerTest {

    private String start;
    private String end;
    private CarAccountSummVo summary;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -90);
        start = TextUtil.getDate(from);
        end = TextUtil.getDate(Calendar.getInstance());
        summary = RetrofitClient.getRetro().getCarData("10001", start, end).execute().body().data;
        KoreaLogis.get().setCarMainSeq(summary.mainSeq);
    }

    @Test
    public void fuelListAddWithNeighbourChecksAndKmPerLiterEditDelete() throws Exception {
        ActivityController<CarFuelHistoryActivity> list = open(CarFuelHistoryActivity.class);
        CarFuelHistoryActivity fuel = list.get();
        TestSupport.idleUntil("three fills", () -> text(fuel, R.id.tvTotalCar).equals("총 : 3건"), 10000);
        assertEquals("  950,000원", text(fuel, R.id.tvTotalSum));

        tap(fuel.findViewById(R.id.btnCarReg));
        ActivityController<CarFuelHistoryRegActivity> regController =
                Robolectric.buildActivity(CarFuelHistoryRegActivity.class, shadowOf(fuel).getNextStartedActivity()).setup();
        CarFuelHistoryRegActivity reg = regController.get();
        TestSupport.idleUntil("the fills without dates", () -> ((List<?>) field(reg, "mList")).size() == 3, 10000);
        tap(reg.findViewById(R.id.btnSave));
        assertEquals("주유금액을 입력하세요.", ShadowToast.getTextOfLatestToast());
        setText(reg, R.id.et01, "320000");
        setText(reg, R.id.et02, "1600");
        assertEquals("200.0", text(reg, R.id.tvAmount));
        // Typed key by key: below the last fill's 151,860 km is refused, above it gives km/L from
        // that fill (640 km / 200 L) and the figure shown is the one stored.
        type(reg, R.id.et03, "151500");
        tap(reg.findViewById(R.id.btnSave));
        assertEquals("이전주행거리 : 151860.0Km 보다 큰 값을 입력해주세요", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et03, "152500");
        // A date before two of the fills, picked after the mileage, is checked against them.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -45);
        tap(reg.findViewById(R.id.btnDate));
        TestSupport.pickDate(before);
        tap(reg.findViewById(R.id.btnSave));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Km 보다 작은 값을 입력해주세요"));
        tap(reg.findViewById(R.id.btnDate));
        TestSupport.pickDate(Calendar.getInstance());
        tap(reg.findViewById(R.id.btnSave));
        assertEquals("3.2", text(reg, R.id.tvAverage));
        TestSupport.idleUntil("the saved fill", reg::isFinishing, 10000);
        JsonObject added = Db.find("car", "entries", "carMileage", "152500.0");
        assertEquals(3.2, added.get("fuelCost").getAsDouble(), 0.001);
        assertEquals(200.0, added.get("refuelingAmount").getAsDouble(), 0.001);
        assertEquals(end, Db.text(added, "accountDate"));
        assertEquals("1", Db.text(added, "mainSeq"));
        regController.pause().stop().destroy();

        // Edit the 151,860 km fill: beyond the newer fill is refused, below it is saved.
        list.pause().resume();
        TestSupport.idleUntil("four fills", () -> text(fuel, R.id.tvTotalCar).equals("총 : 4건"), 10000);
        RecyclerView rows = fuel.findViewById(R.id.rvNanuri);
        assertEquals(4, layOut(rows));
        tap(rows.getChildAt(2));
        ActivityController<CarFuelHistoryEditActivity> editController =
                Robolectric.buildActivity(CarFuelHistoryEditActivity.class, shadowOf(fuel).getNextStartedActivity()).setup();
        CarFuelHistoryEditActivity edit = editController.get();
        TestSupport.idleUntil("the fills without dates", () -> ((List<?>) field(edit, "carAccountList")).size() == 4, 10000);
        setText(edit, R.id.et03, "152600");
        tap(edit.findViewById(R.id.btnSave));
        assertEquals("누적주행거리 : 152500.0Km 보다 작은 값을 입력해주세요", ShadowToast.getTextOfLatestToast());
        setText(edit, R.id.et03, "151880");
        tap(edit.findViewById(R.id.btnSave));
        TestSupport.idleUntil("the edited fill", edit::isFinishing, 10000);
        JsonObject edited = Db.find("car", "entries", "seq", "7");
        assertEquals(151880.0, edited.get("carMileage").getAsDouble(), 0.001);
        assertEquals(Float.parseFloat(text(edit, R.id.tvAverage)), edited.get("fuelCost").getAsDouble(), 0.01);
        // km/L from the earlier 150,900 km fill: 980 km / 200 L.
        assertEquals(4.9, edited.get("fuelCost").getAsDouble(), 0.01);
        editController.pause().stop().destroy();

        list.pause().resume();
        TestSupport.idleUntil("the edited fill listed", () -> layOut(rows) == 4
                && "151,880Km".equals(row(rows, 2, R.id.tvCarMileage)), 10000);
        tap(rows.getChildAt(3));
        ActivityController<CarFuelHistoryEditActivity> delController =
                Robolectric.buildActivity(CarFuelHistoryEditActivity.class, shadowOf(fuel).getNextStartedActivity()).setup();
        tap(delController.get().findViewById(R.id.btnCarDel));
        TestSupport.idleUntil("the deleted fill", delController.get()::isFinishing, 10000);
        assertNull(Db.find("car", "entries", "carMileage", "152500.0"));
        delController.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    @Test
    public void repairAddWithoutMileageEditDeleteAndMaintenanceTable() throws Exception {
        ActivityController<CarRepairActivity> list = open(CarRepairActivity.class);
        CarRepairActivity repair = list.get();
        kindRoundTrip(list, "총 : 2건", "  420,000원", CarRepairRegActivity.class, "부품명을 입력하세요.",
                "부품금액을 입력하세요.", CarRepairEditActivity.class, 4);

        tap(repair.findViewById(R.id.fbMaintenanceItems));
        Intent table = shadowOf(repair).getNextStartedActivity();
        ActivityController<CarMaintenanceItemActivity> items = Robolectric.buildActivity(CarMaintenanceItemActivity.class, table).setup();
        RecyclerView rows = items.get().findViewById(R.id.rvNanuri);
        assertEquals(15, rows.getAdapter().getItemCount());
        assertEquals("에어크리너 필터", row(rows, 0, R.id.tvCheckListName));
        assertEquals("10,000 km", row(rows, 0, R.id.tvExchangeCycle));
        items.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    @Test
    public void consumablesAddWithoutMileageEditDelete() throws Exception {
        ActivityController<CarConsumablesActivity> list = open(CarConsumablesActivity.class);
        kindRoundTrip(list, "총 : 2건", "  63,000원", CarConsumablesRegActivity.class, "기타부품명을 입력하세요.",
                "기타부품금액을 입력하세요.", CarConsumablesEditActivity.class, 5);
        list.pause().stop().destroy();
    }

    @Test
    public void insuranceAddEditDelete() throws Exception {
        ActivityController<CarInsuranceActivity> list = open(CarInsuranceActivity.class);
        kindRoundTrip(list, "총 : 2건", "  1,995,000원", CarInsuranceRegActivity.class, null,
                "금액을 입력하세요.", CarInsuranceEditActivity.class, 6);
        list.pause().stop().destroy();
    }

    @Test
    public void allKindsSortedByDateWithTotal() {
        ActivityController<CarSumActivity> controller = open(CarSumActivity.class);
        CarSumActivity sum = controller.get();
        TestSupport.idleUntil("every entry", () -> text(sum, R.id.tvTotalCar).equals("총 : 9건"), 10000);
        assertEquals("  3,428,000원", text(sum, R.id.tvTotalSum));
        RecyclerView rows = sum.findViewById(R.id.rvNanuri);
        assertEquals(9, layOut(rows));
        String[] kinds = {"주유", "보험&공과금", "정비&수리", "주유", "기타&소모품", "보험&공과금", "주유", "정비&수리", "기타&소모품"};
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], row(rows, i, R.id.tvKindName));
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void deprecatedFuelScreensOpenAsWritten() throws Exception {
        Intent open = new Intent(KoreaLogis.get(), DeprecatedCarFuelHistoryActivity.class).putExtra("mCarAccountSummVo", summary);
        ActivityController<DeprecatedCarFuelHistoryActivity> list = Robolectric.buildActivity(DeprecatedCarFuelHistoryActivity.class, open).setup();
        DeprecatedCarFuelHistoryActivity fuel = list.get();
        TestSupport.idleUntil("this month's fills", () -> text(fuel, R.id.tvTotalCar).startsWith("총 :"), 10000);
        tap(fuel.findViewById(R.id.btnCarReg));
        ActivityController<DeprecatedCarFuelHistoryRegActivity> reg =
                Robolectric.buildActivity(DeprecatedCarFuelHistoryRegActivity.class, shadowOf(fuel).getNextStartedActivity()).setup();
        assertFalse(reg.get().isFinishing());
        reg.pause().stop().destroy();

        CarAccountVo fill = RetrofitClient.getRetro().getFuelList(10001, 1, 1, start, end).execute().body().data.get(2);
        Intent editIntent = new Intent(KoreaLogis.get(), DeprecatedCarFuelHistoryEditActivity.class).putExtra("CarAccountVo", fill);
        ActivityController<DeprecatedCarFuelHistoryEditActivity> edit =
                Robolectric.buildActivity(DeprecatedCarFuelHistoryEditActivity.class, editIntent).setup();
        assertFalse(edit.get().isFinishing());
        edit.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    @Test
    public void aFailedLoadForANewRangeIsReported() throws Exception {
        List<ActivityController<? extends Activity>> lists = Arrays.asList(open(CarFuelHistoryActivity.class),
                open(CarRepairActivity.class), open(CarConsumablesActivity.class), open(CarInsuranceActivity.class),
                Robolectric.buildActivity(DeprecatedCarFuelHistoryActivity.class, new Intent(KoreaLogis.get(),
                        DeprecatedCarFuelHistoryActivity.class).putExtra("mCarAccountSummVo", summary)).setup());
        TestSupport.idleUntil("the lists", () -> text(lists.get(3).get(), R.id.tvTotalCar).equals("총 : 2건"), 10000);
        // The replies can no longer be read, as when the line drops mid-answer.
        StubServer.register(LaunchApi.APP, "POST", "/app/caraccount/list", request -> Response.text(200, "<html>"));
        try {
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_MONTH, -30);
            for (ActivityController<? extends Activity> list : lists) {
                ShadowToast.reset();
                tap(list.get().findViewById(R.id.btnStartDate));
                TestSupport.pickDate(from);
                TestSupport.idleUntil("the failure shown", () -> KoreaLogis.get().getString(R.string.call_center)
                        .equals(ShadowToast.getTextOfLatestToast()), 10000);
                list.pause().stop().destroy();
            }
        } finally {
            CarApi.register();
        }
    }

    /**
     * One kind's list (count and sum), adding without mileage (the form's own messages first),
     * editing the oldest entry's price and deleting the added one.
     */
    private void kindRoundTrip(ActivityController<? extends Activity> list, String count, String sum,
                               Class<? extends Activity> regClass, String partMessage, String priceMessage,
                               Class<? extends Activity> editClass, int kind) throws Exception {
        Activity screen = list.get();
        TestSupport.idleUntil("the kind's entries", () -> text(screen, R.id.tvTotalCar).equals(count), 10000);
        assertEquals(sum, text(screen, R.id.tvTotalSum));

        tap(screen.findViewById(R.id.btnCarReg));
        ActivityController<? extends Activity> regController =
                Robolectric.buildActivity(regClass, shadowOf(screen).getNextStartedActivity()).setup();
        Activity reg = regController.get();
        if (partMessage != null) {
            tap(reg.findViewById(R.id.btnSave));
            assertEquals(partMessage, ShadowToast.getTextOfLatestToast());
            setText(reg, R.id.etPartName, "새 부품");
        }
        tap(reg.findViewById(R.id.btnSave));
        assertEquals(priceMessage, ShadowToast.getTextOfLatestToast());
        // A price beyond the int range is refused and save works again.
        setText(reg, R.id.etSumPrice, "99999999999");
        tap(reg.findViewById(R.id.btnSave));
        assertEquals("숫자를 올바르게 입력하세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.findViewById(R.id.btnSave).isEnabled());
        setText(reg, R.id.etSumPrice, "50000");
        setText(reg, R.id.etMemo, "등록 시험");
        tap(reg.findViewById(R.id.btnSave));
        TestSupport.idleUntil("the saved entry", reg::isFinishing, 10000);
        JsonObject added = Db.find("car", "entries", "memo", "등록 시험");
        assertEquals(String.valueOf(kind), Db.text(added, "kindCode"));
        assertEquals(0.0, added.get("carMileage").getAsDouble(), 0.001);
        assertEquals("1", Db.text(added, "mainSeq"));
        regController.pause().stop().destroy();

        list.pause().resume();
        RecyclerView rows = screen.findViewById(R.id.rvNanuri);
        TestSupport.idleUntil("the added entry listed", () -> layOut(rows) == 3, 10000);
        tap(rows.getChildAt(0));
        ActivityController<? extends Activity> editController =
                Robolectric.buildActivity(editClass, shadowOf(screen).getNextStartedActivity()).setup();
        Activity edit = editController.get();
        String seq = Db.text(Db.findAll("car", "entries", "kindCode", String.valueOf(kind)).get(0), "seq");
        if (partMessage != null) {
            // Enter in the km box (filled from a float), then the part name emptied: refused.
            edit.findViewById(R.id.etCarMileage).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            String partName = text(edit, R.id.etPartName);
            setText(edit, R.id.etPartName, "");
            tap(edit.findViewById(R.id.btnSave));
            assertEquals("부품명을 입력해주세요.", ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());
            setText(edit, R.id.etPartName, partName);
        }
        // A lone "." left in the km box and a price beyond the int range are typed through.
        String km = text(edit, R.id.etCarMileage);
        setText(edit, R.id.etCarMileage, ".");
        setText(edit, R.id.etCarMileage, km);
        setText(edit, R.id.etSumPrice, "99999999999");
        setText(edit, R.id.etSumPrice, "77000");
        tap(edit.findViewById(R.id.btnSave));
        TestSupport.idleUntil("the edited entry", edit::isFinishing, 10000);
        assertEquals("77000", Db.text(Db.find("car", "entries", "seq", seq), "sumPrice"));
        editController.pause().stop().destroy();

        list.pause().resume();
        TestSupport.idleUntil("the edited sum", () -> !text(screen, R.id.tvTotalSum).equals(sum), 10000);
        layOut(rows);
        tap(rows.getChildAt(2));
        ActivityController<? extends Activity> delController =
                Robolectric.buildActivity(editClass, shadowOf(screen).getNextStartedActivity()).setup();
        tap(delController.get().findViewById(R.id.btnCarDel));
        TestSupport.idleUntil("the deleted entry", delController.get()::isFinishing, 10000);
        assertNull(Db.find("car", "entries", "memo", "등록 시험"));
        delController.pause().stop().destroy();
    }

    /** Opens a kind's screen as the dashboard's button does. */
    private <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Intent intent = new Intent(KoreaLogis.get(), screen).putExtra("CarAccountSummVo", summary)
                .putExtra("startDate", start).putExtra("endDate", end);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Empties the field and types the text one key at a time. */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
