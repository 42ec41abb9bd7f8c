/*
 * Looks up each annotated view of an order row holder inside the inflated row and stores it in the
 * holder's fields, and clears those fields again on unbind. The constructor must run with the row
 * view before any holder field is read, and unbind may be called only once per instance.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenmera.truck.R;

/**
 * ButterKnife.bind on a ViewHolderNor finds this class by its name, so the name must keep matching
 * the holder's nested class path.
 */
public class FragmentMyOrder$OrderAdapter$ViewHolderNor_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value afterwards marks the bindings as already
   * cleared.
   */
  private FragmentMyOrder.OrderAdapter.ViewHolderNor target;

  @UiThread
  public FragmentMyOrder$OrderAdapter$ViewHolderNor_ViewBinding(FragmentMyOrder.OrderAdapter.ViewHolderNor target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type, so the row layout must contain all seventeen ids.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    target.tvMix = Utils.findRequiredViewAsType(source, R.id.tvMix, "field 'tvMix'", TextView.class);
    target.ivMix = Utils.findRequiredViewAsType(source, R.id.ivMix, "field 'ivMix'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", ImageView.class);
    target.ivLocationArrow = Utils.findRequiredViewAsType(source, R.id.ivLocationArrow, "field 'ivLocationArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyOrder.OrderAdapter.ViewHolderNor target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the row views.
    target.itemLayout = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvGoods = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvPay = null;
    target.tvMemo = null;
    target.ivStartTime = null;
    target.ivEndTime = null;
    target.tvMix = null;
    target.ivMix = null;
    target.ivStart = null;
    target.ivEnd = null;
    target.ivLocationArrow = null;
  }
}
