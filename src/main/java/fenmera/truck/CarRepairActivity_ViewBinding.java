/*
 * Wires CarRepairActivity's views to its fields and click handlers by finding each view by id
 * under a root view. Lookup fails at once if an id is missing or the view has the wrong class. The
 * constructor fills nine fields on the target and attaches five debounced click listeners. It
 * keeps those five views here so unbind can detach them later. unbind can run only once: it nulls
 * the target's view fields and removes the listeners, and a second call throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarRepairActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings have already been cleared.
   */
  private CarRepairActivity target;

  /**
   * These View fields exist only so unbind can remove their click listeners. Two of them,
   * fbMaintenanceItems and ivBack, have no matching field on the target.
   */
  private View btnStartDateView;

  private View btnEndDateView;

  private View btnCarRegView;

  private View fbMaintenanceItemsView;

  private View ivBackView;

  @UiThread
  public CarRepairActivity_ViewBinding(CarRepairActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRepairActivity_ViewBinding(final CarRepairActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when source holds no view with this id.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'ClickStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled, then forwards the click to the target's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'ClickEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickEndDate();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The field name and the id differ; the id decides which view ends up in rvLookup.
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCarReg, "field 'btnCarReg' and method 'clickWrite'");
    target.btnCarReg = Utils.castView(view, R.id.btnCarReg, "field 'btnCarReg'", TextView.class);
    btnCarRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWrite();
      }
    });
    target.tvTotalCar = Utils.findRequiredViewAsType(source, R.id.tvTotalCar, "field 'tvTotalCar'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    // This view is bound only for its click, so nothing is written into the target.
    view = Utils.findRequiredView(source, R.id.fbMaintenanceItems, "method 'clickMaintenanceItemActivity'");
    fbMaintenanceItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMaintenanceItemActivity();
      }
    });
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
    CarRepairActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeated call stops at the guard above and never
    // touches the already-nulled fields.
    this.target = null;

    target.btnStartDate = null;
    target.btnEndDate = null;
    target.linearLayout = null;
    target.refreshLayout = null;
    target.rvLookup = null;
    target.btnCarReg = null;
    target.tvTotalCar = null;
    target.tvTotalSum = null;
    target.tvNoSearch = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target activity.
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    btnCarRegView.setOnClickListener(null);
    btnCarRegView = null;
    fbMaintenanceItemsView.setOnClickListener(null);
    fbMaintenanceItemsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
