/*
 * Wires a CarFuelHistoryEditActivity's layout views into its fields and routes taps on the save,
 * date, delete and back views to its methods. The constructor looks up each view by id under the
 * source view and stops with an error when a required view is missing or has the wrong type. It
 * keeps the four clickable views in its own fields so that unbind can remove their listeners.
 * unbind clears the target's fields and those listeners, and it may run only once, since a second
 * call throws.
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

public class CarFuelHistoryEditActivity_ViewBinding implements Unbinder {
  private CarFuelHistoryEditActivity target;

  private View viewBtnSave;

  private View viewBtnDate;

  private View viewBtnCarDel;

  /**
   * The back view has no matching field on the target, so this is the only reference through which
   * unbind can reach its listener.
   */
  private View viewIvBack;

  @UiThread
  public CarFuelHistoryEditActivity_ViewBinding(CarFuelHistoryEditActivity target) {
    // Looks views up under the window's decor view, so the activity must already have set its
    // content view before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarFuelHistoryEditActivity_ViewBinding(final CarFuelHistoryEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
    target.et02 = Utils.findRequiredViewAsType(source, R.id.et02, "field 'et02'", EditText.class);
    target.et03 = Utils.findRequiredViewAsType(source, R.id.et03, "field 'et03'", EditText.class);
    target.et04 = Utils.findRequiredViewAsType(source, R.id.et04, "field 'et04'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tvAverage, "field 'tvAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickRegister'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    viewBtnDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCarDel, "field 'btnCarDel' and method 'clickCarDel'");
    target.btnCarDel = Utils.castView(view, R.id.btnCarDel, "field 'btnCarDel'", Button.class);
    viewBtnCarDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCarDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    viewIvBack = view;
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
    CarFuelHistoryEditActivity target = this.target;
    // The target is nulled before anything else so that a repeated unbind throws at once instead
    // of writing to an activity it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et01 = null;
    target.et02 = null;
    target.et03 = null;
    target.et04 = null;
    target.tvAmount = null;
    target.tvAverage = null;
    target.btnSave = null;
    target.btnDate = null;
    target.btnCarDel = null;

    // Listeners are removed before the references are dropped, so later taps no longer call into
    // the released activity.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnDate.setOnClickListener(null);
    viewBtnDate = null;
    viewBtnCarDel.setOnClickListener(null);
    viewBtnCarDel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
