/*
 * Wires CarConsumablesRegActivity's layout to its fields and click handlers under ButterKnife's
 * Unbinder contract. The constructor looks up each view by id inside the source view. It stores
 * the date button, four text inputs and the save view into the activity's fields. It routes clicks
 * on the date, save and back views to clickDate, clickSave and OnBackPressed. The three clickable
 * views are also kept here, so unbind can detach their listeners after it clears the activity's
 * fields. unbind may run only once per binding.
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

public class CarConsumablesRegActivity_ViewBinding implements Unbinder {
  private CarConsumablesRegActivity target;

  private View btnDateView;

  private View btnSaveView;

  private View ivBackView;

  @UiThread
  public CarConsumablesRegActivity_ViewBinding(CarConsumablesRegActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConsumablesRegActivity_ViewBinding(final CarConsumablesRegActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    btnDateView = view;
    // The debouncing listener ignores further clicks until the UI thread has finished the current
    // one, so a fast double tap does not run clickDate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDate();
      }
    });
    target.etCarMileage = Utils.findRequiredViewAsType(source, R.id.etCarMileage, "field 'etCarMileage'", EditText.class);
    target.etPartName = Utils.findRequiredViewAsType(source, R.id.etPartName, "field 'etPartName'", EditText.class);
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
    // The back view has no matching field in the activity; it is held only in ivBackView so unbind
    // can remove its listener.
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
    CarConsumablesRegActivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDate = null;
    target.etCarMileage = null;
    target.etPartName = null;
    target.etSumPrice = null;
    target.etMemo = null;
    target.btnSave = null;

    btnDateView.setOnClickListener(null);
    btnDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
