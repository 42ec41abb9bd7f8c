/*
 * Wires the row views of one order list item into a ViewHolderNor and later releases them. The
 * constructor finds each view by id in the inflated row and stores it in the matching holder
 * field. unbind clears the same fields and the target reference, so it must follow construction
 * and may run only once per instance. The fields listed here have to mirror the @BindView fields
 * declared in ViewHolderNor.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenmera.truck.R;

public class FragmentLookup$OrderAdapter$ViewHolderNor_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is kept only so unbind can reach it, and it is set to null once
   * unbinding is done, which is how a second unbind call is detected.
   */
  private FragmentLookup.OrderAdapter.ViewHolderNor target;

  /**
   * Each lookup searches the source row for the id and casts the view to the named class. A
   * missing view, or a view of another type, makes the call throw with the quoted field
   * description in its message, so the row layout must contain every id listed here.
   */
  @UiThread
  public FragmentLookup$OrderAdapter$ViewHolderNor_ViewBinding(
      FragmentLookup.OrderAdapter.ViewHolderNor target, View source) {
    this.target = target;

    // The row's root card is stored as itemLayout; the fragment later sets its click listener and
    // background on it.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.tvMemoGroup = Utils.findRequiredViewAsType(source, R.id.tvMemoGroup, "field 'tvMemoGroup'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvMix = Utils.findRequiredViewAsType(source, R.id.tvMix, "field 'tvMix'", TextView.class);
    target.ivMix = Utils.findRequiredViewAsType(source, R.id.ivMix, "field 'ivMix'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", ImageView.class);
    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tvMyLocation, "field 'tvMyLocation'", TextView.class);
    // ivRecommend is bound as a LinearLayout rather than an ImageView, so the layout element with
    // this id must be a LinearLayout for the cast to succeed.
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", LinearLayout.class);
    target.ivLocationArrow = Utils.findRequiredViewAsType(source, R.id.ivLocationArrow, "field 'ivLocationArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLookup.OrderAdapter.ViewHolderNor target = this.target;
    // A second call finds the reference already cleared and fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references to this row's views, so they can be
    // released along with the row.
    target.itemLayout = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvGoods = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvMemo = null;
    target.tvMemoGroup = null;
    target.tvPay = null;
    target.ivStartTime = null;
    target.tvStartTime = null;
    target.ivEndTime = null;
    target.tvEndTime = null;
    target.tvMix = null;
    target.ivMix = null;
    target.ivStart = null;
    target.ivEnd = null;
    target.tvMyLocation = null;
    target.ivRecommend = null;
    target.ivLocationArrow = null;
  }
}
