/*
 * Connects CarEditActivity's layout to its fields and click handlers under ButterKnife's Unbinder
 * contract. The constructor finds four text inputs and two buttons by id in the source view and
 * assigns them to the activity. It routes clicks on the delete, register and back views to
 * clickCarDel, clickRegister and OnBackPressed. The clickable views are also kept in this object,
 * so unbind can strip their listeners after it nulls the activity's fields. unbind is allowed only
 * once per binding.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarEditActivity_ViewBinding implements Unbinder {
  private CarEditActivity target;

  private View btnCarDelView;

  private View btnRegisterView;

  private View ivBackView;

  @UiThread
  public CarEditActivity_ViewBinding(CarEditActivity target) {
    // Uses the window's decor view as the lookup root, which only works once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarEditActivity_ViewBinding(final CarEditActivity target, View source) {
    this.target = target;

    View view;
    target.etMainSeq = Utils.findRequiredViewAsType(source, R.id.etMainSeq, "field 'etMainSeq'", EditText.class);
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.etCarCode, "field 'etCarCode'", EditText.class);
    target.etCarName = Utils.findRequiredViewAsType(source, R.id.etCarName, "field 'etCarName'", EditText.class);
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.etCarNo, "field 'etCarNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCarDel, "field 'btnCarDel' and method 'clickCarDel'");
    target.btnCarDel = Utils.castView(view, R.id.btnCarDel, "field 'btnCarDel'", Button.class);
    btnCarDelView = view;
    // The debouncing listener ignores further clicks until the UI thread has finished the current
    // one, so a fast double tap sends only one delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCarDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister();
      }
    });
    // No activity field receives the back view; keeping it in ivBackView is what lets unbind clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarEditActivity target = this.target;
    // Calling unbind again fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMainSeq = null;
    target.etCarCode = null;
    target.etCarName = null;
    target.etCarNo = null;
    target.btnCarDel = null;
    target.btnRegister = null;

    btnCarDelView.setOnClickListener(null);
    btnCarDelView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
