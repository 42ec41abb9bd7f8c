/*
 * Connects the views of an order-registration layout to a FragmentOrderReg through ButterKnife.
 * The constructor looks each view up by id under a root view, casts it, stores it in the matching
 * field of the fragment, and for clickable views attaches a debouncing listener that calls one
 * no-argument method on the fragment. The binding keeps its own reference to every clickable view
 * so that unbind() can later detach those listeners. The expected order is one construction on the
 * UI thread, then at most one unbind(); a second unbind() throws.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Implements ButterKnife's Unbinder so the caller can hold this object and release all view
 * references and click listeners in one call once the fragment's views go away.
 */
public class FragmentOrderReg_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind(); a null value here means the bindings
   * are already released.
   */
  private FragmentOrderReg target;

  /**
   * Each of these View fields keeps a clickable view so unbind() can remove its listener after the
   * fragment's own field has been nulled. Views that only get a field and no click handler have no
   * entry here.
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

  /**
   * The reset view is bound only for its click and never stored on the fragment, so this field is
   * the only reference through which its listener can be removed.
   */
  private View btnResetView;

  /**
   * Must run on the main thread. Any id that is missing from source, or a view whose class does
   * not match, makes the ButterKnife lookup throw and stops construction part way, with some
   * fragment fields already set and the rest still unset.
   */
  @UiThread
  public FragmentOrderReg_ViewBinding(final FragmentOrderReg target, View source) {
    this.target = target;

    View view;
    // Field-only binding: the view is looked up and cast in one step, and no listener or extra
    // reference is kept.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", CleardEditText.class);
    // The description string names both the field and the handler, and ButterKnife puts it in the
    // exception message when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.btnSidoStrat, "field 'btnSidoStrat' and method 'clickbtnSidoStrat'");
    // The cast is a separate step because the uncast view is still needed below for the listener
    // and the saved reference. A view that is not a Button fails here with the same field
    // description.
    target.btnSidoStrat = Utils.castView(view, R.id.btnSidoStrat, "field 'btnSidoStrat'", Button.class);
    // Saved before the listener is attached so that unbind() can find this view even after
    // target.btnSidoStrat is set to null.
    btnSidoStratView = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable it posts to the
    // main thread has run. Two quick taps on this or any other bound view therefore produce only
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter captured by the anonymous class, not this.target.
        // Clearing this.target alone would not stop the call; removing the listener in unbind()
        // does.
        target.clickbtnSidoStrat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoStart_, "field 'btnSidoStart_' and method 'clickbtnSidoStart_'");
    target.btnSidoStart_ = Utils.castView(view, R.id.btnSidoStart_, "field 'btnSidoStart_'", Button.class);
    btnSidoStart_View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoStart_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoStart__, "field 'btnSidoStart__' and method 'clickbtnSidoStart__'");
    target.btnSidoStart__ = Utils.castView(view, R.id.btnSidoStart__, "field 'btnSidoStart__'", Button.class);
    btnSidoStart__View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoStart__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd, "field 'btnSidoEnd' and method 'clickbtnSidoEnd'");
    target.btnSidoEnd = Utils.castView(view, R.id.btnSidoEnd, "field 'btnSidoEnd'", Button.class);
    btnSidoEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd_, "field 'btnSidoEnd_' and method 'clickbtnSidoEnd_'");
    target.btnSidoEnd_ = Utils.castView(view, R.id.btnSidoEnd_, "field 'btnSidoEnd_'", Button.class);
    btnSidoEnd_View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoEnd_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd__, "field 'btnSidoEnd__' and method 'clickbtnSidoEnd__'");
    target.btnSidoEnd__ = Utils.castView(view, R.id.btnSidoEnd__, "field 'btnSidoEnd__'", Button.class);
    btnSidoEnd__View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoEnd__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'clickbtnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'clickbtnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartTime, "field 'btnStartTime' and method 'clickStartTime'");
    target.btnStartTime = Utils.castView(view, R.id.btnStartTime, "field 'btnStartTime'", Button.class);
    btnStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartTime();
      }
    });
    // The description string names the handler exactly as the call below spells it, so the two
    // must be changed together.
    view = Utils.findRequiredView(source, R.id.btnEndTime, "field 'btnEndTime' and method 'clidkEndTime'");
    target.btnEndTime = Utils.castView(view, R.id.btnEndTime, "field 'btnEndTime'", Button.class);
    btnEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clidkEndTime();
      }
    });
    // Like the other text-entry fields, this one is bound without a click handler.
    target.etFreightInfo = Utils.findRequiredViewAsType(source, R.id.etFreightInfo, "field 'etFreightInfo'", CleardEditText.class);
    view = Utils.findRequiredView(source, R.id.btnHowPay, "field 'btnHowPay' and method 'clickbtnHowPay'");
    target.btnHowPay = Utils.castView(view, R.id.btnHowPay, "field 'btnHowPay'", Button.class);
    btnHowPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnHowPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSingoitem, "field 'btnSingoitem' and method 'clickbtnSingoitem'");
    target.btnSingoitem = Utils.castView(view, R.id.btnSingoitem, "field 'btnSingoitem'", Button.class);
    btnSingoitemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSingoitem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTon, "field 'btnTon' and method 'clickbtnTon'");
    target.btnTon = Utils.castView(view, R.id.btnTon, "field 'btnTon'", Button.class);
    btnTonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnTon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnType, "field 'btnType' and method 'clickbtnType'");
    target.btnType = Utils.castView(view, R.id.btnType, "field 'btnType'", Button.class);
    btnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDockcha, "field 'btnDockcha' and method 'clickbtnDockcha'");
    target.btnDockcha = Utils.castView(view, R.id.btnDockcha, "field 'btnDockcha'", Button.class);
    btnDockchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnDockcha();
      }
    });
    // Weight, fee and the scroll container are reference-only bindings; the fragment reads or
    // scrolls them itself.
    target.etFreightWeigt = Utils.findRequiredViewAsType(source, R.id.etFreightWeigt, "field 'etFreightWeigt'", CleardEditText.class);
    target.etFreightFee = Utils.findRequiredViewAsType(source, R.id.etFreightFee, "field 'etFreightFee'", CleardEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The registration button follows the same find, cast, store and listen pattern as the buttons
    // above.
    view = Utils.findRequiredView(source, R.id.btnReg, "field 'btnReg' and method 'clickReg'");
    target.btnReg = Utils.castView(view, R.id.btnReg, "field 'btnReg'", Button.class);
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowStart, "field 'btnHowStart' and method 'clickHowStart'");
    target.btnHowStart = Utils.castView(view, R.id.btnHowStart, "field 'btnHowStart'", Button.class);
    btnHowStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHowStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowEnd, "field 'btnHowEnd' and method 'clickHowEnd'");
    target.btnHowEnd = Utils.castView(view, R.id.btnHowEnd, "field 'btnHowEnd'", Button.class);
    btnHowEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHowEnd();
      }
    });
    // The checkbox is bound without a listener, so any reaction to its checked state has to come
    // from the fragment.
    target.cbRound = Utils.findRequiredViewAsType(source, R.id.cbRound, "field 'cbRound'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnPayDDay, "field 'btnPayDDay' and method 'clickPayDDay'");
    target.btnPayDDay = Utils.castView(view, R.id.btnPayDDay, "field 'btnPayDDay'", Button.class);
    btnPayDDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayDDay();
      }
    });
    // The start and end address views are TextViews, not Buttons, yet they still take clicks
    // through the same debounced listener.
    view = Utils.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr' and method 'clickTvStartAddr'");
    target.tvStartAddr = Utils.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'", TextView.class);
    tvStartAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvStartAddr();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartSearch, "field 'btnStartSearch' and method 'clickBtnStartSearch'");
    target.btnStartSearch = Utils.castView(view, R.id.btnStartSearch, "field 'btnStartSearch'", Button.class);
    btnStartSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnStartSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr' and method 'clickTvEndAddr'");
    target.tvEndAddr = Utils.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'", TextView.class);
    tvEndAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvEndAddr();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndSearch, "field 'btnEndSearch' and method 'clickBtnEndSearch'");
    target.btnEndSearch = Utils.castView(view, R.id.btnEndSearch, "field 'btnEndSearch'", Button.class);
    btnEndSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnEndSearch();
      }
    });
    // No cast and no fragment field here: the description mentions only the method, and the
    // returned View is used just to attach the click handler and to be kept for unbind().
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'clickReset'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderReg target = this.target;
    // Fails fast on a second call instead of silently doing nothing. This also stops the
    // listener-removal code below from running on fields that are already null, which would throw
    // a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so if a later line throws, a retry hits the "already cleared"
    // check rather than running part of the cleanup twice.
    this.target = null;

    // Only fields the constructor assigned are nulled, which is why there is no reset field here.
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

    // Removing each listener breaks the chain from the view through the listener to the captured
    // fragment, so views that stay alive no longer hold the fragment or call its handlers. Each
    // listener is removed before its saved reference is dropped, because once the field is null
    // the view can no longer be reached from here.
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
    // The reset view is released last, in the same way as the others, even though the fragment
    // never had a field for it.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
