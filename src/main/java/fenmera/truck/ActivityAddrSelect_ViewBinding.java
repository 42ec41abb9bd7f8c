/*
 * Binds ActivityAddrSelect's views for ButterKnife. The constructor looks up six required views by
 * id and stores them in the activity's fields, then attaches a click handler to the close icon
 * that calls clickIvPopupClose. unbind reverses this by nulling the fields and detaching the
 * listener, and it can run only once.
 */
package fenmera.truck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAddrSelect_ViewBinding implements Unbinder {
  private ActivityAddrSelect target;

  /**
   * Kept so unbind can remove the close-icon listener; until then the view holds the listener,
   * which refers to the activity.
   */
  private View view7f0901c4;

  @UiThread
  public ActivityAddrSelect_ViewBinding(ActivityAddrSelect target) {
    // Uses the window's decor view as the search root, so every bound id must be found somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAddrSelect_ViewBinding(final ActivityAddrSelect target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.llProgressBar, "field 'llProgressBar'", LinearLayout.class);
    target.llResultError = Utils.findRequiredViewAsType(source, R.id.llResultError, "field 'llResultError'", LinearLayout.class);
    target.tvPopupType = Utils.findRequiredViewAsType(source, R.id.tvPopupType, "field 'tvPopupType'", TextView.class);
    target.tvPopupTitle = Utils.findRequiredViewAsType(source, R.id.tvPopupTitle, "field 'tvPopupTitle'", TextView.class);
    target.tvResultErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvResultErrorMsg, "field 'tvResultErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPopupClose, "method 'clickIvPopupClose'");
    view7f0901c4 = view;
    // A debouncing listener, so a quick double tap on the close icon does not call
    // clickIvPopupClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickIvPopupClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddrSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llProgressBar = null;
    target.llResultError = null;
    target.tvPopupType = null;
    target.tvPopupTitle = null;
    target.tvResultErrorMsg = null;

    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}
