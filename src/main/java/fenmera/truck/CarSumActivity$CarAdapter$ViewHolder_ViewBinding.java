/*
 * Binds one list row for CarSumActivity's adapter. The constructor finds five required views in
 * the row and stores them on the ViewHolder, and unbind clears them once, throwing if called
 * again.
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

public class CarSumActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarSumActivity.CarAdapter.ViewHolder target;

  @UiThread
  public CarSumActivity$CarAdapter$ViewHolder_ViewBinding(CarSumActivity.CarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has a different type. A layout
    // mismatch therefore fails when the holder is created rather than later.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvAccountDate = Utils.findRequiredViewAsType(source, R.id.tvAccountDate, "field 'tvAccountDate'", TextView.class);
    target.tvKindName = Utils.findRequiredViewAsType(source, R.id.tvKindName, "field 'tvKindName'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvSumPrice, "field 'tvSumPrice'", TextView.class);
    target.ivNanuri = Utils.findRequiredViewAsType(source, R.id.ivNanuri, "field 'ivNanuri'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSumActivity.CarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.itemLayout = null;
    target.tvAccountDate = null;
    target.tvKindName = null;
    target.tvSumPrice = null;
    target.ivNanuri = null;
  }
}
