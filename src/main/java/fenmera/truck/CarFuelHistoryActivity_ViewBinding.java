/*
 * Connects CarFuelHistoryActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields and attaches click listeners that call ClickStartDate,
 * ClickEndDate, clickWrite and OnBackPressed. The four clickable views are also kept here so that
 * unbind() can detach their listeners after it nulls the activity's fields. unbind() may run once;
 * a second call throws IllegalStateException.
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

public class CarFuelHistoryActivity_ViewBinding implements Unbinder {
  private CarFuelHistoryActivity target;

  /**
   * Each of these four views is kept only so unbind() can remove its listener.
   */
  private View startDateView;

  private View endDateView;

  private View carRegView;

  private View backView;

  @UiThread
  public CarFuelHistoryActivity_ViewBinding(CarFuelHistoryActivity target) {
    // Searches from the window's decor view, so every id must exist in the content set by
    // setContentView before the binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarFuelHistoryActivity_ViewBinding(final CarFuelHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type, so a missing
    // or wrongly typed view fails here.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'ClickStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    startDateView = view;
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'ClickEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickEndDate();
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCarReg, "field 'btnCarReg' and method 'clickWrite'");
    target.btnCarReg = Utils.castView(view, R.id.btnCarReg, "field 'btnCarReg'", TextView.class);
    carRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWrite();
      }
    });
    target.tvTotalCar = Utils.findRequiredViewAsType(source, R.id.tvTotalCar, "field 'tvTotalCar'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    // ivBack has no field in the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    backView = view;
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
    CarFuelHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated call fails at the check above instead of touching cleared
    // views.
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

    // The listeners are removed as well, so these views no longer hold references back to the
    // activity.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    carRegView.setOnClickListener(null);
    carRegView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
