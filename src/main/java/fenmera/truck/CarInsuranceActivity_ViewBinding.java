/*
 * Connects CarInsuranceActivity's views to its fields and click handlers, and later disconnects
 * them. Four views get click listeners: the start date, end date, register and back controls. The
 * layout container, refresh layout, list and three text views are plain field assignments.
 * ButterKnife.bind(this) in onCreate builds this after setContentView, and unbind reverses every
 * assignment and listener exactly once.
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

public class CarInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a second unbind is detected.
   */
  private CarInsuranceActivity target;

  /**
   * Views holding listeners are kept so unbind can detach them after the target's fields are
   * cleared.
   */
  private View btnStartDateView;

  private View btnEndDateView;

  private View btnCarRegView;

  /**
   * ivBack has no field on the target, so this is the only reference unbind has to clear its
   * listener.
   */
  private View ivBackView;

  @UiThread
  public CarInsuranceActivity_ViewBinding(CarInsuranceActivity target) {
    // The decor view is the root, so lookups cover the whole content layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInsuranceActivity_ViewBinding(final CarInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'ClickStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateView = view;
    // Debouncing ignores a click that arrives before the previous one has been handled, so a
    // double tap opens one date picker.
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
    // Fields are matched by id, not by name: the parant, refleshLayout and rvNanuri ids fill
    // linearLayout, refreshLayout and rvLookup.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCarReg, "field 'btnCarReg' and method 'clickWrite'");
    // The type check is against TextView, so the register control can be any TextView subclass in
    // the layout.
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
    // ivBack only needs its click handler, so no field is assigned.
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
    CarInsuranceActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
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

    // Detaching the listeners drops their references to the activity.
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
