package fenmera.truck.fragments;

import static fenmera.truck.TestSupport.alertText;
import static fenmera.truck.TestSupport.confirm;
import static fenmera.truck.TestSupport.fragment;
import static fenmera.truck.TestSupport.row;
import static fenmera.truck.TestSupport.tap;
import static fenmera.truck.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.LocalDate;
import java.util.Calendar;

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
import fenmera.truck.HistoryActivity;
import fenmera.truck.HistoryDetailTest;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MainActivity;
import fenmera.truck.MyOrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.TestSupport;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.TextUtil;

/**
 * Tab 1 (FragmentHistory: driver 10001's dispatch history) and tab 2 (FragmentThree with
 * FragmentMyOrder: the orders he registered, and MyOrderDetailActivity) of MainActivity, on the
 * seed of stubs/data/orders-history.json moved so that its 2026-12-17 is today.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryListsTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        HistoryDetailTest.shiftSeedToToday();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
    }

    @Test
    public void dispatchHistoryListsTheChosenRangeAndStatusesWithTotals() {
        MainActivity main = openMain(1);
        FragmentHistory history = fragment(main, FragmentHistory.class);
        RecyclerView rv = history.recyclerView;
        // From the 1st of last month: the driving, two done, the cancelled and the 면세 orders;
        // pay code 8 counts without the insurance.
        TestSupport.idleUntil("history", () -> rv.getAdapter().getItemCount() == 5, 10000);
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
        tap(history.btnSort);
        history.checkStatus40.setChecked(false);
        tap(history.popupView.findViewById(R.id.btnOk));
        TestSupport.idleUntil("without 40", () -> rv.getAdapter().getItemCount() == 4, 10000);
        assertEquals("총운송료:1,393,840", history.tvTotalAmt.getText().toString());

        // The start date: not after the end, not more than 180 days before it.
        LocalDate today = LocalDate.now();
        pickDate(history.btnDateStart, today.plusDays(1));
        assertEquals("시작일이 종료일보다 미래일수 없습니다.", ShadowToast.getTextOfLatestToast());
        pickDate(history.btnDateStart, today.minusDays(181));
        assertEquals("180일까지 조회가 가능합니다.", ShadowToast.getTextOfLatestToast());
        pickDate(history.btnDateStart, today.minusDays(100));
        TestSupport.idleUntil("older", () -> rv.getAdapter().getItemCount() == 5, 10000);
        pickDate(history.btnDateEnd, today.minusDays(101));
        assertEquals("종료일이 시작일보다 과거일수 없습니다.", ShadowToast.getTextOfLatestToast());

        // A row opens HistoryActivity with the order.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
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
        TestSupport.idleUntil("my orders", () -> rv.getAdapter().getItemCount() == 3, 10000);
        assertEquals("총운송료:740,000", mine.tvTotalAmt.getText().toString());
        assertEquals("접수", row(rv, 0, R.id.tvMemo));
        assertEquals("인수증(-)   330,000원", row(rv, 1, R.id.tvPay));

        // Without 취소 the cancelled one goes; the open one, which no box names, stays.
        tap(mine.btnSort);
        mine.status40Check.setChecked(false);
        tap(mine.sortPopupView.findViewById(R.id.btnOk));
        TestSupport.idleUntil("without 40", () -> rv.getAdapter().getItemCount() == 2, 10000);
        pickDate(mine.btnDateEnd, LocalDate.now().minusMonths(2));
        assertEquals("종료일이 시작일보다 과거일수 없습니다.", ShadowToast.getTextOfLatestToast());

        // The done order: its driver, the unload time after loading, dial and copy.
        MyOrderDetailActivity done = openDetail(main, rv, 1);
        assertEquals("완료", text(done, R.id.tvState));
        assertEquals("01056781234", text(done, R.id.tvTelnumber));
        assertEquals(HistoryDetailTest.shifted("2026-12-08") + "\n15:30", text(done, R.id.tvEnd));
        assertEquals(View.GONE, done.findViewById(R.id.btnEdit).getVisibility());
        tap(done.findViewById(R.id.btnTel));
        assertEquals("tel:01056781234", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        tap(done.findViewById(R.id.btnCopy));
        assertTrue(done.isFinishing());
        TestSupport.idleFor(50);
        FragmentOrderReg2 copy = childFragment(three, FragmentOrderReg2.class);
        assertEquals("등록", copy.btnReg.getText().toString());
        assertEquals("261208002", copy.getArguments().<OrderVo>getParcelable("order").orderSeq);

        // The open order: edit, then cancel ("40").
        tap(three.btnInfo);
        TestSupport.idleFor(50);
        FragmentMyOrder again = childFragment(three, FragmentMyOrder.class);
        TestSupport.idleUntil("my orders again", () -> again.rvLookup.getAdapter().getItemCount() == 3, 10000);
        MyOrderDetailActivity open = openDetail(main, again.rvLookup, 0);
        assertEquals("접수", text(open, R.id.tvState));
        tap(open.findViewById(R.id.btnEdit));
        TestSupport.idleFor(50);
        assertEquals("수정", childFragment(three, FragmentOrderReg2.class).btnReg.getText().toString());
        tap(three.btnReg);
        TestSupport.idleFor(50);
        assertEquals("등록", childFragment(three, FragmentOrderReg2.class).btnReg.getText().toString());

        tap(three.btnInfo);
        TestSupport.idleFor(50);
        FragmentMyOrder list = childFragment(three, FragmentMyOrder.class);
        TestSupport.idleUntil("my orders once more", () -> list.rvLookup.getAdapter().getItemCount() == 3, 10000);
        MyOrderDetailActivity cancel = openDetail(main, list.rvLookup, 0);
        tap(cancel.findViewById(R.id.btnCancel));
        confirm("취소하시겠습니까?");
        TestSupport.idleUntil("cancelled", cancel::isFinishing, 10000);
        assertEquals("40", Db.text(OrderApi.order("261217003"), "statusCode"));
        // The same screen, now stale, is refused with the server's message.
        MyOrderDetailActivity stale = openDetail(main, list.rvLookup, 0);
        tap(stale.findViewById(R.id.btnCancel));
        confirm("취소하시겠습니까?");
        TestSupport.idleUntil("refused", () -> ((ViewGroup) stale.getWindow().getDecorView()).getChildCount() > 1, 10000);
        assertEquals("화물 상태가 변경되어 취소할 수 없습니다.", alertText(stale));
    }

    // --- helpers

    private MainActivity openMain(int tab) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The process comes to the foreground; ProcessLifecycleOwner outlives a test, so its
        // ON_START may not come again for this test's application.
        KoreaLogis.get().onAppForegrounded();
        MainActivity main = screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(tab);
        TestSupport.idleFor(50);
        return main;
    }

    /** The detail screen a row opens, started as the app starts it. */
    private MyOrderDetailActivity openDetail(MainActivity main, RecyclerView rv, int position) {
        TestSupport.layOut(rv);
        tap(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        MyOrderDetailActivity detail = screens.open(MyOrderDetailActivity.class, intent);
        TestSupport.idleFor(50);
        return detail;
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
        tap(button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }
}
