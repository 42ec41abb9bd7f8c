/*
 * Connects one fuel-history row to a CarFuelHistoryActivity.CarAdapter.ViewHolder. The constructor
 * looks up eight views by id inside the row's root view and stores them in the holder's fields,
 * and unbind() clears those fields again. Each is meant to run once, in that order; a second
 * unbind() finds target already null and throws IllegalStateException.
 */
package fenmera.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarFuelHistoryActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind() sets this to null, which is how a repeated
   * unbind is detected.
   */
  private CarFuelHistoryActivity.CarAdapter.ViewHolder target;

  @UiThread
  public CarFuelHistoryActivity$CarAdapter$ViewHolder_ViewBinding(
      CarFuelHistoryActivity.CarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from source or the view has another type,
    // findRequiredViewAsType throws, and the quoted text names the field in that error.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvAccountDate = Utils.findRequiredViewAsType(source, R.id.tvAccountDate, "field 'tvAccountDate'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvSumPrice, "field 'tvSumPrice'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvFuelCost = Utils.findRequiredViewAsType(source, R.id.tvFuelCost, "field 'tvFuelCost'", TextView.class);
    target.tvRefuelingAmount = Utils.findRequiredViewAsType(source, R.id.tvRefuelingAmount, "field 'tvRefuelingAmount'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.ivNanuri = Utils.findRequiredViewAsType(source, R.id.ivNanuri, "field 'ivNanuri'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFuelHistoryActivity.CarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later unbind() call fails at the check
    // above.
    this.target = null;

    target.itemLayout = null;
    target.tvAccountDate = null;
    target.tvSumPrice = null;
    target.tvUnitPrice = null;
    target.tvFuelCost = null;
    target.tvRefuelingAmount = null;
    target.tvCarMileage = null;
    target.ivNanuri = null;
  }
}
