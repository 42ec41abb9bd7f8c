/*
 * Connects a row ViewHolder to the views of its inflated row layout. The constructor finds each
 * view by id under the given source view and stores it in the holder's field, and unbind nulls
 * those fields again. Each lookup fails at construction when the id is missing from the row or the
 * view there has another type.
 */
package fenmera.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NanuriActivity$NanuriAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NanuriActivity.NanuriAdapter.ViewHolder target;

  @UiThread
  public NanuriActivity$NanuriAdapter$ViewHolder_ViewBinding(
      NanuriActivity.NanuriAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvReple = Utils.findRequiredViewAsType(source, R.id.tvReple, "field 'tvReple'", TextView.class);
    target.ivNanuri = Utils.findRequiredViewAsType(source, R.id.ivNanuri, "field 'ivNanuri'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NanuriActivity.NanuriAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the target reference is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row views.
    target.itemLayout = null;
    target.tvMemo = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvCount = null;
    target.tvReple = null;
    target.ivNanuri = null;
  }
}
