/*
 * Connects CompInfoActivity's nine TextView fields to views found by id under a root view and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as root,
 * so it finds the views only after setContentView. unbind works once; a second call throws because
 * target is nulled on the first.
 */
package fenmera.truck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CompInfoActivity_ViewBinding implements Unbinder {
  private CompInfoActivity target;

  @UiThread
  public CompInfoActivity_ViewBinding(CompInfoActivity target) {
    // The decor view spans the whole window, including the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompInfoActivity_ViewBinding(CompInfoActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted text names the field in
    // that error.
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_subject_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_num, "field 'tv_subject_num'", TextView.class);
    target.tv_owner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tv_owner'", TextView.class);
    target.tv_zipcode = Utils.findRequiredViewAsType(source, R.id.tv_zipcode, "field 'tv_zipcode'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_bussiness = Utils.findRequiredViewAsType(source, R.id.tv_bussiness, "field 'tv_bussiness'", TextView.class);
    target.tv_business_type = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tv_business_type'", TextView.class);
    target.tv_tel_num = Utils.findRequiredViewAsType(source, R.id.tv_tel_num, "field 'tv_tel_num'", TextView.class);
    target.tv_fax_num = Utils.findRequiredViewAsType(source, R.id.tv_fax_num, "field 'tv_fax_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoActivity target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after the bindings are
    // cleared.
    target.tv_subject = null;
    target.tv_subject_num = null;
    target.tv_owner = null;
    target.tv_zipcode = null;
    target.tv_address = null;
    target.tv_bussiness = null;
    target.tv_business_type = null;
    target.tv_tel_num = null;
    target.tv_fax_num = null;
  }
}
