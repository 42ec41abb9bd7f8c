/*
 * Finds the views of one history-list row by id and stores them in that row's holder, then clears
 * them again. The constructor looks up twenty views in the row's view tree, casts each one to the
 * widget type its holder field declares, and writes it straight into that field. unbind drops the
 * holder reference and sets the same twenty fields to null. Both methods must stay in step: a view
 * field added to the holder needs a lookup in the constructor and a matching null assignment in
 * unbind.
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

public class FragmentHistory$HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind sets it back to null, which is how
   * a second unbind call is detected.
   */
  private FragmentHistory.HistoryAdapter.ViewHolder target;

  @UiThread
  public FragmentHistory$HistoryAdapter$ViewHolder_ViewBinding(FragmentHistory.HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // The only lookup whose field name differs from its id: itemLayout is bound to the view with
    // id ll_item.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.llBody, "field 'llBody'", LinearLayout.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    target.tvMix = Utils.findRequiredViewAsType(source, R.id.tvMix, "field 'tvMix'", TextView.class);
    target.ivMix = Utils.findRequiredViewAsType(source, R.id.ivMix, "field 'ivMix'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", ImageView.class);
    target.ivLocationArrow = Utils.findRequiredViewAsType(source, R.id.ivLocationArrow, "field 'ivLocationArrow'", ImageView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvInvoiceImage = Utils.findRequiredViewAsType(source, R.id.tvInvoiceImage, "field 'tvInvoiceImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local so the field can be cleared before the view fields are
    // nulled.
    FragmentHistory.HistoryAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field removes the holder's references to the row's views.
    target.itemLayout = null;
    target.llBody = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvGoods = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvMemo = null;
    target.tvPay = null;
    target.ivStartTime = null;
    target.ivEndTime = null;
    target.tvMix = null;
    target.ivMix = null;
    target.ivStart = null;
    target.ivEnd = null;
    target.ivLocationArrow = null;
    target.tvTax = null;
    target.tvInvoiceImage = null;
  }
}
