/*
 * Looks up a bell row's card, title and checkbox in the row view and assigns them to a
 * ViewHolder's fields, then clears them on unbind. Each field must be bound before it is read, and
 * unbind may run only once.
 */
package fenmera.truck;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingBellActivity$BellAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettingBellActivity.BellAdapter.ViewHolder target;

    @UiThread
    public SettingBellActivity$BellAdapter$ViewHolder_ViewBinding(SettingBellActivity.BellAdapter.ViewHolder target,
                                                                  View source) {
        // Kept so unbind can reach the holder; a null value later marks the bindings as cleared.
        this.target = target;

        target.cvBellRow = Utils.findRequiredViewAsType(source, R.id.cvBellRow, "field 'cvBellRow'", CardView.class);
        target.tvBellTitle = Utils.findRequiredViewAsType(source, R.id.tvBellTitle, "field 'tvBellTitle'", TextView.class);
        target.cbBell = Utils.findRequiredViewAsType(source, R.id.cbBell, "field 'cbBell'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingBellActivity.BellAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind fails on the check above.
        this.target = null;

        target.cvBellRow = null;
        target.tvBellTitle = null;
        target.cbBell = null;
    }
}
