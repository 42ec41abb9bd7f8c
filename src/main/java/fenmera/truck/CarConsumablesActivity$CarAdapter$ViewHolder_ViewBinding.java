/*
 * Looks up the seven views of one list row inside the row's root view and stores them in the
 * holder's fields; unbind later clears those fields again. The constructor must run before the
 * holder's fields are read, and unbind may run only once per binding.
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

public class CarConsumablesActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarConsumablesActivity.CarAdapter.ViewHolder target;

  @UiThread
  public CarConsumablesActivity$CarAdapter$ViewHolder_ViewBinding(
      CarConsumablesActivity.CarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has the wrong class. A layout change therefore fails here rather than as a later null.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvAccountDate = Utils.findRequiredViewAsType(source, R.id.tvAccountDate, "field 'tvAccountDate'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvSumPrice, "field 'tvSumPrice'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tvPartName, "field 'tvPartName'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.ivNanuri = Utils.findRequiredViewAsType(source, R.id.ivNanuri, "field 'ivNanuri'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConsumablesActivity.CarAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.tvAccountDate = null;
    target.tvCarMileage = null;
    target.tvSumPrice = null;
    target.tvPartName = null;
    target.tvMemo = null;
    target.ivNanuri = null;
  }
}
