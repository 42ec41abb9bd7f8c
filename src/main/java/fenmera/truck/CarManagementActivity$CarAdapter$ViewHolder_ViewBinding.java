/*
 * Connects a car-list row holder to its ten child views and later releases them. The constructor
 * finds each id in the row view and checks its class. It throws if any view is missing or of
 * another type, so the row layout must contain all ten. unbind nulls every field and throws on a
 * second call, when target is already null.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarManagementActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarManagementActivity.CarAdapter.ViewHolder target;

  @UiThread
  public CarManagementActivity$CarAdapter$ViewHolder_ViewBinding(
      CarManagementActivity.CarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvMainSeq = Utils.findRequiredViewAsType(source, R.id.tvMainSeq, "field 'tvMainSeq'", TextView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tvCarCode, "field 'tvCarCode'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.btnAcc07 = Utils.findRequiredViewAsType(source, R.id.btnAcc07, "field 'btnAcc07'", ImageButton.class);
    target.btnCarEdit = Utils.findRequiredViewAsType(source, R.id.btnCarEdit, "field 'btnCarEdit'", Button.class);
    target.btnCarDel = Utils.findRequiredViewAsType(source, R.id.btnCarDel, "field 'btnCarDel'", Button.class);
    target.btnCarMain = Utils.findRequiredViewAsType(source, R.id.btnCarMain, "field 'btnCarMain'", Button.class);
    target.ivNanuri = Utils.findRequiredViewAsType(source, R.id.ivNanuri, "field 'ivNanuri'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManagementActivity.CarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and cleared before the fields are nulled, which marks the
    // binding as used up. Any repeat call then stops at the check above.
    this.target = null;

    target.itemLayout = null;
    target.tvMainSeq = null;
    target.tvCarCode = null;
    target.tvCarName = null;
    target.tvCarNo = null;
    target.btnAcc07 = null;
    target.btnCarEdit = null;
    target.btnCarDel = null;
    target.btnCarMain = null;
    target.ivNanuri = null;
  }
}
