package fenmera.truck;

import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        app = KoreaLogis.get();
    }

    @Test
    public void historyShowsTotalRowsAndAccountAndAWithdrawalLowersTheBalance() throws Exception {
        BalanceActivity balance = screens.open(BalanceActivity.class, new Intent(app, BalanceActivity.class));
        // The layout shows a total of 0 until the history arrives with its rows.
        TestSupport.idleUntil("history", () -> !rows(balance).isEmpty(), 10000);
        assertEquals("적립금잔액 : 1,250,000원", balance.tvTotal.getText().toString());
        assertEquals("신한은행 56201234567890", balance.tvNumber.getText().toString());
        // The range shown runs from 1 January to today.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + ".01.01", balance.btnDateStart.getText().toString());
        assertEquals(List.of("2026-11-21\n08:05 입금 680,000원", "2026-10-15\n16:40 출금 300,200원",
                "2026-09-03\n10:12 입금 420,000원"), rows(balance));

        // A start date narrows the list; an end date before it is refused.
        tap(balance.btnDateStart);
        TestSupport.pickDate(new GregorianCalendar(2026, Calendar.OCTOBER, 1));
        TestSupport.idleUntil("range", () -> rows(balance).size() == 2, 10000);
        assertEquals("2026.10.01", balance.btnDateStart.getText().toString());
        tap(balance.btnDateEnd);
        TestSupport.pickDate(new GregorianCalendar(2026, Calendar.SEPTEMBER, 30));
        assertEquals("종료일이 시작일보다 과거일수 없습니다.", ShadowToast.getTextOfLatestToast());

        // 출금 opens the bank screen with the total.
        tap(balance.findViewById(R.id.btnWithdraw));
        ShadowActivity.IntentForResult forBank = shadowOf(balance).getNextStartedActivityForResult();
        assertEquals(1004, forBank.requestCode);
        assertEquals("1250000", forBank.intent.getStringExtra("balance"));
        // The screen goes to the back as the bank screen opens over it.
        screens.of(balance).pause().stop();
        BankActivity bank = screens.open(BankActivity.class, forBank.intent);
        TestSupport.idleUntil("bank code", () -> "004".equals(bank.bankCode), 10000);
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
        assertEquals("1199800", TestSupport.driverField("remain_AMT"));

        // Back on the history: the withdrawal with its fee in the range picked, and the new total.
        shadowOf(balance).receiveResult(forBank.intent, 8950, null);
        screens.finish(bank);
        screens.of(balance).restart().resume();
        TestSupport.idleUntil("new total", () -> balance.tvTotal.getText().toString().contains("1,199,800"), 10000);
        List<String> listed = rows(balance);
        assertEquals(3, listed.size());
        assertTrue(listed.get(0).endsWith(" 출금 50,200원"));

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
        BankActivity unknownBank = screens.open(BankActivity.class, intent);
        TestSupport.idleFor(500);
        unknownBank.etMoney.setText("1000");
        tap(unknownBank.findViewById(R.id.btnWithdraw));
        assertEquals("이체할 은행을 선택하세요.", ShadowToast.getTextOfLatestToast());

        setStoredBank("국민은행");
        BankActivity bank = screens.open(BankActivity.class, intent);
        TestSupport.idleUntil("bank code", () -> "004".equals(bank.bankCode), 10000);

        bank.etBankNum.setText("");
        assertToastOnWithdraw(bank, "이체 계좌를 입력하세요.");
        bank.etBankNum.setText("61230104123456");
        bank.etPhoneNum.setText("");
        assertToastOnWithdraw(bank, "전화번호를 입력하세요.");
        bank.etPhoneNum.setText(TestSupport.REGISTERED_PHONE);
        bank.etMoney.setText("");
        assertToastOnWithdraw(bank, "이체 금액을 입력하세요.");
        // An amount too long for a number is refused the same way.
        bank.etMoney.setText("99999999999");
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
        assertTrue(TestSupport.shows(bank, "적립금 잔액이 부족합니다."));
        assertFalse(bank.isFinishing());
        assertEquals("3000", TestSupport.driverField("remain_AMT"));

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

    /** Each row's date, memo and amount as shown. */
    private static List<String> rows(BalanceActivity balance) {
        RecyclerView list = balance.rvBalance;
        TestSupport.layOut(list);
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

    private static void setStoredBank(String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(UserVo.class).findFirst().bankNm = name);
        realm.close();
    }
}
