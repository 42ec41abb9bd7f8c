package fenmera.truck.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenmera.truck.R;

/**
 * Binds the history list and its header. The two date buttons and btnSort are both fields and
 * the triggers of ClickStartDate, ClickEndDate and clickSort.
 */
public class FragmentHistory_ViewBinding implements Unbinder {
  private FragmentHistory target;

  private View viewBtnDateStart;

  private View viewBtnDateEnd;

  private View viewBtnSort;

  @UiThread
  public FragmentHistory_ViewBinding(final FragmentHistory target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyMiddle, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tvTotalAmt, "field 'tvTotalAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_date_start, "field 'btnDateStart' and method 'ClickStartDate'");
    target.btnDateStart = Utils.castView(view, R.id.btn_date_start, "field 'btnDateStart'", Button.class);
    viewBtnDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_date_end, "field 'btnDateEnd' and method 'ClickEndDate'");
    target.btnDateEnd = Utils.castView(view, R.id.btn_date_end, "field 'btnDateEnd'", Button.class);
    viewBtnDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSort, "field 'btnSort' and method 'clickSort'");
    target.btnSort = Utils.castView(view, R.id.btnSort, "field 'btnSort'", Button.class);
    viewBtnSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.tvTotalAmt = null;
    target.btnDateStart = null;
    target.btnDateEnd = null;
    target.btnSort = null;

    viewBtnDateStart.setOnClickListener(null);
    viewBtnDateStart = null;
    viewBtnDateEnd.setOnClickListener(null);
    viewBtnDateEnd = null;
    viewBtnSort.setOnClickListener(null);
    viewBtnSort = null;
  }
}
