/*
 * Connects MyOrderDetailActivity's view fields to the views in its layout and routes three button
 * clicks to its handler methods, following ButterKnife's Unbinder contract. The constructor looks
 * up each view by resource id, casts it to the field's type and assigns it directly into the
 * activity's fields. The cancel, copy and edit buttons also get click listeners that call
 * clickCancel, clickCopy and clickEdit. The instance keeps the activity and those three button
 * views so that unbind can later null every field and detach the listeners. unbind is meant to run
 * once, after the constructor.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MyOrderDetailActivity target;

  /**
   * Button views held only so unbind can remove the click listeners installed in the constructor.
   * The other bound views get no listeners and need no such reference.
   */
  private View btnCancelView;
  private View btnCopyView;
  private View btnEditView;

  /**
   * Searches from the window's decor view, so any view in the activity's content is reachable. The
   * activity's layout must already be set for the lookups to succeed.
   */
  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields from source one after another. A failed lookup throws at once, and the
   * fields after it stay unassigned.
   */
  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a TextView. The quoted field name goes into the message to show which binding failed.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvLclInfo = Utils.findRequiredViewAsType(source, R.id.tvLclInfo, "field 'tvLclInfo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvHowToTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvHowToTotalMoney, "field 'tvHowToTotalMoney'", TextView.class);
    target.tvHowToPay = Utils.findRequiredViewAsType(source, R.id.tvHowToPay, "field 'tvHowToPay'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvTelnumber = Utils.findRequiredViewAsType(source, R.id.tvTelnumber, "field 'tvTelnumber'", TextView.class);
    target.tvDockcha = Utils.findRequiredViewAsType(source, R.id.tvDockcha, "field 'tvDockcha'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvUnloadType = Utils.findRequiredViewAsType(source, R.id.tvUnloadType, "field 'tvUnloadType'", TextView.class);
    target.tvRegDate = Utils.findRequiredViewAsType(source, R.id.tvRegDate, "field 'tvRegDate'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvDoneDate = Utils.findRequiredViewAsType(source, R.id.tvDoneDate, "field 'tvDoneDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.btnTel = Utils.findRequiredViewAsType(source, R.id.btnTel, "field 'btnTel'", Button.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.llDriver, "field 'llDriver'", LinearLayout.class);
    target.llTotalAMT = Utils.findRequiredViewAsType(source, R.id.llTotalAMT, "field 'llTotalAMT'", LinearLayout.class);
    // The button is looked up once as a plain View and then cast, so the same instance is stored
    // in the field and given the listener. The description names the method too, because a missing
    // view breaks both.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches clickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'clickCopy'");
    target.btnCopy = Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'clickEdit'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    // The remaining lookups follow the plain field pattern, and none of these views gets a
    // listener.
    target.tvCarType01 = Utils.findRequiredViewAsType(source, R.id.tvCarType01, "field 'tvCarType01'", TextView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv03, "field 'iv03'", ImageView.class);
    target.llSingo = Utils.findRequiredViewAsType(source, R.id.llSingo, "field 'llSingo'", LinearLayout.class);
    target.tvSingo = Utils.findRequiredViewAsType(source, R.id.tvSingo, "field 'tvSingo'", TextView.class);
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.llOrderTime, "field 'llOrderTime'", LinearLayout.class);
    target.llRegDate = Utils.findRequiredViewAsType(source, R.id.llRegDate, "field 'llRegDate'", LinearLayout.class);
  }

  /**
   * Clears the activity's references to its views so they are no longer reached through the
   * activity after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this instance stops referencing the activity before the fields are reset.
    this.target = null;

    target.tvState = null;
    target.tvDriver = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvLclInfo = null;
    target.tvMoney = null;
    target.tvTotalMoney = null;
    target.tvHowToTotalMoney = null;
    target.tvHowToPay = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.tvCarNo = null;
    target.tvTelnumber = null;
    target.tvDockcha = null;
    target.tvWeight = null;
    target.tvGoodsType = null;
    target.tvUnloadType = null;
    target.tvRegDate = null;
    target.tvOrderTime = null;
    target.tvDoneDate = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnTel = null;
    target.llDriver = null;
    target.llTotalAMT = null;
    target.btnCancel = null;
    target.btnCopy = null;
    target.btnEdit = null;
    target.tvCarType01 = null;
    target.ivStartTime = null;
    target.ivEndTime = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.llSingo = null;
    target.tvSingo = null;
    target.tvRound = null;
    target.llOrderTime = null;
    target.llRegDate = null;

    // Each anonymous listener captures target. Detaching them stops the buttons from keeping the
    // activity reachable.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
