/*
 * ButterKnife binding for the activity: it finds the RecyclerView for rvType, and unbind clears
 * it. A second unbind throws because target is already null.
 */
package fenmera.truck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NMTypeActivity_ViewBinding implements Unbinder {
    private NMTypeActivity target;

    @UiThread
    public NMTypeActivity_ViewBinding(NMTypeActivity activity) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NMTypeActivity_ViewBinding(NMTypeActivity target, View source) {
        this.target = target;
        // Throws if rv_type is absent or is not a RecyclerView.
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NMTypeActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rvType = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
