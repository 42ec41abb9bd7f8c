/*
 * Connects CarRepairRegActivity to its layout by looking up each required view by id and assigning
 * it to the activity's fields. It attaches click listeners that route btnDate, btnSave and ivBack
 * to clickDate, clickSave and OnBackPressed. The three clickable views are kept in fields so that
 * unbind can detach their listeners. unbind then nulls the activity's fields, and it throws if
 * called a second time.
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

public class CarRepairRegActivity_ViewBinding implements Unbinder {
  private CarRepairRegActivity target;

  private View view7f090096;

  private View view7f0900cc;

  private View view7f0901b9;

  @UiThread
  public CarRepairRegActivity_ViewBinding(CarRepairRegActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRepairRegActivity_ViewBinding(final CarRepairRegActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the string names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    view7f090096 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap runs clickDate
    // once.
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
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    // ivBack has no field in the activity, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    view7f0901b9 = view;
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
    CarRepairRegActivity target = this.target;
    // A second unbind fails fast here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDate = null;
    target.etCarMileage = null;
    target.etPartName = null;
    target.etSumPrice = null;
    target.etMemo = null;
    target.btnSave = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
  }
}
