/*
 * Binds CarManagementActivity's views. The one-argument constructor searches the window's decor
 * view, and the other searches any root it is given. It fills six view fields and attaches
 * debounced click listeners: btnCarReg calls clickWrite and ivBack calls OnBackPressed. Both views
 * are kept in fields so unbind can detach the listeners. Every lookup throws if its id is missing
 * or the view has another type, so the layout must contain them all.
 */
package fenmera.truck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarManagementActivity_ViewBinding implements Unbinder {
  private CarManagementActivity target;

  private View view2131296401;

  private View view2131296697;

  @UiThread
  public CarManagementActivity_ViewBinding(CarManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManagementActivity_ViewBinding(final CarManagementActivity target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    // btnCarReg is both a field and a click target. The view is found once, cast to TextView for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnCarReg, "field 'btnCarReg' and method 'clickWrite'");
    target.btnCarReg = Utils.castView(view, R.id.btnCarReg, "field 'btnCarReg'", TextView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWrite();
      }
    });
    target.tvTotalCar = Utils.findRequiredViewAsType(source, R.id.tvTotalCar, "field 'tvTotalCar'", TextView.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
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
    // unbind works only once, because a second call finds target null and throws. It nulls the six
    // fields and removes both listeners, so neither view keeps a reference back to the activity.
    CarManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.refreshLayout = null;
    target.rvLookup = null;
    target.btnCarReg = null;
    target.tvTotalCar = null;
    target.tvNoSearch = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
