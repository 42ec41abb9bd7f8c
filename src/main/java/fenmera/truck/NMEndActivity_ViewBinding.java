/*
 * Finds NMEndActivity's RecyclerView with id rv_location and stores it in rvlocation, searching
 * from the decor view when only the activity is given. unbind nulls the field and throws if it is
 * called a second time.
 */
package fenmera.truck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NMEndActivity_ViewBinding implements Unbinder {
  private NMEndActivity target;

  @UiThread
  public NMEndActivity_ViewBinding(NMEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NMEndActivity_ViewBinding(NMEndActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if rv_location is missing or is not a RecyclerView.
    target.rvlocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvlocation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NMEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlocation = null;
  }
}
