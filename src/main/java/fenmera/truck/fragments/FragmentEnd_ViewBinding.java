/*
 * Binds FragmentEnd's fields by id to its inflated layout and routes taps on the distance and
 * location buttons to clickDistance and clickLocation. The constructor keeps both button views so
 * that unbind can detach their listeners after it nulls the fragment's fields. Each binding can be
 * unbound once.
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

public class FragmentEnd_ViewBinding implements Unbinder {
  private FragmentEnd target;

  /**
   * Kept only so unbind can remove the click listener after the matching field in target has been
   * nulled.
   */
  private View viewDistance;

  private View viewLocation;

  @UiThread
  public FragmentEnd_ViewBinding(final FragmentEnd target, View source) {
    this.target = target;

    View view;
    target.rvlocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvlocation'", RecyclerView.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    // This view is both a field and a click source, so it is looked up once, cast, and kept before
    // the listener is attached.
    view = Utils.findRequiredView(source, R.id.btnDistance, "field 'btnDistance' and method 'clickDistance'");
    target.btnDistance = Utils.castView(view, R.id.btnDistance, "field 'btnDistance'", LinearLayout.class);
    viewDistance = view;
    // DebouncingOnClickListener drops a click that follows another before clicks are enabled
    // again, so a quick double tap calls clickDistance only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDistance();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLocation, "field 'btnLocation' and method 'clickLocation'");
    target.btnLocation = Utils.castView(view, R.id.btnLocation, "field 'btnLocation'", LinearLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLocation();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tvDis, "field 'tvDis'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tvLoc, "field 'tvLoc'", TextView.class);
    target.ivRadioLoc = Utils.findRequiredViewAsType(source, R.id.ivRadioLoc, "field 'ivRadioLoc'", ImageView.class);
    target.ivRadioDis = Utils.findRequiredViewAsType(source, R.id.ivRadioDis, "field 'ivRadioDis'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEnd target = this.target;
    // Throws on a second call; target is cleared before the fields so the same binding cannot run
    // twice.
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

    // Detaching the listeners stops later taps from calling into a fragment whose fields are
    // already null.
    viewDistance.setOnClickListener(null);
    viewDistance = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
