/*
 * Wires FragmentType to its layout. The constructor stores the RecyclerView in rvType and sends
 * btnClose clicks to cliskClose. unbind clears the field and removes the click listener, so
 * neither side keeps the other.
 */
package fenmera.truck.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenmera.truck.R;

public class FragmentType_ViewBinding implements Unbinder {
  private FragmentType target;

  private View viewBtnClose;

  @UiThread
  public FragmentType_ViewBinding(final FragmentType target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no RecyclerView with this id.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'cliskClose'");
    viewBtnClose = view;
    // The debouncing listener filters rapid repeat taps, so one burst posts a single Close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cliskClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentType target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;

    // Removing the listener drops its hold on the fragment.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
