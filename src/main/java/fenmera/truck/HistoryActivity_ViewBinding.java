/*
 * Connects HistoryActivity's layout to the activity's view fields and routes eight button clicks
 * to its handler methods. The one-argument constructor delegates to the two-argument one with the
 * window's decor view as the lookup root. That constructor fills each field by resource id and
 * gives each clickable view a debounced listener that calls the target. It also keeps those
 * clickable views in its own fields, because unbind() nulls the activity's fields before it
 * detaches the listeners through these retained references. Binding must run after the layout is
 * inflated, and unbind() may run only once.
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
 * Holds the bound activity and one retained reference per clickable view, so teardown does not
 * depend on the activity's fields.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and a second unbind()
   * detects that null and throws.
   */
  private HistoryActivity target;

  /**
   * Kept separately from target.btnCancel because unbind() nulls the activity field before it
   * removes this view's listener.
   */
  private View btnCancelClick;

  private View btnStateClick;

  private View btnTaxInvoiceInsertClick;

  private View btnTaxInvoiceInsert2Click;

  private View btnInvoiceSendClick;

  private View btnInvoiceSend2Click;

  /**
   * btn_call and btnRouteMap have no field on the activity, so these two retained views are the
   * only references this class holds to them.
   */
  private View btnCallClick;

  private View btnRouteMapClick;

  /**
   * Uses the decor view as root so the search covers the whole window, including the content set
   * by setContentView.
   */
  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The content view must already be set when this runs, otherwise the required lookups below
    // find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding happens in layout order: plain fields get a lookup and a type check, and clickable
   * views get a lookup, an optional cast and a listener.
   */
  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, so the same instance can be cast, stored
    // and given a listener.
    View view;
    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // has another class, and the quoted description goes into that error message.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvLclInfo = Utils.findRequiredViewAsType(source, R.id.tvLclInfo, "field 'tvLclInfo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCarType01 = Utils.findRequiredViewAsType(source, R.id.tvCarType01, "field 'tvCarType01'", TextView.class);
    target.tvTelnumber = Utils.findRequiredViewAsType(source, R.id.tvTelnumber, "field 'tvTelnumber'", TextView.class);
    // Found untyped first so the same instance can be cast into the field and also kept for
    // listener removal, and the description names both the field and the method for the error
    // text.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    // Stored before the listener is attached so that unbind() can later reach this exact view.
    btnCancelClick = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap runs clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the constructor's final target parameter rather than this.target, so the listener
        // keeps working here and still refers to the activity until unbind() removes it.
        target.clickCancel();
      }
    });
    target.tvRegDate = Utils.findRequiredViewAsType(source, R.id.tvRegDate, "field 'tvRegDate'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    // Same find, cast, retain and listen sequence as the cancel button, with the click going to
    // clickState.
    view = Utils.findRequiredView(source, R.id.btnState, "field 'btnState' and method 'clickState'");
    target.btnState = Utils.castView(view, R.id.btnState, "field 'btnState'", Button.class);
    btnStateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickState();
      }
    });
    target.tvSendAmt = Utils.findRequiredViewAsType(source, R.id.tvSendAmt, "field 'tvSendAmt'", TextView.class);
    target.tvDockcha = Utils.findRequiredViewAsType(source, R.id.tvDockcha, "field 'tvDockcha'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvUnloadType = Utils.findRequiredViewAsType(source, R.id.tvUnloadType, "field 'tvUnloadType'", TextView.class);
    target.tvDoneDate = Utils.findRequiredViewAsType(source, R.id.tvDoneDate, "field 'tvDoneDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    // Image views are checked against ImageView, so a layout that changes one of these ids to
    // another widget type fails at bind time instead of at first use.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv03, "field 'iv03'", ImageView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    // The progress bar goes through the same required lookup, so it must exist in the layout even
    // while hidden.
    target.pbCaculate = Utils.findRequiredViewAsType(source, R.id.pbCaculate, "field 'pbCaculate'", ProgressBar.class);
    target.llNavi = Utils.findRequiredViewAsType(source, R.id.llNavi, "field 'llNavi'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
    target.tvHowToPay = Utils.findRequiredViewAsType(source, R.id.tvHowToPay, "field 'tvHowToPay'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvHowToTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvHowToTotalMoney, "field 'tvHowToTotalMoney'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
    target.llTotalAMT = Utils.findRequiredViewAsType(source, R.id.llTotalAMT, "field 'llTotalAMT'", LinearLayout.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.llInsurance, "field 'llInsurance'", LinearLayout.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_subject_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_num, "field 'tv_subject_num'", TextView.class);
    target.tv_owner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tv_owner'", TextView.class);
    target.tv_zipcode = Utils.findRequiredViewAsType(source, R.id.tv_zipcode, "field 'tv_zipcode'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_bussiness = Utils.findRequiredViewAsType(source, R.id.tv_bussiness, "field 'tv_bussiness'", TextView.class);
    target.tv_business_type = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tv_business_type'", TextView.class);
    target.ll_subject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'll_subject'", LinearLayout.class);
    target.ll_subject_num = Utils.findRequiredViewAsType(source, R.id.ll_subject_num, "field 'll_subject_num'", LinearLayout.class);
    target.ll_owner = Utils.findRequiredViewAsType(source, R.id.ll_owner, "field 'll_owner'", LinearLayout.class);
    target.ll_zipcode = Utils.findRequiredViewAsType(source, R.id.ll_zipcode, "field 'll_zipcode'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.ll_bussiness = Utils.findRequiredViewAsType(source, R.id.ll_bussiness, "field 'll_bussiness'", LinearLayout.class);
    target.ll_bussiness_type = Utils.findRequiredViewAsType(source, R.id.ll_bussiness_type, "field 'll_bussiness_type'", LinearLayout.class);
    // The v_ fields are looked up with no cast because they are declared as plain View, so any
    // widget type with these ids is accepted.
    target.v_subject = Utils.findRequiredView(source, R.id.v_subject, "field 'v_subject'");
    target.v_subject_num = Utils.findRequiredView(source, R.id.v_subject_num, "field 'v_subject_num'");
    target.v_owner = Utils.findRequiredView(source, R.id.v_owner, "field 'v_owner'");
    target.v_zipcode = Utils.findRequiredView(source, R.id.v_zipcode, "field 'v_zipcode'");
    target.v_address = Utils.findRequiredView(source, R.id.v_address, "field 'v_address'");
    target.v_email = Utils.findRequiredView(source, R.id.v_email, "field 'v_email'");
    target.v_bussiness = Utils.findRequiredView(source, R.id.v_bussiness, "field 'v_bussiness'");
    target.v_bussiness_type = Utils.findRequiredView(source, R.id.v_bussiness_type, "field 'v_bussiness_type'");
    // Each layout container is looked up and type-checked as a LinearLayout.
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.llOrderTime, "field 'llOrderTime'", LinearLayout.class);
    target.llRegDate = Utils.findRequiredViewAsType(source, R.id.llRegDate, "field 'llRegDate'", LinearLayout.class);
    target.llTaxWriteDate = Utils.findRequiredViewAsType(source, R.id.llTaxWriteDate, "field 'llTaxWriteDate'", LinearLayout.class);
    target.llTaxWriteButton = Utils.findRequiredViewAsType(source, R.id.llTaxWriteButton, "field 'llTaxWriteButton'", LinearLayout.class);
    // The two tax invoice insert buttons are bound separately, each with its own retained view and
    // its own target method.
    view = Utils.findRequiredView(source, R.id.btnTaxInvoiceInsert, "field 'btnTaxInvoiceInsert' and method 'clickTaxInvoiceInsert'");
    target.btnTaxInvoiceInsert = Utils.castView(view, R.id.btnTaxInvoiceInsert, "field 'btnTaxInvoiceInsert'", Button.class);
    btnTaxInvoiceInsertClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTaxInvoiceInsert();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTaxInvoiceInsert_2, "field 'btnTaxInvoiceInsert_2' and method 'clickTaxInvoiceInsert_2'");
    target.btnTaxInvoiceInsert_2 = Utils.castView(view, R.id.btnTaxInvoiceInsert_2, "field 'btnTaxInvoiceInsert_2'", Button.class);
    btnTaxInvoiceInsert2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTaxInvoiceInsert_2();
      }
    });
    target.tvTaxWriteDate = Utils.findRequiredViewAsType(source, R.id.tvTaxWriteDate, "field 'tvTaxWriteDate'", TextView.class);
    // The two invoice send buttons follow the same pattern, and each click goes to the method
    // named in its description string.
    view = Utils.findRequiredView(source, R.id.btnInvoiceSend, "field 'btnInvoiceSend' and method 'clickInvoiceSend'");
    target.btnInvoiceSend = Utils.castView(view, R.id.btnInvoiceSend, "field 'btnInvoiceSend'", Button.class);
    btnInvoiceSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvoiceSend();
      }
    });
    // The description string and the listener both use clicknvoiceSend_2, so they must change
    // together if the activity's method is renamed.
    view = Utils.findRequiredView(source, R.id.btnInvoiceSend_2, "field 'btnInvoiceSend_2' and method 'clicknvoiceSend_2'");
    target.btnInvoiceSend_2 = Utils.castView(view, R.id.btnInvoiceSend_2, "field 'btnInvoiceSend_2'", Button.class);
    btnInvoiceSend2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicknvoiceSend_2();
      }
    });
    // Binding only a method and no field means this view is stored nowhere on the activity, so
    // btnCallClick is the only handle used to detach it.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'call'");
    btnCallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    // Like btn_call, this view binds only a method: a click runs the activity's route-map handler
    // named in the description string.
    view = Utils.findRequiredView(source, R.id.btnRouteMap, "method 'clickKakaoMap'");
    btnRouteMapClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKakaoMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // reachable for nulling.
    HistoryActivity target = this.target;
    // A second call finds target already null and fails fast here instead of throwing from a null
    // listener field further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener cleanup below, so the instance counts as unbound even
    // if a later step throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so the activity
    // holds no views after teardown.
    target.tvState = null;
    target.tvCompany = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvLclInfo = null;
    target.tvMoney = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.tvCarType01 = null;
    target.tvTelnumber = null;
    target.btnCancel = null;
    target.tvRegDate = null;
    target.tvOrderTime = null;
    target.btnState = null;
    target.tvSendAmt = null;
    target.tvDockcha = null;
    target.tvWeight = null;
    target.tvGoodsType = null;
    target.tvUnloadType = null;
    target.tvDoneDate = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.ivStartTime = null;
    target.ivEndTime = null;
    target.pbCaculate = null;
    target.llNavi = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvRound = null;
    target.tvHowToPay = null;
    target.tvTotalMoney = null;
    target.tvHowToTotalMoney = null;
    target.tvInsurance = null;
    target.llTotalAMT = null;
    target.llInsurance = null;
    target.tv_subject = null;
    target.tv_subject_num = null;
    target.tv_owner = null;
    target.tv_zipcode = null;
    target.tv_address = null;
    target.tv_email = null;
    target.tv_bussiness = null;
    target.tv_business_type = null;
    target.ll_subject = null;
    target.ll_subject_num = null;
    target.ll_owner = null;
    target.ll_zipcode = null;
    target.ll_address = null;
    target.ll_email = null;
    target.ll_bussiness = null;
    target.ll_bussiness_type = null;
    target.v_subject = null;
    target.v_subject_num = null;
    target.v_owner = null;
    target.v_zipcode = null;
    target.v_address = null;
    target.v_email = null;
    target.v_bussiness = null;
    target.v_bussiness_type = null;
    target.llOrderTime = null;
    target.llRegDate = null;
    target.llTaxWriteDate = null;
    target.llTaxWriteButton = null;
    target.btnTaxInvoiceInsert = null;
    target.btnTaxInvoiceInsert_2 = null;
    target.tvTaxWriteDate = null;
    target.btnInvoiceSend = null;
    target.btnInvoiceSend_2 = null;

    // Each listener holds the activity through its captured parameter; removing it breaks the
    // view-to-activity reference, and nulling the retained field drops this class's hold on the
    // view.
    btnCancelClick.setOnClickListener(null);
    btnCancelClick = null;
    btnStateClick.setOnClickListener(null);
    btnStateClick = null;
    btnTaxInvoiceInsertClick.setOnClickListener(null);
    btnTaxInvoiceInsertClick = null;
    btnTaxInvoiceInsert2Click.setOnClickListener(null);
    btnTaxInvoiceInsert2Click = null;
    btnInvoiceSendClick.setOnClickListener(null);
    btnInvoiceSendClick = null;
    btnInvoiceSend2Click.setOnClickListener(null);
    btnInvoiceSend2Click = null;
    // The two method-only views are detached the same way, which is the only cleanup they need
    // since the activity has no field for them.
    btnCallClick.setOnClickListener(null);
    btnCallClick = null;
    btnRouteMapClick.setOnClickListener(null);
    btnRouteMapClick = null;
  }
}
