/*
 * Connects a DeprecatedCarFuelHistoryRegActivity to its layout. It finds the date button, four
 * input fields, two result labels and the save button under a root view and stores them in the
 * activity's @BindView fields. Clicks on btnDate, btnSave and ivBack go to clickDate(),
 * clickSave() and OnBackPressed(). unbind() reverses this by nulling the fields and detaching the
 * three listeners, and throws if called twice. ButterKnife.bind(this) in onCreate creates it after
 * setContentView, so the layout's ids already exist.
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

public class DeprecatedCarFuelHistoryRegActivity_ViewBinding implements Unbinder {
  private DeprecatedCarFuelHistoryRegActivity target;

  private View viewBtnDate;

  private View viewBtnSave;

  private View viewIvBack;

  @UiThread
  public DeprecatedCarFuelHistoryRegActivity_ViewBinding(DeprecatedCarFuelHistoryRegActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeprecatedCarFuelHistoryRegActivity_ViewBinding(final DeprecatedCarFuelHistoryRegActivity target,
                                                         View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if btnDate is missing, so a layout without it fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    viewBtnDate = view;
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
    // Cast to TextView to match the activity's field type; clickSave() only disables and
    // re-enables it.
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    // The debouncing listener drops rapid repeat taps, on top of clickSave() disabling the button
    // while its request runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    // ivBack has no field on the activity; this reference exists only so unbind() can remove its
    // listener.
    viewIvBack = view;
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
    DeprecatedCarFuelHistoryRegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() stops at the check above instead of reaching
    // the already-nulled view references.
    this.target = null;

    target.btnDate = null;
    target.et01 = null;
    target.et02 = null;
    target.et03 = null;
    target.et04 = null;
    target.tvAmount = null;
    target.tvAverage = null;
    target.btnSave = null;

    viewBtnDate.setOnClickListener(null);
    viewBtnDate = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
