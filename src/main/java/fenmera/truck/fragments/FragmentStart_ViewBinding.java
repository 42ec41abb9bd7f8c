/*
 * Connects FragmentStart's annotated fields to views in its inflated layout, and routes the two
 * tab buttons to clickDistance and clickLocation. The constructor looks up each view by id,
 * failing if one is missing. It keeps the two button views so that unbind can detach their click
 * listeners. unbind clears every field and listener, and may run only once.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenmera.truck.R;

public class FragmentStart_ViewBinding implements Unbinder {
  private FragmentStart target;

  /**
   * Kept so that unbind can remove the click listener installed on the distance button.
   */
  private View viewBtnDistance;

  private View viewBtnLocation;

  @UiThread
  public FragmentStart_ViewBinding(final FragmentStart fragment, View source) {
    this.target = fragment;

    View view;
    fragment.rvlocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvlocation'", RecyclerView.class);
    fragment.llDistance = Utils.findRequiredViewAsType(source, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    // The button is looked up once and serves both as the field and as the click source, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btnDistance, "field 'btnDistance' and method 'clickDistance'");
    fragment.btnDistance = Utils.castView(view, R.id.btnDistance, "field 'btnDistance'", LinearLayout.class);
    viewBtnDistance = view;
    // Debouncing listener: a rapid repeat tap is dropped instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickDistance();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLocation, "field 'btnLocation' and method 'clickLocation'");
    fragment.btnLocation = Utils.castView(view, R.id.btnLocation, "field 'btnLocation'", LinearLayout.class);
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickLocation();
      }
    });
    fragment.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    fragment.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    fragment.tvDis = Utils.findRequiredViewAsType(source, R.id.tvDis, "field 'tvDis'", TextView.class);
    fragment.tvLoc = Utils.findRequiredViewAsType(source, R.id.tvLoc, "field 'tvLoc'", TextView.class);
    fragment.ivRadioLoc = Utils.findRequiredViewAsType(source, R.id.ivRadioLoc, "field 'ivRadioLoc'", ImageView.class);
    fragment.ivRadioDis = Utils.findRequiredViewAsType(source, R.id.ivRadioDis, "field 'ivRadioDis'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStart target = this.target;
    // Guards against a second unbind, when every field has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlocation = null;
    target.llDistance = null;
    target.btnDistance = null;
    target.btnLocation = null;
    target.seekBar = null;
    target.tvDistance = null;
    target.tvDis = null;
    target.tvLoc = null;
    target.ivRadioLoc = null;
    target.ivRadioDis = null;

    // The listeners are detached after the fields are nulled, so this step uses the saved views
    // and not the cleared fields.
    viewBtnDistance.setOnClickListener(null);
    viewBtnDistance = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
  }
}
