package fenmera.truck.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenmera.truck.R;

/**
 * Binds the empty-truck form. btn_gongcha and btn_gongcha_delete are both fields and the triggers
 * of clickReg and clickDelete.
 */
public class FragmentGongcha_ViewBinding implements Unbinder {
  private FragmentGongcha target;

  private View viewBtnGongcha;

  private View viewBtnGongchaDelete;

  @UiThread
  public FragmentGongcha_ViewBinding(final FragmentGongcha target, View source) {
    this.target = target;

    View view;
    target.btnGongchaDockcha = Utils.findRequiredViewAsType(source, R.id.btnGongchaDockcha, "field 'btnGongchaDockcha'", Button.class);
    target.btnGongchaSidoUp = Utils.findRequiredViewAsType(source, R.id.btnGongchaSidoUp, "field 'btnGongchaSidoUp'", Button.class);
    target.btnGongchaSidoUp_ = Utils.findRequiredViewAsType(source, R.id.btnGongchaSidoUp_, "field 'btnGongchaSidoUp_'", Button.class);
    target.btnGongchaSidoDown = Utils.findRequiredViewAsType(source, R.id.btnGongchaSidoDown, "field 'btnGongchaSidoDown'", Button.class);
    target.btnGongchaSidoDown_ = Utils.findRequiredViewAsType(source, R.id.btnGongchaSidoDown_, "field 'btnGongchaSidoDown_'", Button.class);
    target.btnGongchaDate = Utils.findRequiredViewAsType(source, R.id.btnGongchaDate, "field 'btnGongchaDate'", Button.class);
    target.btnGongchaTime = Utils.findRequiredViewAsType(source, R.id.btnGongchaTime, "field 'btnGongchaTime'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_gongcha, "field 'btnGongcha' and method 'clickReg'");
    target.btnGongcha = Utils.castView(view, R.id.btn_gongcha, "field 'btnGongcha'", Button.class);
    viewBtnGongcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReg();
      }
    });
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_gongcha_delete, "field 'btnGongChaDelete' and method 'clickDelete'");
    target.btnGongChaDelete = Utils.castView(view, R.id.btn_gongcha_delete, "field 'btnGongChaDelete'", Button.class);
    viewBtnGongchaDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.etPay = Utils.findRequiredViewAsType(source, R.id.etPay, "field 'etPay'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGongcha target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGongchaDockcha = null;
    target.btnGongchaSidoUp = null;
    target.btnGongchaSidoUp_ = null;
    target.btnGongchaSidoDown = null;
    target.btnGongchaSidoDown_ = null;
    target.btnGongchaDate = null;
    target.btnGongchaTime = null;
    target.btnGongcha = null;
    target.btnReset = null;
    target.btnGongChaDelete = null;
    target.etPay = null;

    viewBtnGongcha.setOnClickListener(null);
    viewBtnGongcha = null;
    viewBtnGongchaDelete.setOnClickListener(null);
    viewBtnGongchaDelete = null;
  }
}
