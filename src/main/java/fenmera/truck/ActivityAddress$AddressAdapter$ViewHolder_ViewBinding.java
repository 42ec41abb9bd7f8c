/*
 * Wires the two row views of an ActivityAddress result row, llRow and tvAddr, onto a ViewHolder at
 * construction and clears them in unbind. The constructor fails if either id is missing or holds
 * the wrong view type. A second unbind finds target null and throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAddress$AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityAddress.AddressAdapter.ViewHolder target;

  @UiThread
  public ActivityAddress$AddressAdapter$ViewHolder_ViewBinding(
      ActivityAddress.AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llRow = Utils.findRequiredViewAsType(source, R.id.llRow, "field 'llRow'", LinearLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddress.AddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRow = null;
    target.tvAddr = null;
  }
}
