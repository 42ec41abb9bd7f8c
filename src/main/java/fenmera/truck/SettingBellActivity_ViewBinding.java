/*
 * Finds the activity's RecyclerView by the rvNanuri id and assigns it to rvLookup, then clears it
 * on unbind.
 */
package fenmera.truck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingBellActivity_ViewBinding implements Unbinder {
    private SettingBellActivity target;

    @UiThread
    public SettingBellActivity_ViewBinding(SettingBellActivity target) {
        // With no root given, lookups search the window's decor view, so setContentView must have
        // run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingBellActivity_ViewBinding(SettingBellActivity target, View source) {
        this.target = target;

        target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingBellActivity target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLookup = null;
    }
}
