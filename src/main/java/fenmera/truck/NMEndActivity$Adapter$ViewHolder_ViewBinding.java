/*
 * Binds the three views of one grid cell (a row container, a label and a checkbox) into
 * NMEndActivity.Adapter.ViewHolder and releases them in unbind. The holder passes its own item
 * view as source, so the lookups are confined to that single cell.
 */
package fenmera.truck;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NMEndActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private NMEndActivity.Adapter.ViewHolder target;

  @UiThread
  public NMEndActivity$Adapter$ViewHolder_ViewBinding(NMEndActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.tvTon = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'tvTon'", TextView.class);
    target.cbTon = Utils.findRequiredViewAsType(source, R.id.cb_ton, "field 'cbTon'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NMEndActivity.Adapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.tvTon = null;
    target.cbTon = null;
  }
}
