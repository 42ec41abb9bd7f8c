/*
 * Connects CarSumActivity to its layout by finding five required views by id and assigning them to
 * its fields. Clicks on ivBack are routed to OnBackPressed. The ivBack view is kept so unbind can
 * remove its listener. unbind then clears the fields, and it throws if run a second time.
 */
package fenmera.truck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarSumActivity_ViewBinding implements Unbinder {
  private CarSumActivity target;

  private View view7f0901b9;

  @UiThread
  public CarSumActivity_ViewBinding(CarSumActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSumActivity_ViewBinding(final CarSumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is missing or the view has another type;
    // for example, rvNanuri must be a RecyclerView.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    target.tvTotalCar = Utils.findRequiredViewAsType(source, R.id.tvTotalCar, "field 'tvTotalCar'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    view7f0901b9 = view;
    // Debounced, so a quick double tap calls OnBackPressed once.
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
    CarSumActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.rvLookup = null;
    target.tvTotalCar = null;
    target.tvTotalSum = null;
    target.tvNoSearch = null;

    // Detaching the listener stops the view from referencing the activity.
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
  }
}
