/*
 * Connects the activity's tvMyBuzInfo field to the view with id tvMyBuzInfo, found in the window's
 * decor view, and clears it again on unbind.
 */
package fenmera.truck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TaxInvoiceMakeActivity_ViewBinding implements Unbinder {
  private TaxInvoiceMakeActivity target;

  @UiThread
  public TaxInvoiceMakeActivity_ViewBinding(TaxInvoiceMakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaxInvoiceMakeActivity_ViewBinding(TaxInvoiceMakeActivity target, View source) {
    this.target = target;

    target.tvMyBuzInfo = Utils.findRequiredViewAsType(source, R.id.tvMyBuzInfo, "field 'tvMyBuzInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxInvoiceMakeActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyBuzInfo = null;
  }
}
