/*
 * Binds a result-row holder to its views: the constructor finds llRow and tvAddr in the row's root
 * view and stores them on the holder, and unbind clears them again. unbind may run only once,
 * because it drops the holder reference and a second call then finds it null and throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAddrKeyword$AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityAddrKeyword.AddressAdapter.ViewHolder target;

  @UiThread
  public ActivityAddrKeyword$AddressAdapter$ViewHolder_ViewBinding(
      ActivityAddrKeyword.AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llRow = Utils.findRequiredViewAsType(source, R.id.llRow, "field 'llRow'", LinearLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddrKeyword.AddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRow = null;
    target.tvAddr = null;
  }
}
