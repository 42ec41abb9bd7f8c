/*
 * Fills a balance row holder's date, memo and amount text views from the row view handed to its
 * constructor. Each lookup is required and checked against TextView, so a row layout without one
 * of these ids fails when the holder is created. There is no activity-window constructor because a
 * row holder has no window. unbind nulls the three fields and throws if it is called twice.
 */
package fenmera.truck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BalanceActivity$BalanceAdapter$ViewHolderNor_ViewBinding implements Unbinder {
  private BalanceActivity.BalanceAdapter.ViewHolderNor target;

  @UiThread
  public BalanceActivity$BalanceAdapter$ViewHolderNor_ViewBinding(BalanceActivity.BalanceAdapter.ViewHolderNor target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity.BalanceAdapter.ViewHolderNor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.tvDate = null;
    target.tvMemo = null;
    target.tvBalance = null;
  }
}
