/*
 * ButterKnife binding for the adapter's row holder. The constructor finds the row layout, the
 * label and the checkbox inside the inflated item view and stores them on the holder. unbind later
 * clears those fields, and calling it a second time throws.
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

public class NMTypeActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
    private NMTypeActivity.Adapter.ViewHolder target;

    @UiThread
    public NMTypeActivity$Adapter$ViewHolder_ViewBinding(NMTypeActivity.Adapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another class; the quoted text
        // names the field in that error.
        target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
        target.tvTon = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'tvTon'", TextView.class);
        target.cbTon = Utils.findRequiredViewAsType(source, R.id.cb_ton, "field 'cbTon'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NMTypeActivity.Adapter.ViewHolder target = this.target;
        if (target != null) {
            // Clearing target first means a repeated unbind skips this branch and reaches the
            // exception below.
            this.target = null;
            target.row = null;
            target.tvTon = null;
            target.cbTon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
