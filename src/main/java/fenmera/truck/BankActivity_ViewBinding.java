/*
 * Connects BankActivity's view fields to views in its layout and routes clicks on three buttons to
 * its click methods. The constructor looks up each required view by ID, casts it to the field's
 * type, and keeps the clickable views so unbind() can detach their listeners. unbind() clears the
 * activity's fields and listeners and may run once; a second call throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankActivity_ViewBinding implements Unbinder {
    private BankActivity target;

    private View btnBankView;
    private View btnWithdrawView;
    private View btnShowBalanceView;

    @UiThread
    public BankActivity_ViewBinding(BankActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankActivity_ViewBinding(final BankActivity target, View source) {
        this.target = target;

        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
        // btnBank is both a bound field and a click target, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.btnBank, "field 'btnBank' and method 'clickBank'");
        target.btnBank = Utils.castView(view, R.id.btnBank, "field 'btnBank'", Button.class);
        btnBankView = view;
        // The debouncing listener ignores further clicks until the main looper re-enables it, so a
        // quick double tap calls clickBank once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBank();
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.pg, "field 'progress'", FrameLayout.class);
        // btnWithdraw and btnShowBalance have no fields; only their views are kept, so their
        // listeners can be detached later.
        view = Utils.findRequiredView(source, R.id.btnWithdraw, "method 'clickWithdraw'");
        btnWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWithdraw();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShowBalance, "method 'clickShowBalance'");
        btnShowBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShowBalance();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.etBankNum = null;
        target.etPhoneNum = null;
        target.etMoney = null;
        target.btnBank = null;
        target.progress = null;

        btnBankView.setOnClickListener(null);
        btnBankView = null;
        btnWithdrawView.setOnClickListener(null);
        btnWithdrawView = null;
        btnShowBalanceView.setOnClickListener(null);
        btnShowBalanceView = null;
    }
}
