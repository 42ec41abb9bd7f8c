/*
 * Attaches the three views of a FragmentType list row to its ViewHolder fields, and detaches them
 * again. The constructor looks up each view by id in the row, and unbind nulls the fields so the
 * holder stops pointing at the row views.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenmera.truck.R;

public class FragmentType$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentType.Adapter.ViewHolder target;

  @UiThread
  public FragmentType$Adapter$ViewHolder_ViewBinding(FragmentType.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids are those of row_ton, the row layout this adapter inflates. Each lookup throws,
    // naming the field, if the view is missing or of another type.
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.tvTon = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'tvTon'", TextView.class);
    target.cbTon = Utils.findRequiredViewAsType(source, R.id.cb_ton, "field 'cbTon'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentType.Adapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.tvTon = null;
    target.cbTon = null;
  }
}
