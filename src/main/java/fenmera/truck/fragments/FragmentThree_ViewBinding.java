/*
 * Connects FragmentThree's container and two buttons to views in its inflated layout, and sends
 * button clicks to clickBtnInfo and clickBtnReg through debouncing listeners. The constructor
 * looks up each required view by id. unbind may be called only once: it nulls the fields and
 * detaches both listeners, using the views kept in viewBtnInfo and viewBtnReg.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenmera.truck.R;

public class FragmentThree_ViewBinding implements Unbinder {
  private FragmentThree target;

  private View viewBtnInfo;

  private View viewBtnReg;

  @UiThread
  public FragmentThree_ViewBinding(final FragmentThree fragment, View source) {
    this.target = fragment;

    View view;
    fragment.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", FrameLayout.class);
    // The info button is fetched once, cast for the field, and kept for unbind so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.btnInfo, "field 'btnInfo' and method 'clickBtnInfo'");
    fragment.btnInfo = Utils.castView(view, R.id.btnInfo, "field 'btnInfo'", Button.class);
    viewBtnInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickBtnInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReg, "field 'btnReg' and method 'clickBtnReg'");
    fragment.btnReg = Utils.castView(view, R.id.btnReg, "field 'btnReg'", Button.class);
    viewBtnReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickBtnReg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentThree target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.btnInfo = null;
    target.btnReg = null;

    viewBtnInfo.setOnClickListener(null);
    viewBtnInfo = null;
    viewBtnReg.setOnClickListener(null);
    viewBtnReg = null;
  }
}
