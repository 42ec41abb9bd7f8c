package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the empty-truck form. btn_gongcha, btn_reset and btn_gongcha_delete are both fields and
 * the triggers of clickReg, clickReset and clickDelete.
 */
public class GongchaActivity_ViewBinding implements Unbinder {
  private GongchaActivity target;

  private View viewBtnGongcha;

  private View viewBtnReset;

  private View viewBtnGongchaDelete;

  @UiThread
  public GongchaActivity_ViewBinding(GongchaActivity target) {
    // Binds against the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongchaActivity_ViewBinding(final GongchaActivity target, View source) {
    this.target = target;

    View view;
    target.btnGongchaDate = Utils.findRequiredViewAsType(source, R.id.btnGongchaDate, "field 'btnGongchaDate'", Button.class);
    target.btnGongchaDockcha = Utils.findRequiredViewAsType(source, R.id.btnGongchaDockcha, "field 'btnGongchaDockcha'", Button.class);
    target.btnGongchaSidoUp = Utils.findRequiredViewAsType(source, R.id.btnGongchaSidoUp, "field 'btnGongchaSidoUp'", Button.class);
    target.btnGongchaSidoUp_ = Utils.findRequiredViewAsType(source, R.id.btnGongchaSidoUp_, "field 'btnGongchaSidoUp_'", Button.class);
    target.btnGongchaSidoDown = Utils.findRequiredViewAsType(source, R.id.btnGongchaSidoDown, "field 'btnGongchaSidoDown'", Button.class);
    target.btnGongchaSidoDown_ = Utils.findRequiredViewAsType(source, R.id.btnGongchaSidoDown_, "field 'btnGongchaSidoDown_'", Button.class);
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
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'clickReset'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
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
    GongchaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGongchaDate = null;
    target.btnGongchaDockcha = null;
    target.btnGongchaSidoUp = null;
    target.btnGongchaSidoUp_ = null;
    target.btnGongchaSidoDown = null;
    target.btnGongchaSidoDown_ = null;
    target.btnGongchaTime = null;
    target.btnGongcha = null;
    target.btnReset = null;
    target.btnGongChaDelete = null;
    target.etPay = null;

    viewBtnGongcha.setOnClickListener(null);
    viewBtnGongcha = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnGongchaDelete.setOnClickListener(null);
    viewBtnGongchaDelete = null;
  }
}
