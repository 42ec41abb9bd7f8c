/*
 * Assigns the tonnage screen's grid field by id and clears it on unbind. The one-argument
 * constructor searches the activity's whole decor view. Each binding can be unbound once, after
 * which the field is null.
 */
package fenmera.truck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NMTonActivity_ViewBinding implements Unbinder {
    private NMTonActivity target;

    @UiThread
    public NMTonActivity_ViewBinding(NMTonActivity target) {
        // Searching from the window's root view finds any view in the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NMTonActivity_ViewBinding(NMTonActivity target, View source) {
        this.target = target;

        target.rvTon = Utils.findRequiredViewAsType(source, R.id.rv_ton, "field 'rvTon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NMTonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTon = null;
    }
}
