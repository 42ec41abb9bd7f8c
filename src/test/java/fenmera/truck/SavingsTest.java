package fenmera.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.stub.LaunchApi;
import fenmera.truck.realmObjects.UserVo;
import fenmera.truck.utils.RetrofitClient;

/**
 * Savings (drawer or the board's balance label): the history for a range with its total and
 * the virtual account, then a withdrawal through BankActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        enableButterKnifeClicks();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        app = KoreaLogis.get();
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void historyShowsTotalRowsAndAccountAndAWithdrawalLowersTheBalance() throws Exception {
        BalanceActivity balance = open(BalanceActivity.class, new Intent(app, BalanceActivity.class));
        TestSupport.idleUntil("history", () -> balance.tvTotal.getText().length() > 0, 5000);
        assertEquals("적립금잔액 : 1,250,000원", balance.tvTotal.getText().toString());
        assertEquals("신한은행 56201234567890", balance.tvNumber.getText().toString());
        // The range shown runs from 1 January to today.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + ".01.01", balance.btnDateStart.getText().toString());
        assertEquals(List.of("2026-11-21\n08:05 입금 680,000원", "2026-10-15\n16:40 출금 300,200원",
                "2026-09-03\n10:12 입금 420,000원"), rows(balance));

        // A start date narrows the list; an end date before it is refused.
        tap(balance.btnDateStart);
        pickDate(2026, Calendar.OCTOBER, 1);
        TestSupport.idleUntil("range", () -> rows(balance).size() == 2, 5000);
        assertEquals("2026.10.01", balance.btnDateStart.getText().toString());
        tap(balance.btnDateEnd);
        pickDate(2026, Calendar.SEPTEMBER, 30);
        assertEquals("종료일이 시작일보다 과거일수 없습니다.", ShadowToast.getTextOfLatestToast());

        // 출금 opens the bank screen with the total.
        tap(balance.findViewById(R.id.btnWithdraw));
        ShadowActivity.IntentForResult forBank = shadowOf(balance).getNextStartedActivityForResult();
        assertEquals(1004, forBank.requestCode);
        assertEquals("1250000", forBank.intent.getStringExtra("balance"));
        leave(balance);
        BankActivity bank = open(BankActivity.class, forBank.intent);
        assertEquals("1,250,000원", bank.tvBalance.getText().toString());
        assertEquals("국민은행", bank.btnBank.getText().toString());
        assertEquals("61230104123456", bank.etBankNum.getText().toString());
        assertEquals(TestSupport.REGISTERED_PHONE, bank.etPhoneNum.getText().toString());

        bank.etMoney.setText("50000");
        tap(bank.findViewById(R.id.btnWithdraw));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("출금후 잔액 : 1,199,800원"));
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.idleUntil("withdrawal", bank::isFinishing, 10000);
        assertEquals(8950, shadowOf(bank).getResultCode());
        assertEquals("1199800", driverField("remain_AMT"));

        // Back on the history: the withdrawal with its fee, and the new total.
        shadowOf(balance).receiveResult(forBank.intent, 8950, null);
        finish(bank);
        reopen(balance);
        TestSupport.idleUntil("new total", () -> balance.tvTotal.getText().toString().contains("1,199,800"), 5000);
        assertEquals(4, rows(balance).size());
        assertTrue(rows(balance).get(0).endsWith(" 출금 50,200원"));

        // Back gives the board its new total.
        balance.onBackPressed();
        assertEquals(1080, shadowOf(balance).getResultCode());
        assertEquals("1199800", shadowOf(balance).getResultIntent().getStringExtra("money"));
        // The board's balance label reads the same total.
        assertEquals(1199800, RetrofitClient.getRetro().getBalance(10001).execute().body().balance);
    }

    @Test
    public void withdrawalChecksRunInOrderAndTheServerRefusesMoreThanItHolds() {
        Intent intent = new Intent(app, BankActivity.class).putExtra("balance", "5100");
        // A stored bank name that getBank does not list gives no bank code.
        setStoredBank("새마을금고");
        BankActivity unknownBank = open(BankActivity.class, intent);
        TestSupport.idleFor(500);
        unknownBank.etMoney.setText("1000");
        tap(unknownBank.findViewById(R.id.btnWithdraw));
        assertEquals("이체할 은행을 선택하세요.", ShadowToast.getTextOfLatestToast());

        setStoredBank("국민은행");
        BankActivity bank = open(BankActivity.class, intent);
        TestSupport.idleUntil("bank code", () -> "004".equals(bank.bankCode), 5000);

        bank.etBankNum.setText("");
        assertToastOnWithdraw(bank, "이체 계좌를 입력하세요.");
        bank.etBankNum.setText("61230104123456");
        bank.etPhoneNum.setText("");
        assertToastOnWithdraw(bank, "전화번호를 입력하세요.");
        bank.etPhoneNum.setText(TestSupport.REGISTERED_PHONE);
        bank.etMoney.setText("");
        assertToastOnWithdraw(bank, "이체 금액을 입력하세요.");
        bank.etMoney.setText("6000");
        assertToastOnWithdraw(bank, "이체 금액이 잔고보다 클수 없습니다.");
        // 5000 fits the balance of 5100, but not with the 200-won fee.
        bank.etMoney.setText("5000");
        assertToastOnWithdraw(bank, "타행이체 수수료는 200원입니다. 잔고를 확인하세요");

        // 4900 passes; cancelling the confirmation sends nothing.
        bank.etMoney.setText("4900");
        ShadowToast.reset();
        tap(bank.findViewById(R.id.btnWithdraw));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        TestSupport.idleFor(300);
        assertFalse(bank.busy);
        assertEquals(3, Db.atomically(() -> Db.findAll("savings", "balances", "car_Code", "10001").size()).intValue());

        // The server holds less than the screen was given: its message shows, the screen stays.
        Db.atomically(() -> {
            LaunchApi.driverByCarCode("10001").addProperty("remain_AMT", 3000);
            return null;
        });
        tap(bank.findViewById(R.id.btnWithdraw));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.idleUntil("refusal", () -> !bank.busy, 10000);
        assertTrue(hasText(bank.getWindow().getDecorView(), "적립금 잔액이 부족합니다."));
        assertFalse(bank.isFinishing());
        assertEquals("3000", driverField("remain_AMT"));

        // 잔액보기 goes back as a finished withdrawal does.
        tap(bank.findViewById(R.id.btnShowBalance));
        assertEquals(8950, shadowOf(bank).getResultCode());
        assertTrue(bank.isFinishing());
    }

    private void assertToastOnWithdraw(BankActivity bank, String message) {
        ShadowToast.reset();
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(bank.findViewById(R.id.btnWithdraw));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.idleFor(20);
    }

    /** Each row's date, memo and amount as shown. */
    private static List<String> rows(BalanceActivity balance) {
        RecyclerView list = balance.rvBalance;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView date = row.findViewById(R.id.tvDate);
            if (date != null) {
                rows.add(date.getText() + " " + ((TextView) row.findViewById(R.id.tvMemo)).getText()
                        + " " + ((TextView) row.findViewById(R.id.tvBalance)).getText());
            }
        }
        return rows;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void setStoredBank(String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(UserVo.class).findFirst().bankNm = name);
        realm.close();
    }

    private static String driverField(String field) {
        return Db.atomically(() -> Db.text(LaunchApi.driverByCarCode("10001"), field));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        TestSupport.idleFor(50);
        return controller.get();
    }

    private void finish(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                opened.remove(controller);
                return;
            }
        }
    }

    /** The screen goes to the back as another opens over it. */
    private void leave(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop();
            }
        }
    }

    private void reopen(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.restart().resume();
            }
        }
    }

    /** Taps a view as a finger does: ButterKnife's clicks take the next tap only after the main Looper has run. */
    private static void tap(View view) {
        view.performClick();
        TestSupport.idleFor(20);
    }

    /**
     * ButterKnife takes no click until the main Looper has run after the last one; a test that
     * ended in between (its Looper then emptied) would leave clicks off for the next.
     */
    private static void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
