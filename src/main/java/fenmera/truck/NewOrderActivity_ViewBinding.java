/*
 * Assigns NewOrderActivity's nine views from the given root to its fields and clears them again in
 * unbind; no click listeners are installed here, because the activity sets up its button itself.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewOrderActivity_ViewBinding implements Unbinder {
  private NewOrderActivity target;

  /**
   * Looks views up under the window's decor view, so the layout must be set before binding.
   */
  @UiThread
  public NewOrderActivity_ViewBinding(NewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderActivity_ViewBinding(NewOrderActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws an error naming the quoted field.
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first turns a repeated unbind into an IllegalStateException instead of a
    // silent second pass.
    NewOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views; the views themselves are left untouched.
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvGoods = null;
    target.tvFee = null;
    target.tvDistance = null;
    target.tvCarType = null;
    target.tvCommission = null;
    target.tvTime = null;
    target.btnOk = null;
  }
}
