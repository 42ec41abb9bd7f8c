/*
 * Binds CarMaintenanceItemActivity's views. The one-argument constructor searches the window's
 * decor view, and the other searches any root it is given. It stores the rvNanuri RecyclerView in
 * rvLookup and sends debounced clicks on ivBack to OnBackPressed. unbind clears the field and
 * removes the listener, and it throws if it has already run.
 */
package fenmera.truck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarMaintenanceItemActivity_ViewBinding implements Unbinder {
  private CarMaintenanceItemActivity target;

  /**
   * The ivBack view is kept here only so unbind can remove its click listener.
   */
  private View view2131296697;

  @UiThread
  public CarMaintenanceItemActivity_ViewBinding(CarMaintenanceItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMaintenanceItemActivity_ViewBinding(final CarMaintenanceItemActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMaintenanceItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLookup = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it holds
    // through target.
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
