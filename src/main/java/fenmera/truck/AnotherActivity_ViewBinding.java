/*
 * Assigns AnotherActivity's tvError from a root view and clears it again on unbind. The lookup is
 * required and type-checked, so a layout without a TextView under that id fails at bind time. Only
 * one target is held, and a second unbind throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnotherActivity_ViewBinding implements Unbinder {
  private AnotherActivity target;

  /**
   * Binds against the window's decor view, which holds the layout once setContentView has run.
   */
  @UiThread
  public AnotherActivity_ViewBinding(AnotherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnotherActivity_ViewBinding(AnotherActivity target, View source) {
    this.target = target;

    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnotherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
  }
}
