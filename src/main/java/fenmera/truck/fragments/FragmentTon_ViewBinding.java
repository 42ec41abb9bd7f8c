/*
 * Wires FragmentTon to its layout. The constructor stores the RecyclerView in rvTon and routes
 * clicks on btnClose to cliskClose. unbind clears that field and removes the click listener, so
 * the fragment and button no longer reference each other.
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

public class FragmentTon_ViewBinding implements Unbinder {
  private FragmentTon target;

  private View viewBtnClose;

  @UiThread
  public FragmentTon_ViewBinding(final FragmentTon target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no RecyclerView with this id.
    target.rvTon = Utils.findRequiredViewAsType(source, R.id.rv_ton, "field 'rvTon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'cliskClose'");
    viewBtnClose = view;
    // The debouncing listener filters rapid repeat clicks, so one burst of taps posts a single
    // Close.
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
    FragmentTon target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTon = null;

    // Removing the listener drops the reference to the fragment that it holds.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
