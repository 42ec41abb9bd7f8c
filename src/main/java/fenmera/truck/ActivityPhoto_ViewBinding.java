/*
 * Fills the photo screen's fields from a root view and routes taps on its close and upload buttons
 * to the activity's clickClose and clickUpload methods. The constructor does all the lookups with
 * ButterKnife's required-view helpers, so a missing id or a wrong view type fails at bind time
 * rather than later. The two button views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the injected fields, and it may run only once.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPhoto_ViewBinding implements Unbinder {
  private ActivityPhoto target;

  private View btnCloseView;
  private View btnUploadView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public ActivityPhoto_ViewBinding(ActivityPhoto target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPhoto_ViewBinding(final ActivityPhoto target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'clickClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous click has been
    // dispatched, so a quick double tap calls clickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'clickUpload'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpload();
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.btnClose = null;
    target.btnUpload = null;
    target.ivPhoto = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
