/*
 * Connects an order-detail screen's layout to the fields and click handlers of
 * OrderDetailActivity. The constructor looks up each view by id inside a root view and stores it
 * into the activity's fields. For five clickable views it also installs listeners that forward to
 * activity methods, and it keeps those views in its own fields. unbind reverses this work: it
 * clears the activity's view fields and detaches the five listeners. unbind may run only once,
 * because the cleared target marks the binding as spent.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * A binding serves one bind/unbind cycle for the single activity passed to its constructor.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the activity's own field for
   * the same view is cleared separately.
   */
  private View btnCancelView;

  private View btnCallView;

  private View btnStartMapView;

  private View btnRouteMapView;

  private View btnEndMapView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; it must run after setContentView, or every required lookup throws.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, and for the listener-only views
    // further down.
    View view;
    // Each lookup throws if the id is missing under the root or the view has another type; the
    // quoted text names the field in that error.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvLclInfo = Utils.findRequiredViewAsType(source, R.id.tvLclInfo, "field 'tvLclInfo'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvHowToTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvHowToTotalMoney, "field 'tvHowToTotalMoney'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCarType01 = Utils.findRequiredViewAsType(source, R.id.tvCarType01, "field 'tvCarType01'", TextView.class);
    target.tvDockcha = Utils.findRequiredViewAsType(source, R.id.tvDockcha, "field 'tvDockcha'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    // Found as a plain View first so the same object can be cast into the field and also receive
    // the listener; the description names both bindings for the error message.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'OrderDispatch'");
    // The view with id btnCall is stored as a LinearLayout, so the layout must declare it as one
    // or castView throws.
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", LinearLayout.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OrderDispatch();
      }
    });
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvUnloadType = Utils.findRequiredViewAsType(source, R.id.tvUnloadType, "field 'tvUnloadType'", TextView.class);
    target.tvTelnumber = Utils.findRequiredViewAsType(source, R.id.tvTelnumber, "field 'tvTelnumber'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvRegDate = Utils.findRequiredViewAsType(source, R.id.tvRegDate, "field 'tvRegDate'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvHowToPay = Utils.findRequiredViewAsType(source, R.id.tvHowToPay, "field 'tvHowToPay'", TextView.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv03, "field 'iv03'", ImageView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    target.pbCaculate = Utils.findRequiredViewAsType(source, R.id.pbCaculate, "field 'pbCaculate'", ProgressBar.class);
    target.llNavi = Utils.findRequiredViewAsType(source, R.id.llNavi, "field 'llNavi'", LinearLayout.class);
    target.llSingo = Utils.findRequiredViewAsType(source, R.id.llSingo, "field 'llSingo'", LinearLayout.class);
    target.llTotalAMT = Utils.findRequiredViewAsType(source, R.id.llTotalAMT, "field 'llTotalAMT'", LinearLayout.class);
    target.tvSingo = Utils.findRequiredViewAsType(source, R.id.tvSingo, "field 'tvSingo'", TextView.class);
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.llOrderTime, "field 'llOrderTime'", LinearLayout.class);
    target.llRegDate = Utils.findRequiredViewAsType(source, R.id.llRegDate, "field 'llRegDate'", LinearLayout.class);
    target.llCustomerType = Utils.findRequiredViewAsType(source, R.id.llCustomerType, "field 'llCustomerType'", LinearLayout.class);
    // Listener-only bindings: these three views get no activity field, so this object's field is
    // the only reference unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.btnStartMap, "method 'clickStartNavi'");
    btnStartMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartNavi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRouteMap, "method 'clickKakaoMap'");
    btnRouteMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKakaoMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndMap, "method 'clickEndNavi'");
    btnEndMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndNavi();
      }
    });
  }

  /**
   * Overrides must call this implementation so the fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    // Nulling every view field stops the activity from holding its old view tree, and any use
    // after unbind shows up as a null view.
    target.tvCompany = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvLclInfo = null;
    target.tvFee = null;
    target.tvMoney = null;
    target.tvTotalMoney = null;
    target.tvHowToTotalMoney = null;
    target.tvCarType = null;
    target.tvCarType01 = null;
    target.tvDockcha = null;
    target.tvWeight = null;
    target.btnCancel = null;
    target.btnCall = null;
    target.tvGoodsType = null;
    target.tvUnloadType = null;
    target.tvTelnumber = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvRegDate = null;
    target.tvOrderTime = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvHowToPay = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.ivStartTime = null;
    target.ivEndTime = null;
    target.pbCaculate = null;
    target.llNavi = null;
    target.llSingo = null;
    target.llTotalAMT = null;
    target.tvSingo = null;
    target.tvRound = null;
    target.llOrderTime = null;
    target.llRegDate = null;
    target.llCustomerType = null;

    // Removing the listeners drops the anonymous objects that reference the activity, so views
    // still held elsewhere can no longer call into it.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnStartMapView.setOnClickListener(null);
    btnStartMapView = null;
    btnRouteMapView.setOnClickListener(null);
    btnRouteMapView = null;
    btnEndMapView.setOnClickListener(null);
    btnEndMapView = null;
  }
}
