/*
 * Connects CarRepairEditActivity's seven view fields and four click handlers to views found by id
 * under a root view. If an id is missing or the view has the wrong class, it raises an error that
 * names the field or method. It keeps the four clickable views here so unbind can detach their
 * listeners; the ivBack view is never stored on the target. unbind can run only once: it nulls the
 * target's fields and removes the listeners, and a second call throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarRepairEditActivity_ViewBinding implements Unbinder {
  private CarRepairEditActivity target;

  private View btnDateView;

  private View btnSaveView;

  private View btnCarDelView;

  private View ivBackView;

  @UiThread
  public CarRepairEditActivity_ViewBinding(CarRepairEditActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRepairEditActivity_ViewBinding(final CarRepairEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'clickDate'");
    // castView checks the found view's class; btnDate must be a Button, while btnSave is accepted
    // as any TextView.
    target.btnDate = Utils.castView(view, R.id.btnDate, "field 'btnDate'", Button.class);
    btnDateView = view;
    // Repeated taps that arrive before the previous click has been handled are dropped before
    // clickDate runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    // The four edit boxes have no click handler, so each is found and cast in one step.
    target.etCarMileage = Utils.findRequiredViewAsType(source, R.id.etCarMileage, "field 'etCarMileage'", EditText.class);
    target.etPartName = Utils.findRequiredViewAsType(source, R.id.etPartName, "field 'etPartName'", EditText.class);
    target.etSumPrice = Utils.findRequiredViewAsType(source, R.id.etSumPrice, "field 'etSumPrice'", EditText.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.etMemo, "field 'etMemo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickRegister'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCarDel, "field 'btnCarDel' and method 'clickCarDel'");
    target.btnCarDel = Utils.castView(view, R.id.btnCarDel, "field 'btnCarDel'", Button.class);
    btnCarDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCarDel();
      }
    });
    // This view is bound only for its click and calls the activity's OnBackPressed method.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRepairEditActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDate = null;
    target.etCarMileage = null;
    target.etPartName = null;
    target.etSumPrice = null;
    target.etMemo = null;
    target.btnSave = null;
    target.btnCarDel = null;

    // Removing each listener drops the view's reference to the anonymous listener that holds the
    // activity.
    btnDateView.setOnClickListener(null);
    btnDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCarDelView.setOnClickListener(null);
    btnCarDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
