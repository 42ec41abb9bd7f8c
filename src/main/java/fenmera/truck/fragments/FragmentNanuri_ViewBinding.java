/*
 * Binds FragmentNanuri's container, refresh, list, search and button views by id, and routes
 * clicks on the write, sort and search buttons to clickWrite, clickSort and clickSearch. The three
 * clickable views are also kept in fields of this class, so unbind can remove their listeners
 * after the target's fields are nulled. Some field names differ from their ids (rvLookup from
 * rvNanuri, etSearch from etNanuri, linearLayout from parant), so renaming a layout id must be
 * matched here.
 */
package fenmera.truck.fragments;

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

import fenmera.truck.R;

public class FragmentNanuri_ViewBinding implements Unbinder {
  private FragmentNanuri target;

  /**
   * These are held separately because the target's button fields are nulled before the listeners
   * are removed.
   */
  private View writeClickView;
  private View sortClickView;
  private View searchClickView;

  @UiThread
  public FragmentNanuri_ViewBinding(final FragmentNanuri target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    // The view is looked up once and used for both the field and the click binding, so the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.btnWrite, "field 'btnWrite' and method 'clickWrite'");
    target.btnWrite = Utils.castView(view, R.id.btnWrite, "field 'btnWrite'", Button.class);
    writeClickView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so one tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this anonymous class can capture it; the fragment's handler is called
        // directly.
        target.clickWrite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSort, "field 'btnSort' and method 'clickSort'");
    target.btnSort = Utils.castView(view, R.id.btnSort, "field 'btnSort'", Button.class);
    sortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'clickSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etNanuri, "field 'etSearch'", EditText.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNanuri target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.refreshLayout = null;
    target.rvLookup = null;
    target.btnWrite = null;
    target.btnSort = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.tvNoSearch = null;

    // Removing the listeners stops the views from keeping a path back to the unbound fragment.
    writeClickView.setOnClickListener(null);
    writeClickView = null;
    sortClickView.setOnClickListener(null);
    sortClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
