/*
 * Binds the views of a DeprecatedCarFuelHistoryEditActivity to its fields and sends clicks on four
 * views to its methods. The constructor finds each id under a root view, casts it and stores it on
 * the target, and keeps its own reference to each clickable view. unbind() later nulls the
 * target's fields and detaches those listeners. Construction must come after the target's layout
 * is set, and unbind() may run only once.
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

public class DeprecatedCarFuelHistoryEditActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(). unbind() sets it to null and uses that null to
   * detect a second call.
   */
  private DeprecatedCarFuelHistoryEditActivity target;

  /**
   * Kept apart from the target's fields so unbind() can still remove the listener after those
   * fields are cleared.
   */
  private View viewBtnSave;

  private View viewBtnDate;

  private View viewBtnCarDel;

  private View viewIvBack;

  @UiThread
  public DeprecatedCarFuelHistoryEditActivity_ViewBinding(
          DeprecatedCarFuelHistoryEditActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeprecatedCarFuelHistoryEditActivity_ViewBinding(final DeprecatedCarFuelHistoryEditActivity target,
                                                          View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or has another type. A
    // layout missing any of these ids therefore fails here rather than later with a null field.
    target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
    target.et02 = Utils.findRequiredViewAsType(source, R.id.et02, "field 'et02'", EditText.class);
    target.et03 = Utils.findRequiredViewAsType(source, R.id.et03, "field 'et03'", EditText.class);
    target.et04 = Utils.findRequiredViewAsType(source, R.id.et04, "field 'et04'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tvAverage, "field 'tvAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickRegister'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    // Each click reaches the target through a DebouncingOnClickListener, which drops rapid repeat
    // clicks so one tap can't run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    viewBtnDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCarDel, "field 'btnCarDel' and method 'clickCarDel'");
    target.btnCarDel = Utils.castView(view, R.id.btnCarDel, "field 'btnCarDel'", Button.class);
    viewBtnCarDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCarDel();
      }
    });
    // ivBack has no field on the target; only its listener is bound, so this local reference is
    // all unbind() has to detach it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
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
    DeprecatedCarFuelHistoryEditActivity target = this.target;
    // A second unbind() throws here before it can touch the listener references, which are already
    // null by then.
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
