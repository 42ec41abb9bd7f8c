/*
 * Connects a tonnage-screen row holder to its views. The constructor finds the row container,
 * label and checkbox in the inflated row by id and assigns them to the holder, and unbind sets
 * them back to null. A second unbind throws.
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

public class NMTonActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
    private NMTonActivity.Adapter.ViewHolder target;

    @UiThread
    public NMTonActivity$Adapter$ViewHolder_ViewBinding(NMTonActivity.Adapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view is of
        // another type.
        target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
        target.tvTon = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'tvTon'", TextView.class);
        target.cbTon = Utils.findRequiredViewAsType(source, R.id.cb_ton, "field 'cbTon'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NMTonActivity.Adapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.row = null;
        target.tvTon = null;
        target.cbTon = null;
    }
}
