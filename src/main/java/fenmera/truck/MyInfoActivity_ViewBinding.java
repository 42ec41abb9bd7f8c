package fenmera.truck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the TextView fields of MyInfoActivity for ButterKnife: a constructor looks up each view by
 * id and assigns it to the activity's package-private field, and unbind clears those fields again.
 * The binding keeps the target only between construction and the first unbind.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or no id will be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, when the id is missing under source or
    // the view is not a TextView, so a layout without one of these ids fails at bind time.
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvCenterCall = Utils.findRequiredViewAsType(source, R.id.tv_center_call, "field 'tvCenterCall'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvTon = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'tvTon'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvValName = Utils.findRequiredViewAsType(source, R.id.tvValName, "field 'tvValName'", TextView.class);
    target.tvValAccount = Utils.findRequiredViewAsType(source, R.id.tvValAccount, "field 'tvValAccount'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released with the activity's window after
    // unbinding.
    target.tvGroup = null;
    target.tvCenterCall = null;
    target.tvId = null;
    target.tvCarInfo = null;
    target.tvTon = null;
    target.tvPhoneNum = null;
    target.tvValName = null;
    target.tvValAccount = null;
    target.tvVersion = null;
  }
}
