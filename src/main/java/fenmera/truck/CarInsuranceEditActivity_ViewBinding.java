/*
 * Connects CarInsuranceEditActivity to its layout. Each annotated field is looked up by id under a
 * root view and cast to its widget type, and the four clickable views get listeners that forward
 * to the activity's handlers. unbind() reverses this by nulling the activity's view fields and
 * removing the listeners, and it may be called only once.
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

public class CarInsuranceEditActivity_ViewBinding implements Unbinder {
  private CarInsuranceEditActivity target;

  private View btnDateView;

  private View btnSaveView;

  private View btnCarDelView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as onCreate does before binding.
   */
  @UiThread
  public CarInsuranceEditActivity_ViewBinding(CarInsuranceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInsuranceEditActivity_ViewBinding(final CarInsuranceEditActivity target,
      View source) {
    this.target = target;

    // One view variable is reused for each lookup. Each clickable view is also kept in a field so
    // that unbind() can later detach its listener.
    View view;
    // findRequiredView fails with the given description if the layout lacks the id; the
    // description names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    btnDateView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDate();
      }
    });
    target.etCarMileage = Utils.findRequiredViewAsType(source, R.id.etCarMileage, "field 'etCarMileage'", EditText.class);
    target.etSumPrice = Utils.findRequiredViewAsType(source, R.id.etSumPrice, "field 'etSumPrice'", EditText.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.etMemo, "field 'etMemo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickRegister'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCarDel, "field 'btnCarDel' and method 'clickCarDel'");
    target.btnCarDel = Utils.castView(view, R.id.btnCarDel, "field 'btnCarDel'", Button.class);
    btnCarDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCarDel();
      }
    });
    // The back icon has no field in the activity, only a click handler, so only its listener is
    // kept.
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
    CarInsuranceEditActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDate = null;
    target.etCarMileage = null;
    target.etSumPrice = null;
    target.etMemo = null;
    target.btnSave = null;
    target.btnCarDel = null;

    // Listeners are removed so that the views no longer hold references to the activity after
    // unbinding.
    btnDateView.setOnClickListener(null);
    btnDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCarDelView.setOnClickListener(null);
    btnCarDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
