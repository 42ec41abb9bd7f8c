/*
 * Fills BalanceActivity's seven view fields from a root view and routes taps on the start-date,
 * end-date and withdraw buttons to ClickStartDate, ClickEndDate and ClickWithdraw. Each lookup is
 * required and the typed ones are cast and checked, so a layout missing an id or holding the wrong
 * view type fails at bind time. The three clickable views are kept in fields so unbind can remove
 * their listeners, because the withdraw button has no activity field to reach it through. unbind
 * nulls the injected fields and throws if it runs twice.
 */
package fenmera.truck;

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

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View startDateClickView;
  private View endDateClickView;
  private View withdrawClickView;

  /**
   * Uses the decor view, so BalanceActivity calls bind only after setContentView.
   */
  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyMiddle, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvBalance = Utils.findRequiredViewAsType(source, R.id.rvBalance, "field 'rvBalance'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the field and the listener refer
    // to the same button.
    view = Utils.findRequiredView(source, R.id.btn_date_start, "field 'btnDateStart' and method 'ClickStartDate'");
    target.btnDateStart = Utils.castView(view, R.id.btn_date_start, "field 'btnDateStart'", Button.class);
    startDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_date_end, "field 'btnDateEnd' and method 'ClickEndDate'");
    target.btnDateEnd = Utils.castView(view, R.id.btn_date_end, "field 'btnDateEnd'", Button.class);
    endDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickEndDate();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // The withdraw button is only clicked, never stored on the activity, so this kept reference is
    // the only way to clear its listener.
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "method 'ClickWithdraw'");
    withdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind throw rather than run
    // twice.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.rvBalance = null;
    target.btnDateStart = null;
    target.btnDateEnd = null;
    target.tvTotal = null;
    target.tvBank = null;
    target.tvNumber = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target captured in the constructor.
    startDateClickView.setOnClickListener(null);
    startDateClickView = null;
    endDateClickView.setOnClickListener(null);
    endDateClickView = null;
    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;
  }
}
