/*
 * Fills the seven view fields of the list row holder from the row's inflated view, and clears them
 * again on unbind. ButterKnife.bind(this, itemView) in the holder's constructor finds this class
 * by name and runs its constructor.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenmera.truck.R;

public class FragmentNanuri$NanuriAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentNanuri.NanuriAdapter.ViewHolder target;

  @UiThread
  public FragmentNanuri$NanuriAdapter$ViewHolder_ViewBinding(
      FragmentNanuri.NanuriAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source with the given type. If it doesn't,
    // findRequiredViewAsType throws, and the message names the field.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvReple = Utils.findRequiredViewAsType(source, R.id.tvReple, "field 'tvReple'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNanuri.NanuriAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.tvMemo = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvCount = null;
    target.tvReple = null;
  }
}
