/*
 * Applies a sido choice from the popup: it stores the title in up_ or down_, shows it on the
 * anchor, clears the matching up__ or down__ value, and resets that button's text to the sido__
 * string. Clearing those keeps a value chosen under the old sido from staying selected after the
 * sido changes.
 */
package fenmera.truck.fragments;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import fenmera.truck.R;

class FragmentOrderRegSidoMenuListener implements PopupMenu.OnMenuItemClickListener {
    final FragmentOrderRegSidoCallback parent;
    FragmentOrderRegSidoMenuListener(FragmentOrderRegSidoCallback o) {
        this.parent = o;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (parent.up) {
            parent.fragment.up_ = String.valueOf(item.getTitle());
            parent.anchor.setText(parent.fragment.up_);
            parent.fragment.up__ = "";
            parent.fragment.btnSidoStart__.setText(R.string.sido__);
        }
        else {
            parent.fragment.down_ = String.valueOf(item.getTitle());
            parent.anchor.setText(parent.fragment.down_);
            parent.fragment.down__ = "";
            parent.fragment.btnSidoEnd__.setText(R.string.sido__);
        }

        // Recalculation runs after both the new sido and its cleared sub-value are set, so the
        // calculations see the reset state.
        parent.fragment.calculateStart();
        parent.fragment.calculateEnd();
        parent.fragment.calculateCheck();

        return true;
    }
}
