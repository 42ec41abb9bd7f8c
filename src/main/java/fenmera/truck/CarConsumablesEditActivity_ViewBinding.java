/*
 * Connects the edit activity to its layout. It finds each view named by the activity's fields,
 * casts it, stores it, and routes clicks on the date, save, delete and back views to the matching
 * handler methods through debouncing listeners. unbind reverses all of this.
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

public class CarConsumablesEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what lets a second unbind call be detected.
   */
  private CarConsumablesEditActivity target;

  /**
   * Kept so unbind can detach the click listeners, because the back view has no field on the
   * activity.
   */
  private View viewDate;
  private View viewSave;
  private View viewCarDel;
  private View viewBack;

  @UiThread
  public CarConsumablesEditActivity_ViewBinding(CarConsumablesEditActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConsumablesEditActivity_ViewBinding(final CarConsumablesEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using the description string
    // in its error message.
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    viewDate = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    target.etCarMileage = Utils.findRequiredViewAsType(source, R.id.etCarMileage, "field 'etCarMileage'", EditText.class);
    target.etPartName = Utils.findRequiredViewAsType(source, R.id.etPartName, "field 'etPartName'", EditText.class);
    target.etSumPrice = Utils.findRequiredViewAsType(source, R.id.etSumPrice, "field 'etSumPrice'", EditText.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.etMemo, "field 'etMemo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickRegister'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCarDel, "field 'btnCarDel' and method 'clickCarDel'");
    target.btnCarDel = Utils.castView(view, R.id.btnCarDel, "field 'btnCarDel'", Button.class);
    viewCarDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCarDel();
      }
    });
    // The back icon is looked up only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConsumablesEditActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDate = null;
    target.etCarMileage = null;
    target.etPartName = null;
    target.etSumPrice = null;
    target.etMemo = null;
    target.btnSave = null;
    target.btnCarDel = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCarDel.setOnClickListener(null);
    viewCarDel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
