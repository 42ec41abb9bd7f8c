/*
 * Binds one inflated row of the insurance list to the six fields of
 * CarInsuranceActivity.CarAdapter.ViewHolder; the ViewHolder constructor triggers it through
 * ButterKnife.bind with the row as source. No click listeners are set here, because row clicks are
 * attached in onBindViewHolder. unbind clears the fields and refuses a second call.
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

public class CarInsuranceActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarInsuranceActivity.CarAdapter.ViewHolder target;

  @UiThread
  public CarInsuranceActivity$CarAdapter$ViewHolder_ViewBinding(CarInsuranceActivity.CarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if row_car7 lacks the id or the view has another
    // type, so a layout mismatch fails when a row is created.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvAccountDate = Utils.findRequiredViewAsType(source, R.id.tvAccountDate, "field 'tvAccountDate'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvSumPrice, "field 'tvSumPrice'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.ivNanuri = Utils.findRequiredViewAsType(source, R.id.ivNanuri, "field 'ivNanuri'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInsuranceActivity.CarAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.tvAccountDate = null;
    target.tvCarMileage = null;
    target.tvSumPrice = null;
    target.tvMemo = null;
    target.ivNanuri = null;
  }
}
