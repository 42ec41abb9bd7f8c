package fenmera.truck.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Binds the order list and its header. btn_lookup, btn_lookup_02 and tv_bank are both fields and
 * the triggers of clickOrder, clickReflesh and clickBank.
 */
public class FragmentLookup_ViewBinding implements Unbinder {
  private FragmentLookup target;

  private View viewBtnLookup;

  private View viewBtnLookup02;

  private View viewTvBank;

  private View viewBtnLookup03;

  @UiThread
  public FragmentLookup_ViewBinding(final FragmentLookup target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyMiddle, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rv_lookup, "field 'rvLookup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_lookup, "field 'btnOrder' and method 'clickOrder'");
    target.btnOrder = Utils.castView(view, R.id.btn_lookup, "field 'btnOrder'", LinearLayout.class);
    viewBtnLookup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lookup_02, "field 'btnReflesh' and method 'clickReflesh'");
    target.btnReflesh = Utils.castView(view, R.id.btn_lookup_02, "field 'btnReflesh'", LinearLayout.class);
    viewBtnLookup02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReflesh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'clickBank'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    viewTvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lookup_03, "method 'clickSort'");
    viewBtnLookup03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.ivReflesh = Utils.findRequiredViewAsType(source, R.id.ivReflesh, "field 'ivReflesh'", ImageView.class);
    target.pbReflesh = Utils.findRequiredViewAsType(source, R.id.pbReflesh, "field 'pbReflesh'", ProgressBar.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.ivOrder, "field 'ivOrder'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLookup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.rvLookup = null;
    target.btnOrder = null;
    target.btnReflesh = null;
    target.tvBank = null;
    target.tvEmpty = null;
    target.ivReflesh = null;
    target.pbReflesh = null;
    target.ivOrder = null;
    target.tvOrder = null;

    viewBtnLookup.setOnClickListener(null);
    viewBtnLookup = null;
    viewBtnLookup02.setOnClickListener(null);
    viewBtnLookup02 = null;
    viewTvBank.setOnClickListener(null);
    viewTvBank = null;
    viewBtnLookup03.setOnClickListener(null);
    viewBtnLookup03 = null;
  }
}
