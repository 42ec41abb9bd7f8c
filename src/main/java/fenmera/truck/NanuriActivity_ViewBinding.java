/*
 * Wires NanuriActivity's fields and click handlers to the views of its window. The constructor
 * finds each view by id, stores it in the activity's field, and attaches debounced listeners that
 * call clickWrite, clickSort, clickSearch, clickNotice and clickNews. It keeps each clicked view
 * so that unbind can detach those listeners and null every field. A lookup fails at construction
 * when an id is missing or the view has another type.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NanuriActivity_ViewBinding implements Unbinder {
  private NanuriActivity target;

  private View viewWrite;

  private View viewSort;

  private View viewSearch;

  private View viewNotice;

  private View viewNews;

  @UiThread
  public NanuriActivity_ViewBinding(NanuriActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NanuriActivity_ViewBinding(final NanuriActivity target, View source) {
    this.target = target;

    View view;
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.llWrite = Utils.findRequiredViewAsType(source, R.id.llWrite, "field 'llWrite'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    // A view that needs both a field and a click handler is found once and then cast for the
    // field, and the plain View reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnWrite, "field 'btnWrite' and method 'clickWrite'");
    target.btnWrite = Utils.castView(view, R.id.btnWrite, "field 'btnWrite'", Button.class);
    viewWrite = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWrite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSort, "field 'btnSort' and method 'clickSort'");
    target.btnSort = Utils.castView(view, R.id.btnSort, "field 'btnSort'", Button.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'clickSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etNanuri, "field 'etSearch'", EditText.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    // btnNotice and btnNews have no field in the activity, so only a listener is attached, and the
    // view is kept so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btnNotice, "method 'clickNotice'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNews, "method 'clickNews'");
    viewNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNews();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NanuriActivity target = this.target;
    // A second unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFilter = null;
    target.llWrite = null;
    target.linearLayout = null;
    target.refreshLayout = null;
    target.rvLookup = null;
    target.btnWrite = null;
    target.btnSort = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.tvNoSearch = null;

    // Removing the listeners drops the anonymous classes, which still reference the activity
    // through target.
    viewWrite.setOnClickListener(null);
    viewWrite = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewNews.setOnClickListener(null);
    viewNews = null;
  }
}
