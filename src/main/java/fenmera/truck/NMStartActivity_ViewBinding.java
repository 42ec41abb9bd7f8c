/*
 * Assigns the start screen's grid field by id and clears it on unbind. The one-argument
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

public class NMStartActivity_ViewBinding implements Unbinder {
    private NMStartActivity target;

    @UiThread
    public NMStartActivity_ViewBinding(NMStartActivity target) {
        // The decor view is the window's root, so any view in the content layout can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NMStartActivity_ViewBinding(NMStartActivity target, View source) {
        this.target = target;

        target.rvlocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvlocation'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NMStartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvlocation = null;
    }
}
