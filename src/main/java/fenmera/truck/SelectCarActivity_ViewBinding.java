/*
 * Connects a SelectCarActivity to its layout with ButterKnife. The tab layout, OK button and pager
 * are stored in the activity's fields. The btnAll view forwards debounced clicks to clickAll
 * without being kept as a field. unbind nulls those fields and detaches the listener, and it may
 * run only once.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SelectCarActivity_ViewBinding implements Unbinder {
  private SelectCarActivity target;

  private View btnAllView;

  @UiThread
  public SelectCarActivity_ViewBinding(SelectCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarActivity_ViewBinding(final SelectCarActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    // The pager field is filled from the view with id container, not from an id named after the
    // field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnAll, "method 'clickAll'");
    // Held only so unbind can remove the listener; the activity has no field for this view.
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.btnOk = null;
    target.viewPager = null;

    btnAllView.setOnClickListener(null);
    btnAllView = null;
  }
}
