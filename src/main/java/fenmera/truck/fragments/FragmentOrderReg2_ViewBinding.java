/*
 * Connects a FragmentOrderReg2 instance to its inflated layout with ButterKnife helpers. The
 * constructor looks up each required view under the given root and stores typed references in the
 * fragment's fields. For clickable views it also attaches debounced click listeners that call the
 * fragment's handler methods. Each view that gets a listener is also kept in a private field here,
 * so unbind can detach it later. The constructor must run before the fragment reads any bound
 * field, and unbind may be called once; after it, every fragment field set here is null and every
 * listener set here is removed.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenmera.truck.R;
import fenmera.truck.widgets.CleardEditText;

/**
 * Holds the bound fragment and one private reference per clickable view; nothing else is shared
 * between the constructor and unbind.
 */
public class FragmentOrderReg2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared, so a
   * second unbind throws.
   */
  private FragmentOrderReg2 target;

  /**
   * Each ...View field keeps the exact view that received a click listener, apart from the
   * fragment's own field, so unbind can still detach the listener after it has nulled the
   * fragment's references.
   */
  private View btnSidoStratView;

  private View btnSidoStart_View;

  private View btnSidoStart__View;

  private View btnSidoEndView;

  private View btnSidoEnd_View;

  private View btnSidoEnd__View;

  private View btnEndDateView;

  private View btnStartDateView;

  private View btnStartTimeView;

  private View btnEndTimeView;

  private View btnHowPayView;

  private View btnSingoitemView;

  private View btnTonView;

  private View btnTypeView;

  private View btnDockchaView;

  private View btnRegView;

  private View btnHowStartView;

  private View btnHowEndView;

  private View btnPayDDayView;

  private View tvStartAddrView;

  private View btnStartSearchView;

  private View tvEndAddrView;

  private View btnEndSearchView;

  private View ivFreightFeeClearView;

  /**
   * The three fee buttons and the reset button have no matching fragment field, so these private
   * references are the only handles to them after construction.
   */
  private View btnFee100View;

  private View btnFee50View;

  private View btnFee10View;

  private View btnResetView;

  @UiThread
  public FragmentOrderReg2_ViewBinding(final FragmentOrderReg2 target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is fetched as a plain View so the
    // same instance can be cast into the fragment field, remembered privately and given its
    // listener.
    View view;
    // Views that need only a reference and no click handler go through findRequiredViewAsType,
    // which does the lookup and the cast in one call.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", CleardEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSidoStrat, "field 'btnSidoStrat' and method 'clickbtnSidoStrat'");
    target.btnSidoStrat = Utils.castView(view, R.id.btnSidoStrat, "field 'btnSidoStrat'", Button.class);
    btnSidoStratView = view;
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still being handled and re-enables itself on a later main-thread pass, so a quick double tap
    // runs the handler once. The anonymous listener captures the final target parameter, which is
    // why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoStrat();
      }
    });
    // The trailing-underscore ids are distinct views with their own handlers; the description
    // string must match the field and method names exactly for the error text to point at the
    // right member.
    view = Utils.findRequiredView(source, R.id.btnSidoStart_, "field 'btnSidoStart_' and method 'clickbtnSidoStart_'");
    target.btnSidoStart_ = Utils.castView(view, R.id.btnSidoStart_, "field 'btnSidoStart_'", Button.class);
    btnSidoStart_View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoStart_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoStart__, "field 'btnSidoStart__' and method 'clickbtnSidoStart__'");
    target.btnSidoStart__ = Utils.castView(view, R.id.btnSidoStart__, "field 'btnSidoStart__'", Button.class);
    btnSidoStart__View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoStart__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd, "field 'btnSidoEnd' and method 'clickbtnSidoEnd'");
    target.btnSidoEnd = Utils.castView(view, R.id.btnSidoEnd, "field 'btnSidoEnd'", Button.class);
    btnSidoEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd_, "field 'btnSidoEnd_' and method 'clickbtnSidoEnd_'");
    target.btnSidoEnd_ = Utils.castView(view, R.id.btnSidoEnd_, "field 'btnSidoEnd_'", Button.class);
    btnSidoEnd_View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd__, "field 'btnSidoEnd__' and method 'clickbtnSidoEnd__'");
    target.btnSidoEnd__ = Utils.castView(view, R.id.btnSidoEnd__, "field 'btnSidoEnd__'", Button.class);
    btnSidoEnd__View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'clickbtnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'clickbtnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnStartDate();
      }
    });
    // The handler names differ from the field pattern: clickStartTime and clidkEndTime are called
    // as spelled, so renaming either method in the fragment means changing this call and its
    // description string.
    view = Utils.findRequiredView(source, R.id.btnStartTime, "field 'btnStartTime' and method 'clickStartTime'");
    target.btnStartTime = Utils.castView(view, R.id.btnStartTime, "field 'btnStartTime'", Button.class);
    btnStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndTime, "field 'btnEndTime' and method 'clidkEndTime'");
    target.btnEndTime = Utils.castView(view, R.id.btnEndTime, "field 'btnEndTime'", Button.class);
    btnEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clidkEndTime();
      }
    });
    // Plain field bindings are mixed in among the clickable ones; the order does not matter
    // because each lookup is independent against the same root.
    target.etFreightInfo = Utils.findRequiredViewAsType(source, R.id.etFreightInfo, "field 'etFreightInfo'", CleardEditText.class);
    view = Utils.findRequiredView(source, R.id.btnHowPay, "field 'btnHowPay' and method 'clickbtnHowPay'");
    target.btnHowPay = Utils.castView(view, R.id.btnHowPay, "field 'btnHowPay'", Button.class);
    btnHowPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnHowPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSingoitem, "field 'btnSingoitem' and method 'clickbtnSingoitem'");
    target.btnSingoitem = Utils.castView(view, R.id.btnSingoitem, "field 'btnSingoitem'", Button.class);
    btnSingoitemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSingoitem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTon, "field 'btnTon' and method 'clickbtnTon'");
    target.btnTon = Utils.castView(view, R.id.btnTon, "field 'btnTon'", Button.class);
    btnTonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnTon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnType, "field 'btnType' and method 'clickbtnType'");
    target.btnType = Utils.castView(view, R.id.btnType, "field 'btnType'", Button.class);
    btnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDockcha, "field 'btnDockcha' and method 'clickbtnDockcha'");
    target.btnDockcha = Utils.castView(view, R.id.btnDockcha, "field 'btnDockcha'", Button.class);
    btnDockchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnDockcha();
      }
    });
    target.etFreightWeigt = Utils.findRequiredViewAsType(source, R.id.etFreightWeigt, "field 'etFreightWeigt'", CleardEditText.class);
    target.etFreightFee = Utils.findRequiredViewAsType(source, R.id.etFreightFee, "field 'etFreightFee'", CleardEditText.class);
    // Bound as NestedScrollView, so the layout must use that class or a subclass or castView fails
    // at bind time.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnReg, "field 'btnReg' and method 'clickReg'");
    target.btnReg = Utils.castView(view, R.id.btnReg, "field 'btnReg'", Button.class);
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowStart, "field 'btnHowStart' and method 'clickHowStart'");
    target.btnHowStart = Utils.castView(view, R.id.btnHowStart, "field 'btnHowStart'", Button.class);
    btnHowStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHowStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowEnd, "field 'btnHowEnd' and method 'clickHowEnd'");
    target.btnHowEnd = Utils.castView(view, R.id.btnHowEnd, "field 'btnHowEnd'", Button.class);
    btnHowEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHowEnd();
      }
    });
    // Only a reference is bound; checking or unchecking this box is not forwarded to the fragment
    // by this binding.
    target.cbRound = Utils.findRequiredViewAsType(source, R.id.cbRound, "field 'cbRound'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnPayDDay, "field 'btnPayDDay' and method 'clickPayDDay'");
    target.btnPayDDay = Utils.castView(view, R.id.btnPayDDay, "field 'btnPayDDay'", Button.class);
    btnPayDDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPayDDay();
      }
    });
    // Declared as TextView but still clickable; any TextView subclass in the layout passes the
    // cast, and taps call clickTvStartAddr.
    view = Utils.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr' and method 'clickTvStartAddr'");
    target.tvStartAddr = Utils.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'", TextView.class);
    tvStartAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvStartAddr();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartSearch, "field 'btnStartSearch' and method 'clickBtnStartSearch'");
    target.btnStartSearch = Utils.castView(view, R.id.btnStartSearch, "field 'btnStartSearch'", Button.class);
    btnStartSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnStartSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr' and method 'clickTvEndAddr'");
    target.tvEndAddr = Utils.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'", TextView.class);
    tvEndAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvEndAddr();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndSearch, "field 'btnEndSearch' and method 'clickBtnEndSearch'");
    target.btnEndSearch = Utils.castView(view, R.id.btnEndSearch, "field 'btnEndSearch'", Button.class);
    btnEndSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnEndSearch();
      }
    });
    target.tvFreightFeeChk = Utils.findRequiredViewAsType(source, R.id.tvFreightFeeChk, "field 'tvFreightFeeChk'", TextView.class);
    // The clear icon calls clickFeeReset, a handler not named after the field, so trace it by
    // method name.
    view = Utils.findRequiredView(source, R.id.ivFreightFeeClear, "field 'ivFreightFeeClear' and method 'clickFeeReset'");
    target.ivFreightFeeClear = Utils.castView(view, R.id.ivFreightFeeClear, "field 'ivFreightFeeClear'", ImageView.class);
    ivFreightFeeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFeeReset();
      }
    });
    // The description mentions only the method because no fragment field receives this view; a
    // missing id produces an error naming clickFee100.
    view = Utils.findRequiredView(source, R.id.btnFee100, "method 'clickFee100'");
    btnFee100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFee100();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFee50, "method 'clickFee50'");
    btnFee50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFee50();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFee10, "method 'clickFee10'");
    btnFee10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFee10();
      }
    });
    // The reset button calls clickRegGongCha, so the view id and the handler name differ; search
    // by method name when following this control.
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'clickRegGongCha'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegGongCha();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderReg2 target = this.target;
    // A second call finds target already null and throws, so each binding supports exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first while the local copy serves the resets below, so the binding
    // counts as cleared from this point even if a later step fails.
    this.target = null;

    // Nulling the fragment fields lets the old view hierarchy be collected while the fragment
    // object lives on; fragment code that reads these fields after unbind sees null.
    target.etPhoneNum = null;
    target.btnSidoStrat = null;
    target.btnSidoStart_ = null;
    target.btnSidoStart__ = null;
    target.btnSidoEnd = null;
    target.btnSidoEnd_ = null;
    target.btnSidoEnd__ = null;
    target.btnEndDate = null;
    target.btnStartDate = null;
    target.btnStartTime = null;
    target.btnEndTime = null;
    target.etFreightInfo = null;
    target.btnHowPay = null;
    target.btnSingoitem = null;
    target.btnTon = null;
    target.btnType = null;
    target.btnDockcha = null;
    target.etFreightWeigt = null;
    target.etFreightFee = null;
    target.scrollView = null;
    target.btnReg = null;
    target.btnHowStart = null;
    target.btnHowEnd = null;
    target.cbRound = null;
    target.btnPayDDay = null;
    target.tvStartAddr = null;
    target.btnStartSearch = null;
    target.tvEndAddr = null;
    target.btnEndSearch = null;
    target.tvFreightFeeChk = null;
    target.ivFreightFeeClear = null;

    // Removing the listener drops the anonymous object that holds the fragment, so a view still
    // referenced elsewhere no longer keeps the fragment reachable; the private field is cleared
    // next. These calls cannot hit null, because the constructor either assigned every stored view
    // or threw.
    btnSidoStratView.setOnClickListener(null);
    btnSidoStratView = null;
    btnSidoStart_View.setOnClickListener(null);
    btnSidoStart_View = null;
    btnSidoStart__View.setOnClickListener(null);
    btnSidoStart__View = null;
    btnSidoEndView.setOnClickListener(null);
    btnSidoEndView = null;
    btnSidoEnd_View.setOnClickListener(null);
    btnSidoEnd_View = null;
    btnSidoEnd__View.setOnClickListener(null);
    btnSidoEnd__View = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnStartTimeView.setOnClickListener(null);
    btnStartTimeView = null;
    btnEndTimeView.setOnClickListener(null);
    btnEndTimeView = null;
    btnHowPayView.setOnClickListener(null);
    btnHowPayView = null;
    btnSingoitemView.setOnClickListener(null);
    btnSingoitemView = null;
    btnTonView.setOnClickListener(null);
    btnTonView = null;
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    btnDockchaView.setOnClickListener(null);
    btnDockchaView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    btnHowStartView.setOnClickListener(null);
    btnHowStartView = null;
    btnHowEndView.setOnClickListener(null);
    btnHowEndView = null;
    btnPayDDayView.setOnClickListener(null);
    btnPayDDayView = null;
    tvStartAddrView.setOnClickListener(null);
    tvStartAddrView = null;
    btnStartSearchView.setOnClickListener(null);
    btnStartSearchView = null;
    tvEndAddrView.setOnClickListener(null);
    tvEndAddrView = null;
    btnEndSearchView.setOnClickListener(null);
    btnEndSearchView = null;
    ivFreightFeeClearView.setOnClickListener(null);
    ivFreightFeeClearView = null;
    // The fee and reset buttons are detached only through these private fields, since the fragment
    // holds no reference to them.
    btnFee100View.setOnClickListener(null);
    btnFee100View = null;
    btnFee50View.setOnClickListener(null);
    btnFee50View = null;
    btnFee10View.setOnClickListener(null);
    btnFee10View = null;
    // The last listener removed; after this the binding holds no views and no fragment, and it
    // cannot be reused.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
