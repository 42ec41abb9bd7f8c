/*
 * Connects a FragmentEnd row holder to its row layout: the constructor finds the row container,
 * label and check box by id and stores them in the holder's fields, and unbind clears them again.
 * A lookup fails with an exception naming the field if the id is missing or has another view type.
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

public class FragmentEnd$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentEnd.Adapter.ViewHolder target;

  @UiThread
  public FragmentEnd$Adapter$ViewHolder_ViewBinding(FragmentEnd.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.tvTon = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'tvTon'", TextView.class);
    target.cbTon = Utils.findRequiredViewAsType(source, R.id.cb_ton, "field 'cbTon'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEnd.Adapter.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.tvTon = null;
    target.cbTon = null;
  }
}
