/*
 * Connects an OrderDetailBackDiableActivity to its layout with ButterKnife. The constructor looks
 * up the order's text views, a linear layout and the OK and No buttons, and stores each in the
 * activity's fields. It also wires each button's clicks to clickBtnOk or clickBtnNo through a
 * debouncing listener. unbind is the teardown: it clears those fields and detaches both click
 * listeners, and it may run only once per binding.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailBackDiableActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null here marks the binding as already
   * released.
   */
  private OrderDetailBackDiableActivity target;

  /**
   * The OK and No button views are kept apart from the activity's fields so unbind can still
   * remove their click listeners after it has nulled those fields.
   */
  private View btnOkView;
  private View btnNoView;

  @UiThread
  public OrderDetailBackDiableActivity_ViewBinding(OrderDetailBackDiableActivity target) {
    // Searches the whole window through its decor view, so the activity must have called
    // setContentView before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailBackDiableActivity_ViewBinding(final OrderDetailBackDiableActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error quoting the field text if the id is absent from the layout
    // or the view has another type, so the layout ids and these fields must stay in step.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvLclInfo = Utils.findRequiredViewAsType(source, R.id.tvLclInfo, "field 'tvLclInfo'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvDockcha = Utils.findRequiredViewAsType(source, R.id.tvDockcha, "field 'tvDockcha'", TextView.class);
    target.tvHowToPay = Utils.findRequiredViewAsType(source, R.id.tvHowToPay, "field 'tvHowToPay'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvUnloadType = Utils.findRequiredViewAsType(source, R.id.tvUnloadType, "field 'tvUnloadType'", TextView.class);
    target.tvTelnumber = Utils.findRequiredViewAsType(source, R.id.tvTelnumber, "field 'tvTelnumber'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.llOk = Utils.findRequiredViewAsType(source, R.id.llOk, "field 'llOk'", LinearLayout.class);
    // The button is looked up once as a plain view, so the same object serves both the field cast
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'clickBtnOk'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap does not run clickBtnOk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'clickBtnNo'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNo();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailBackDiableActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvLclInfo = null;
    target.tvFee = null;
    target.tvMoney = null;
    target.tvCarType = null;
    target.tvDockcha = null;
    target.tvHowToPay = null;
    target.tvWeight = null;
    target.tvGoodsType = null;
    target.tvUnloadType = null;
    target.tvTelnumber = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llOk = null;
    target.btnOk = null;
    target.btnNo = null;
    target.tvCount = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the
    // released views no longer reference it.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
