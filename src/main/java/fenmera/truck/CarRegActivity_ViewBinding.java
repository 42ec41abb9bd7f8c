/*
 * Connects CarRegActivity's register button, three text inputs and back button to its fields and
 * click methods, and removes those links again on unbind. Both click listeners filter rapid repeat
 * taps before calling clickRegister or OnBackPressed.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarRegActivity_ViewBinding implements Unbinder {
  private CarRegActivity target;

  private View registerButtonView;

  private View backButtonView;

  @UiThread
  public CarRegActivity_ViewBinding(CarRegActivity target) {
    // Uses the window's decor view as the root for all lookups, so every bound view must be inside
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRegActivity_ViewBinding(final CarRegActivity activity, View source) {
    this.target = activity;

    View view;
    // Each lookup throws, naming the quoted field or method, if the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'clickRegister'");
    activity.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    // The clickable views are kept so that unbind can remove their listeners.
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.clickRegister();
      }
    });
    activity.etCarCode = Utils.findRequiredViewAsType(source, R.id.etCarCode, "field 'etCarCode'", EditText.class);
    activity.etCarName = Utils.findRequiredViewAsType(source, R.id.etCarName, "field 'etCarName'", EditText.class);
    activity.etCarNo = Utils.findRequiredViewAsType(source, R.id.etCarNo, "field 'etCarNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRegActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRegister = null;
    target.etCarCode = null;
    target.etCarName = null;
    target.etCarNo = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
