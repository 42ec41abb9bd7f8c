/*
 * Connects a maintenance-item row holder to its two text views and later releases them. The
 * constructor looks up tvCheckListName and tvExchangeCycle in the row view passed as source, and
 * throws if either id is missing. unbind clears both fields and works only once. A second call
 * throws because target is already null.
 */
package fenmera.truck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarMaintenanceItemActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarMaintenanceItemActivity.CarAdapter.ViewHolder target;

  @UiThread
  public CarMaintenanceItemActivity$CarAdapter$ViewHolder_ViewBinding(
      CarMaintenanceItemActivity.CarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCheckListName = Utils.findRequiredViewAsType(source, R.id.tvCheckListName, "field 'tvCheckListName'", TextView.class);
    target.tvExchangeCycle = Utils.findRequiredViewAsType(source, R.id.tvExchangeCycle, "field 'tvExchangeCycle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMaintenanceItemActivity.CarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckListName = null;
    target.tvExchangeCycle = null;
  }
}
