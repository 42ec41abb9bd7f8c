/*
 * Wires the list screen's views and click handlers from its content view. It looks up nine views
 * into the screen's fields, sends clicks on four views to the screen's methods, and keeps those
 * four views so unbind can detach their listeners. Construction must follow setContentView,
 * because the lookups search the view tree, and unbind may be called only once.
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

public class CarConsumablesActivity_ViewBinding implements Unbinder {
  private CarConsumablesActivity target;

  private View btnStartDateView;

  private View btnEndDateView;

  private View btnCarRegView;

  private View ivBackView;

  @UiThread
  public CarConsumablesActivity_ViewBinding(CarConsumablesActivity target) {
    // Searching from the window's decor view reaches every view in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConsumablesActivity_ViewBinding(final CarConsumablesActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'ClickStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap opens a single date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'ClickEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    btnEndDateView = view;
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
    btnCarRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWrite();
      }
    });
    target.tvTotalCar = Utils.findRequiredViewAsType(source, R.id.tvTotalCar, "field 'tvTotalCar'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    // The back icon has a click handler but no field, so only its view is kept, for unbind.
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
    CarConsumablesActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops these views from keeping a reference to the screen after
    // unbinding.
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    btnCarRegView.setOnClickListener(null);
    btnCarRegView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
