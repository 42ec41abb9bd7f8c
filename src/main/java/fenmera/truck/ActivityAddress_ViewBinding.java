/*
 * Connects an ActivityAddress screen's views to its fields and sends two views' clicks to its
 * handler methods, then undoes all of it on unbind. The constructor finds each view by id under
 * the given root and fails at once if a view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind may run only once; a second
 * call throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAddress_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ActivityAddress target;

  /**
   * Same view objects the listeners were attached to, kept here only so unbind can remove those
   * listeners.
   */
  private View ibTextDeleteView;
  private View ivPopupCloseView;

  @UiThread
  public ActivityAddress_ViewBinding(ActivityAddress target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAddress_ViewBinding(final ActivityAddress target, View source) {
    this.target = target;

    View view;
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibTextDelete, "field 'ibTextDelete' and method 'clickIbTextDelete'");
    target.ibTextDelete = Utils.castView(view, R.id.ibTextDelete, "field 'ibTextDelete'", ImageButton.class);
    ibTextDeleteView = view;
    // Each accepted click is forwarded to the activity; the debouncing base class filters clicks
    // that arrive back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIbTextDelete();
      }
    });
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.llNoResult, "field 'llNoResult'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.tvAddrCount = Utils.findRequiredViewAsType(source, R.id.tvAddrCount, "field 'tvAddrCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The close icon gets only a click handler and no field on the activity, so this local
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.ivPopupClose, "method 'clickIvPopupClose'");
    ivPopupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvPopupClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddress target = this.target;
    // Reading and clearing target first makes a repeated unbind throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddress = null;
    target.ibTextDelete = null;
    target.llHelp = null;
    target.llNoResult = null;
    target.llResult = null;
    target.tvAddrCount = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the view
    // tree no longer holds the activity through them.
    ibTextDeleteView.setOnClickListener(null);
    ibTextDeleteView = null;
    ivPopupCloseView.setOnClickListener(null);
    ivPopupCloseView = null;
  }
}
