/*
 * Connects the fuel history registration screen's views to fields and click handlers on
 * CarFuelHistoryRegActivity, and later disconnects them. The constructor finds each id under the
 * source view, casts it and stores it on the target. It attaches listeners that call clickDate,
 * clickSave and OnBackPressed. unbind nulls the same fields and detaches the listeners, and can
 * run only once per binding.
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

public class CarFuelHistoryRegActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private CarFuelHistoryRegActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them even after the target's
   * fields are nulled.
   */
  private View btnDateView;

  private View btnSaveView;

  /**
   * ivBack has no field on the target, so this reference is the only handle unbind has for
   * clearing its listener.
   */
  private View ivBackView;

  @UiThread
  public CarFuelHistoryRegActivity_ViewBinding(CarFuelHistoryRegActivity target) {
    // The window's decor view is the root, so any id in the activity's content layout can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarFuelHistoryRegActivity_ViewBinding(final CarFuelHistoryRegActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and this description
    // text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    btnDateView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a quick double tap runs clickDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
    target.et02 = Utils.findRequiredViewAsType(source, R.id.et02, "field 'et02'", EditText.class);
    target.et03 = Utils.findRequiredViewAsType(source, R.id.et03, "field 'et03'", EditText.class);
    target.et04 = Utils.findRequiredViewAsType(source, R.id.et04, "field 'et04'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tvAverage, "field 'tvAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickSave'");
    // castView checks the found view against TextView, so any TextView subclass placed at btnSave
    // in the layout satisfies it.
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    // ivBack is looked up only to attach the back handler; no field is assigned.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    ivBackView = view;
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
    CarFuelHistoryRegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDate = null;
    target.et01 = null;
    target.et02 = null;
    target.et03 = null;
    target.et04 = null;
    target.tvAmount = null;
    target.tvAverage = null;
    target.btnSave = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    btnDateView.setOnClickListener(null);
    btnDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
