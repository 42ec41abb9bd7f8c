package fenmera.truck.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.LocalDate;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.stub.OrderApi;
import fenmera.truck.HistoryActivity;
import fenmera.truck.HistoryDetailTest;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MainActivity;
import fenmera.truck.MyOrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.TestSupport;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.tasks.GetCodeTask;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.TextUtil;

/**
 * Tab 1 (FragmentHistory: driver 10001's dispatch history) and tab 2 (FragmentThree with
 * FragmentMyOrder: the orders he registered, and MyOrderDetailActivity) of MainActivity, on the
 * seed of stubs/data/orders-history.json moved so that its 2026-12-17 is today.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryListsTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HistoryDetailTest.clearStaleStatics();
        TestSupport.freshServerAndStore();
        HistoryDetailTest.shiftSeedToToday();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void dispatchHistoryListsTheChosenRangeAndStatusesWithTotals() {
        MainActivity main = openMain(1);
        FragmentHistory history = fragment(main, FragmentHistory.class);
        RecyclerView rv = history.recyclerView;
        // From the 1st of last month: the driving, two done, the cancelled and the 면세 orders;
        // pay code 8 counts without the insurance.
        TestSupport.idleUntil("history", () -> rv.getAdapter().getItemCount() == 5, 5000);
        assertEquals("총건수:5건", history.tvTotal.getText().toString());
        assertEquals("총운송료:1,643,840", history.tvTotalAmt.getText().toString());
        assertEquals("운행", row(rv, 0, R.id.tvMemo));
        assertEquals("취소", row(rv, 3, R.id.tvMemo));
        assertEquals("인수증(익월말)   398,240원", row(rv, 0, R.id.tvPay));
        assertEquals("계산서발행", row(rv, 2, R.id.tvTax));
        Calendar firstOfLastMonth = Calendar.getInstance();
        firstOfLastMonth.add(Calendar.MONTH, -1);
        firstOfLastMonth.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(TextUtil.getTextDate(firstOfLastMonth), history.btnDateStart.getText().toString());

        // The status popup without 취소.
        history.btnSort.performClick();
        history.checkStatus40.setChecked(false);
        history.popupView.findViewById(R.id.btnOk).performClick();
        TestSupport.idleUntil("without 40", () -> rv.getAdapter().getItemCount() == 4, 5000);
        assertEquals("총운송료:1,393,840", history.tvTotalAmt.getText().toString());

        // The start date: not after the end, not more than 180 days before it.
        LocalDate today = LocalDate.now();
        pickDate(history.btnDateStart, today.plusDays(1));
        assertEquals("시작일이 종료일보다 미래일수 없습니다.", ShadowToast.getTextOfLatestToast());
        pickDate(history.btnDateStart, today.minusDays(181));
        assertEquals("180일까지 조회가 가능합니다.", ShadowToast.getTextOfLatestToast());
        pickDate(history.btnDateStart, today.minusDays(100));
        TestSupport.idleUntil("older", () -> rv.getAdapter().getItemCount() == 5, 5000);
        pickDate(history.btnDateEnd, today.minusDays(101));
        assertEquals("종료일이 시작일보다 과거일수 없습니다.", ShadowToast.getTextOfLatestToast());

        // A row opens HistoryActivity with the order.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("261215001", ((OrderVo) detail.getParcelableExtra("history")).orderSeq);
    }

    @Test
    public void registeredOrdersOpenTheirDetailWhichCopiesEditsAndCancels() {
        MainActivity main = openMain(2);
        FragmentThree three = fragment(main, FragmentThree.class);
        FragmentMyOrder mine = childFragment(three, FragmentMyOrder.class);
        RecyclerView rv = mine.rvLookup;
        TestSupport.idleUntil("my orders", () -> rv.getAdapter().getItemCount() == 3, 5000);
        assertEquals("총운송료:740,000", mine.tvTotalAmt.getText().toString());
        assertEquals("접수", row(rv, 0, R.id.tvMemo));
        assertEquals("인수증(-)   330,000원", row(rv, 1, R.id.tvPay));

        // Without 취소 the cancelled one goes; the open one, which no box names, stays.
        mine.btnSort.performClick();
        mine.status40Check.setChecked(false);
        mine.sortPopupView.findViewById(R.id.btnOk).performClick();
        TestSupport.idleUntil("without 40", () -> rv.getAdapter().getItemCount() == 2, 5000);
        pickDate(mine.btnDateEnd, LocalDate.now().minusMonths(2));
        assertEquals("종료일이 시작일보다 과거일수 없습니다.", ShadowToast.getTextOfLatestToast());

        // The done order: its driver, the unload time after loading, dial and copy.
        MyOrderDetailActivity done = openDetail(main, rv, 1);
        assertEquals("완료", text(done, R.id.tvState));
        assertEquals("01056781234", text(done, R.id.tvTelnumber));
        assertEquals(HistoryDetailTest.shifted("2026-12-08") + "\n15:30", text(done, R.id.tvEnd));
        assertEquals(View.GONE, done.findViewById(R.id.btnEdit).getVisibility());
        done.findViewById(R.id.btnTel).performClick();
        assertEquals("tel:01056781234", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        done.findViewById(R.id.btnCopy).performClick();
        assertTrue(done.isFinishing());
        TestSupport.idleFor(50);
        FragmentOrderReg2 copy = childFragment(three, FragmentOrderReg2.class);
        assertEquals("등록", copy.btnReg.getText().toString());
        assertEquals("261208002", copy.getArguments().<OrderVo>getParcelable("order").orderSeq);

        // The open order: edit, then cancel ("40").
        three.btnInfo.performClick();
        TestSupport.idleFor(50);
        FragmentMyOrder again = childFragment(three, FragmentMyOrder.class);
        TestSupport.idleUntil("my orders again", () -> again.rvLookup.getAdapter().getItemCount() == 3, 5000);
        MyOrderDetailActivity open = openDetail(main, again.rvLookup, 0);
        assertEquals("접수", text(open, R.id.tvState));
        open.findViewById(R.id.btnEdit).performClick();
        TestSupport.idleFor(50);
        assertEquals("수정", childFragment(three, FragmentOrderReg2.class).btnReg.getText().toString());
        three.btnReg.performClick();
        TestSupport.idleFor(50);
        assertEquals("등록", childFragment(three, FragmentOrderReg2.class).btnReg.getText().toString());

        three.btnInfo.performClick();
        TestSupport.idleFor(50);
        FragmentMyOrder list = childFragment(three, FragmentMyOrder.class);
        TestSupport.idleUntil("my orders once more", () -> list.rvLookup.getAdapter().getItemCount() == 3, 5000);
        MyOrderDetailActivity cancel = openDetail(main, list.rvLookup, 0);
        cancel.findViewById(R.id.btnCancel).performClick();
        confirm("취소하시겠습니까?");
        TestSupport.idleUntil("cancelled", cancel::isFinishing, 8000);
        assertEquals("40", Db.text(OrderApi.order("261217003"), "statusCode"));
        // The same screen, now stale, is refused with the server's message.
        MyOrderDetailActivity stale = openDetail(main, list.rvLookup, 0);
        stale.findViewById(R.id.btnCancel).performClick();
        confirm("취소하시겠습니까?");
        TestSupport.idleUntil("refused", () -> ((ViewGroup) stale.getWindow().getDecorView()).getChildCount() > 1, 5000);
        assertEquals("화물 상태가 변경되어 취소할 수 없습니다.", alertText(stale));
    }

    // --- helpers

    private MainActivity openMain(int tab) {
        // The code lists IntroActivity loads before MainActivity.
        new GetCodeTask(RuntimeEnvironment.getApplication(), "9").execute();
        TestSupport.idleUntil("code lists", () -> SP.loadList(RuntimeEnvironment.getApplication(), "KOREALOGIS_up_status") != null
                && SP.loadList(RuntimeEnvironment.getApplication(), "KOREALOGIS_ton_status") != null
                && SP.loadList(RuntimeEnvironment.getApplication(), "KOREALOGIS_type_status") != null, 10000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The process comes to the foreground; ProcessLifecycleOwner outlives a test, so its
        // ON_START may not come again for this test's application.
        KoreaLogis.get().onAppForegrounded();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        controllers.add(controller);
        ((ViewPager) controller.get().findViewById(R.id.container)).setCurrentItem(tab);
        TestSupport.idleFor(50);
        return controller.get();
    }

    /** The detail screen a row opens, started as the app starts it. */
    private MyOrderDetailActivity openDetail(MainActivity main, RecyclerView rv, int position) {
        row(rv, position, R.id.tvMemo);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<MyOrderDetailActivity> controller = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup();
        controllers.add(controller);
        TestSupport.idleFor(50);
        return controller.get();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T childFragment(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks a date in the picker the button opens. */
    private static void pickDate(Button button, LocalDate date) {
        TestSupport.idleFor(50);
        button.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    private static void confirm(String question) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String alertText(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View banner = ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0);
        return ((TextView) banner).getText().toString();
    }

    /** A row's text, once the row is laid out. */
    private static String row(RecyclerView rv, int position, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        TextView text = holder == null ? null : holder.itemView.findViewById(id);
        return text == null ? null : text.getText().toString();
    }
}
