/*
 * Looks up seven views inside one repair-list row and stores them in that row's ViewHolder fields,
 * then clears those fields again on unbind.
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

public class CarRepairActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarRepairActivity.CarAdapter.ViewHolder target;

  @UiThread
  public CarRepairActivity$CarAdapter$ViewHolder_ViewBinding(
      CarRepairActivity.CarAdapter.ViewHolder target, View source) {
    // The source is the row's own layout, so the ids resolve only within that row.
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row layout lacks the id or the view is
    // of another type.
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
    CarRepairActivity.CarAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the row's views from the holder.
    target.itemLayout = null;
    target.tvAccountDate = null;
    target.tvCarMileage = null;
    target.tvSumPrice = null;
    target.tvPartName = null;
    target.tvMemo = null;
    target.ivNanuri = null;
  }
}
