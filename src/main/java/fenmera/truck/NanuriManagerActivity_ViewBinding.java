/*
 * Connects the views of NanuriManagerActivity's layout to its fields and click handlers, and later
 * undoes those links. The constructor looks up each view by resource id inside the given root and
 * assigns it to the activity, so every referenced view must exist in the inflated layout with the
 * expected type. Seven of the clickable views are also stored as activity fields, while btnSave
 * and btnAll are kept only here. unbind must run after the constructor and only once, because it
 * clears the activity's fields and detaches every listener this binding installed.
 */
package fenmera.truck;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wunderlist.slidinglayer.SlidingLayer;

public class NanuriManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NanuriManagerActivity target;

  /**
   * Views are kept here so unbind can remove their listeners, including btnSave and btnAll, which
   * have no activity field.
   */
  private View btnManager01View;
  private View btnManager02View;
  private View btnManager03View;
  private View btnManager04View;
  private View btnManager05View;
  private View btnManager06View;
  private View btnMinusView;
  private View btnSaveView;
  private View btnAllView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the lookups find nothing and throw.
   */
  @UiThread
  public NanuriManagerActivity_ViewBinding(NanuriManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NanuriManagerActivity_ViewBinding(final NanuriManagerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast for the activity field where one
    // exists, remembered for unbind, then given a listener.
    View view;
    // Each required lookup throws IllegalStateException with the quoted description if the id is
    // missing or the view is not of the requested class.
    target.cbPush = Utils.findRequiredViewAsType(source, R.id.cbPush, "field 'cbPush'", CheckBox.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvHow = Utils.findRequiredViewAsType(source, R.id.tvHow, "field 'tvHow'", TextView.class);
    target.tvTon = Utils.findRequiredViewAsType(source, R.id.tvTon, "field 'tvTon'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // The field named slidingLayer is bound to the id slidingLayer1.
    target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.slidingLayer1, "field 'slidingLayer'", SlidingLayer.class);
    target.NM01 = Utils.findRequiredViewAsType(source, R.id.NM01, "field 'NM01'", FrameLayout.class);
    target.NM02 = Utils.findRequiredViewAsType(source, R.id.NM02, "field 'NM02'", LinearLayout.class);
    target.NM03 = Utils.findRequiredViewAsType(source, R.id.NM03, "field 'NM03'", LinearLayout.class);
    target.llPushSetting = Utils.findRequiredViewAsType(source, R.id.llPushSetting, "field 'llPushSetting'", LinearLayout.class);
    // The description names both the field and the handler, so the error for a missing view
    // reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.btnManager01, "field 'btnManager01' and method 'click01'");
    target.btnManager01 = Utils.castView(view, R.id.btnManager01, "field 'btnManager01'", LinearLayout.class);
    btnManager01View = view;
    // The debouncing listener ignores further clicks until its re-enable message has run on the
    // main thread, so a second tap delivered before then does not call click01 again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click01();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManager02, "field 'btnManager02' and method 'click02'");
    target.btnManager02 = Utils.castView(view, R.id.btnManager02, "field 'btnManager02'", LinearLayout.class);
    btnManager02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click02();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManager03, "field 'btnManager03' and method 'click03'");
    target.btnManager03 = Utils.castView(view, R.id.btnManager03, "field 'btnManager03'", LinearLayout.class);
    btnManager03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click03();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManager04, "field 'btnManager04' and method 'click04'");
    target.btnManager04 = Utils.castView(view, R.id.btnManager04, "field 'btnManager04'", LinearLayout.class);
    btnManager04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click04();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManager05, "field 'btnManager05' and method 'click05'");
    target.btnManager05 = Utils.castView(view, R.id.btnManager05, "field 'btnManager05'", LinearLayout.class);
    btnManager05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click05();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManager06, "field 'btnManager06' and method 'click06'");
    target.btnManager06 = Utils.castView(view, R.id.btnManager06, "field 'btnManager06'", LinearLayout.class);
    btnManager06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click06();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMinus, "field 'btnMinus' and method 'clickMinus'");
    target.btnMinus = Utils.castView(view, R.id.btnMinus, "field 'btnMinus'", ImageButton.class);
    btnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMinus();
      }
    });
    // btnSave and btnAll get only a click handler; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'clickSave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAll, "method 'clickAll'");
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it first makes a second call throw instead of clearing the
    // fields again.
    NanuriManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbPush = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvMoney = null;
    target.tvHow = null;
    target.tvTon = null;
    target.tvType = null;
    target.slidingLayer = null;
    target.NM01 = null;
    target.NM02 = null;
    target.NM03 = null;
    target.llPushSetting = null;
    target.btnManager01 = null;
    target.btnManager02 = null;
    target.btnManager03 = null;
    target.btnManager04 = null;
    target.btnManager05 = null;
    target.btnManager06 = null;
    target.btnMinus = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping the activity reachable.
    btnManager01View.setOnClickListener(null);
    btnManager01View = null;
    btnManager02View.setOnClickListener(null);
    btnManager02View = null;
    btnManager03View.setOnClickListener(null);
    btnManager03View = null;
    btnManager04View.setOnClickListener(null);
    btnManager04View = null;
    btnManager05View.setOnClickListener(null);
    btnManager05View = null;
    btnManager06View.setOnClickListener(null);
    btnManager06View = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
  }
}
