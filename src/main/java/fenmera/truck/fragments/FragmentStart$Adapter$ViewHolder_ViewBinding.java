/*
 * Wires the views of one grid row into a FragmentStart adapter ViewHolder, and later releases
 * them. The constructor looks up each view by id in the inflated row and assigns it to the
 * holder's fields, failing if an id is absent. unbind sets those fields back to null.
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

public class FragmentStart$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentStart.Adapter.ViewHolder target;

  @UiThread
  public FragmentStart$Adapter$ViewHolder_ViewBinding(FragmentStart.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.tvTon = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'tvTon'", TextView.class);
    target.cbTon = Utils.findRequiredViewAsType(source, R.id.cb_ton, "field 'cbTon'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStart.Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.tvTon = null;
    target.cbTon = null;
  }
}
