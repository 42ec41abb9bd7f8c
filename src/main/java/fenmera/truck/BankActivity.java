/*
 * Shows a withdrawal screen that moves part of a balance, passed in by the starting intent, to the
 * user's stored bank account. On creation, init() fills the form from the local user record and
 * fetches the bank code list, matching the stored bank name to set bankCode. A tap on the withdraw
 * button runs valid(), which reads the form into the string fields and checks the amount plus a
 * fixed fee against the balance. It then shows a confirmation dialog whose OK sends the request.
 * The busy flag, set while the request runs, blocks back navigation and the other buttons until a
 * response or failure clears it.
 */
package fenmera.truck;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapadoo.alerter.OnHideAlertListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.dialogs.PopupFactory;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class BankActivity extends BaseActivity {
    /**
     * True from the dialog's OK until the withdraw request answers; while true, back presses and
     * the show-balance and bank buttons are ignored.
     */
    protected boolean busy = false;

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.btnBank)
    Button btnBank;
    @BindView(R.id.pg)
    FrameLayout progress;

    /**
     * Bank codes from the server, null until the fetch succeeds; clickBank indexes into it by menu
     * item ID.
     */
    List<CodeVo> bankList;
    /**
     * These strings are filled by valid() and read by clickWithdraw, so they hold form values only
     * after a validation pass; balance is set once in init().
     */
    String bankAccount = "";
    String phoneNum = "";
    String totalAmount = "";
    String withdrawAmount = "";
    String bankCode = "";
    String balance = "";
    /**
     * Fixed fee, added to the entered amount to form totalAmount, which is what gets checked
     * against the balance and sent.
     */
    private final String mTax = "200";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        // Binding must come before init(), which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onBackPressed() {
        if (!busy) super.onBackPressed();
    }

    private void init() {
        btnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Setting a listener, even a null one, makes the overlay clickable, so while it is visible
        // it takes touches meant for the form beneath.
        progress.setOnClickListener(null);

        balance = getIntent().getStringExtra("balance");
        tvBalance.setText(TextUtil.InsertComma(balance) + "원");
        // The account number and bank name come from the stored user record, and both controls are
        // then disabled, so only the phone number and amount can be edited.
        etBankNum.setText(DB.get().getUserDB(realm).bankACC);
        btnBank.setText(DB.get().getUserDB(realm).bankNm);
        btnBank.setEnabled(false);
        etBankNum.setEnabled(false);
        etPhoneNum.setText(PhoneUtil.getPhoneNum());
        etMoney.requestFocus();

        // Asynchronous: until this answers, bankCode stays empty and valid() rejects with the
        // bank-selection message.
        RetrofitClient.getRetro().getBank().enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {
                    bankList = response.body();
                    // Each entry whose name equals the stored bank name overwrites bankCode, so
                    // with duplicates the last match wins; with no match it stays empty.
                    for (CodeVo vo : bankList) {
                        if (vo.codeName.equals(DB.get().getUserDB(realm).bankNm))
                            bankCode = vo.code;
                    }
                } else
                    Toast.makeText(BankActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(BankActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in form order and stop at the first failure with a toast; bankAccount, phoneNum
     * and withdrawAmount are stored as each field passes.
     */
    private boolean valid() {
        if (bankCode.length() < 1) {
            Toast.makeText(this, "이체할 은행을 선택하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etBankNum.getText().toString().length() < 1) {
            Toast.makeText(this, "이체 계좌를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        bankAccount = etBankNum.getText().toString();
        if (etPhoneNum.getText().toString().length() < 1) {
            Toast.makeText(this, "전화번호를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        phoneNum = etPhoneNum.getText().toString();
        if (etMoney.getText().toString().length() < 1) {
            Toast.makeText(this, "이체 금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        withdrawAmount = etMoney.getText().toString();
        // A non-numeric or out-of-int-range amount, or a balance that does not parse, lands in the
        // catch and is reported as a missing amount.
        try {
            if (Integer.parseInt(etMoney.getText().toString()) > Integer.parseInt(balance)) {
                Toast.makeText(this, "이체 금액이 잔고보다 클수 없습니다.", Toast.LENGTH_SHORT).show();
                return false;
            }
            withdrawAmount = etMoney.getText().toString();
        } catch (Exception e) {
            Toast.makeText(this, "이체 금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // The total includes the fee: entering 3000 gives 3200, which a balance of 3100
            // rejects even though 3000 alone would fit.
            totalAmount = String.valueOf(Integer.parseInt(withdrawAmount) + Integer.parseInt(mTax));
            if (Integer.parseInt(balance) < Integer.parseInt(totalAmount)) {
                Toast.makeText(this, "타행이체 수수료는 200원입니다. 잔고를 확인하세요", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
        }
        try {
            // Example: with a balance of 5100, entering 5000 passes the first check, but the total
            // of 5200 fails the fee check above before it reaches this one.
            if (Integer.parseInt(totalAmount) > Integer.parseInt(balance)) {
                Toast.makeText(this, "출금할 수수료가 부족합니다.", Toast.LENGTH_SHORT).show();
                return false;
            }
            withdrawAmount = etMoney.getText().toString();
        } catch (Exception e) {
        }

        return true;
    }

    @OnClick(R.id.btnShowBalance)
    public void clickShowBalance() {
        if (busy) return;
        // Result code 8950 is returned to the caller here and after a successful withdrawal.
        setResult(8950);
        finish();
    }

    @OnClick(R.id.btnBank)
    public void clickBank() {
        if (busy) return;
        PopupFactory.getCode(this, btnBank, bankList, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The menu item ID is used as a position in bankList, so IDs must match list
                // indexes.
                btnBank.setText(bankList.get(item.getItemId()).codeName);
                bankCode = bankList.get(item.getItemId()).code;
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnWithdraw)
    public void clickWithdraw() {
        // valid() runs first because it refreshes totalAmount, bankAccount and phoneNum, which the
        // dialog and the request read.
        if (!valid()) return;
        if (busy) return;

        // Remaining balance after withdrawal and fee: a balance of 10000 with 3000 entered gives a
        // total of 3200 and a remainder of 6800.
        String remain = Integer.parseInt(balance) - Integer.parseInt(totalAmount) + "";
        remain = TextUtil.InsertComma(remain);
        remain += "원";
        DialogFactory.getMsgDialog(this,
                "  잔액: " + TextUtil.InsertComma(balance) + "원\n" +
                        "  출금 : " + TextUtil.InsertComma(withdrawAmount) + "원\n" +
                        "  수수료 : " + mTax + "원\n" +
                        "  출금후 잔액 : " + remain + "\n\n" +
                        "  출금하시겠습니까?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before the call so further taps and back presses are ignored until a
                        // callback clears it.
                        busy = true;
                        progress.setVisibility(View.VISIBLE);

                        // Sends totalAmount, the amount plus the fee rather than the bare amount,
                        // and encrypts the phone number first.
                        RetrofitClient.getRetro().withdrawBalance2(
                                DB.get().getMcode(realm),
                                DB.get().getCcode(realm),
                                DB.get().getUserDB(realm).userID,
                                DB.get().getCarCode(realm),
                                bankCode,
                                totalAmount,
                                Util.encryption(BankActivity.this, phoneNum),
                                bankAccount
                        ).enqueue(new Callback<ResultVo>() {
                            @Override
                            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                                // An HTTP success can still be a refused withdrawal; the body's
                                // result flag picks either the success alert, whose dismissal
                                // closes the screen, or the failure alert.
                                if (response.isSuccessful()) {
                                    if (response.body().result)
                                        Alert.showYes(BankActivity.this, response.body().msg, new OnHideAlertListener() {
                                            @Override
                                            public void onHide() {
                                                setResult(8950);
                                                finish();
                                            }
                                        });
                                    else
                                        Alert.showNo(BankActivity.this, response.body().msg);
                                } else {
                                    Toast.makeText(BankActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                                }
                                // Cleared on every response path so the user can retry after a
                                // refusal or a server error.
                                busy = false;
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<ResultVo> call, Throwable t) {
                                busy = false;
                                progress.setVisibility(View.GONE);
                                Toast.makeText(BankActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
        ).show();
    }
}
