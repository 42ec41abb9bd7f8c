/*
 * Connects CarInsuranceRegActivity to its layout. Views are found by id under a root view and cast
 * to the field types, and the date, save and back views get click listeners that forward to
 * clickDate, clickSave and OnBackPressed. unbind() nulls the activity's view fields, detaches
 * those listeners, and throws if called again.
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

public class CarInsuranceRegActivity_ViewBinding implements Unbinder {
  private CarInsuranceRegActivity target;

  private View btnDateView;

  private View btnSaveView;

  private View ivBackView;

  /**
   * Roots the lookup at the window's decor view, so setContentView must come first.
   */
  @UiThread
  public CarInsuranceRegActivity_ViewBinding(CarInsuranceRegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInsuranceRegActivity_ViewBinding(final CarInsuranceRegActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails with the description naming the field and method that depend on it. The
    // view is stored so that unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    btnDateView = view;
    // The debouncing listener filters clicks that arrive back to back before forwarding to the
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
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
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
    CarInsuranceRegActivity target = this.target;
    // target acts as the bound flag; once it is cleared, another unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDate = null;
    target.etCarMileage = null;
    target.etSumPrice = null;
    target.etMemo = null;
    target.btnSave = null;

    // Removing the listeners drops the views' references to the activity.
    btnDateView.setOnClickListener(null);
    btnDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
