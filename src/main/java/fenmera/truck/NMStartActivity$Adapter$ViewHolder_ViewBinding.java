/*
 * Connects a start-screen row holder to its views. The constructor finds the row container, label
 * and checkbox in the inflated row by id and stores them in the holder's fields, and unbind sets
 * those fields back to null. Each binding can be unbound once.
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

public class NMStartActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
    private NMStartActivity.Adapter.ViewHolder target;

    @UiThread
    public NMStartActivity$Adapter$ViewHolder_ViewBinding(NMStartActivity.Adapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view is of
        // another type.
        target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
        target.tvTon = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'tvTon'", TextView.class);
        target.cbTon = Utils.findRequiredViewAsType(source, R.id.cb_ton, "field 'cbTon'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NMStartActivity.Adapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the check above.
        this.target = null;

        target.row = null;
        target.tvTon = null;
        target.cbTon = null;
    }
}
