/*
 * Binds the views of LayoutActivity's layout to its fields and releases them again. The
 * constructor looks up each id under the source view, which defaults to the window's decor view,
 * and stores it in the matching target field. unbind clears the same fields and may be called only
 * once; a second call throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LayoutActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, and that null is what the already-cleared check tests.
     */
    private LayoutActivity target;

    @UiThread
    public LayoutActivity_ViewBinding(LayoutActivity target)
    {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public LayoutActivity_ViewBinding(LayoutActivity target, View source)
    {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing or its view is
        // not of the requested class, so the layout must contain all eight ids.
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
        target.tvBig = Utils.findRequiredViewAsType(source, R.id.tvBig, "field 'tvBig'", TextView.class);
        target.tvBig_ = Utils.findRequiredViewAsType(source, R.id.tvBig_, "field 'tvBig_'", TextView.class);
        // These three are stored as plain View, so no type check is made for them.
        target.icNormal = Utils.findRequiredView(source, R.id.icNormal, "field 'icNormal'");
        target.icBig = Utils.findRequiredView(source, R.id.icBig, "field 'icBig'");
        target.icBig_ = Utils.findRequiredView(source, R.id.icBig_, "field 'icBig_'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LayoutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSave = null;
        target.seekbar = null;
        target.tvNormal = null;
        target.tvBig = null;
        target.tvBig_ = null;
        target.icNormal = null;
        target.icBig = null;
        target.icBig_ = null;
    }
}
