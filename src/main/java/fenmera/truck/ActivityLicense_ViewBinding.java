/*
 * Binds the license screen's single text view from a root view and clears it again on unbind. A
 * missing or wrongly typed view fails at bind time, and a second unbind throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityLicense_ViewBinding implements Unbinder {
  private ActivityLicense target;

  @UiThread
  public ActivityLicense_ViewBinding(ActivityLicense target) {
    // The decor view is the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLicense_ViewBinding(ActivityLicense target, View source) {
    this.target = target;

    target.tv_license = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tv_license'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLicense target = this.target;
    // After the first unbind target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_license = null;
  }
}
