/*
 * Connects the invoice photo screen's image view and five buttons to its fields and sends each
 * button's clicks to its handler: close, upload, clear, camera and image select. Each lookup fails
 * at once if its id is missing or the view has a different type. The button views are also kept
 * here, so unbind can first null the activity's fields and then detach every listener. unbind may
 * run only once; a second call throws.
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

public class ActivityPhotoInvoice_ViewBinding implements Unbinder {
  private ActivityPhotoInvoice target;

  /**
   * One field per clickable view, holding the same object as the activity field, so the listeners
   * can still be removed after the activity's fields are nulled.
   */
  private View btnCloseView;
  private View btnUploadView;
  private View Button_ImageClearView;
  private View Button_CameraView;
  private View Button_ImageSelectView;

  @UiThread
  public ActivityPhotoInvoice_ViewBinding(ActivityPhotoInvoice target) {
    // The decor view is the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPhotoInvoice_ViewBinding(final ActivityPhotoInvoice target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and is used in the error message if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'clickClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // Each accepted click goes to the activity's handler; the debouncing base class filters clicks
    // that arrive back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'clickUpload'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpload();
      }
    });
    // ivPhoto is bound as a field only and has no click handler.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Button_ImageClear, "field 'Button_ImageClear' and method 'doButton_ImageClear'");
    target.Button_ImageClear = Utils.castView(view, R.id.Button_ImageClear, "field 'Button_ImageClear'", Button.class);
    Button_ImageClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doButton_ImageClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.Button_Camera, "field 'Button_Camera' and method 'doButton_Camera'");
    target.Button_Camera = Utils.castView(view, R.id.Button_Camera, "field 'Button_Camera'", Button.class);
    Button_CameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doButton_Camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.Button_ImageSelect, "field 'Button_ImageSelect' and method 'doButton_ImageSelect'");
    target.Button_ImageSelect = Utils.castView(view, R.id.Button_ImageSelect, "field 'Button_ImageSelect'", Button.class);
    Button_ImageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doButton_ImageSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPhotoInvoice target = this.target;
    // target is cleared before the views, so a repeated call fails here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnUpload = null;
    target.ivPhoto = null;
    target.Button_ImageClear = null;
    target.Button_Camera = null;
    target.Button_ImageSelect = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the
    // buttons no longer hold the activity through them.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    Button_ImageClearView.setOnClickListener(null);
    Button_ImageClearView = null;
    Button_CameraView.setOnClickListener(null);
    Button_CameraView = null;
    Button_ImageSelectView.setOnClickListener(null);
    Button_ImageSelectView = null;
  }
}
