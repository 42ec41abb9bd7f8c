/*
 * Stores the chosen popup title in the fragment's up__ or down__ field, shows it on the anchor
 * button, and then reruns calculateStart, calculateEnd and calculateCheck.
 */
package fenmera.truck.fragments;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

class FragmentOrderRegAreaMenuListener implements PopupMenu.OnMenuItemClickListener {
    final FragmentOrderRegAreaCallback parent;
    FragmentOrderRegAreaMenuListener(FragmentOrderRegAreaCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // up comes from the callback that built the popup. Returning true below marks the click as
        // handled.
        if (parent.up) {
            parent.fragment.up__ = String.valueOf(item.getTitle());
            parent.anchor.setText(parent.fragment.up__);
        }
        else {
            parent.fragment.down__ = String.valueOf(item.getTitle());
            parent.anchor.setText(parent.fragment.down__);
        }

        parent.fragment.calculateStart();
        parent.fragment.calculateEnd();
        parent.fragment.calculateCheck();

        return true;
    }
}
