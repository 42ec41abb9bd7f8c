/*
 * Connects a SettingActivity to its layout with ButterKnife. The constructor stores the check
 * boxes, sliders, bell labels, km layout and auto button in the activity's fields. It then
 * attaches debounced click listeners that forward to clickAuto, clickFontSize, clickLayoutSize,
 * clickPushBellSetting and clickNewFreightBellSetting. unbind may run only once; it nulls those
 * fields and detaches the five listeners through the views kept in this object.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These views receive bound clicks and are kept here so unbind can detach their listeners, since
   * four of them have no field in the activity.
   */
  private View btnAutoView;
  private View btnFontSizeView;
  private View btnLayoutSizeView;
  private View llPushBellSettingView;
  private View llNewFreightBellSettingView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // SettingActivity.onCreate calls ButterKnife.bind only after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an error quoting the field text, so
    // every bound id must exist in the activity's layout.
    target.cbPush = Utils.findRequiredViewAsType(source, R.id.cbPush, "field 'cbPush'", CheckBox.class);
    target.cbGroupPush = Utils.findRequiredViewAsType(source, R.id.cbGroupPush, "field 'cbGroupPush'", CheckBox.class);
    target.cbAlarm = Utils.findRequiredViewAsType(source, R.id.cbAlarm, "field 'cbAlarm'", CheckBox.class);
    target.cbTTS = Utils.findRequiredViewAsType(source, R.id.cbTTS, "field 'cbTTS'", CheckBox.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cbSound, "field 'cbSound'", CheckBox.class);
    target.cbWake = Utils.findRequiredViewAsType(source, R.id.cbWake, "field 'cbWake'", CheckBox.class);
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sbVolume, "field 'sbVolume'", SeekBar.class);
    // btnAuto is both a field and a click target, so it is found once, cast for the field, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btnAuto, "field 'btnAuto' and method 'clickAuto'");
    target.btnAuto = Utils.castView(view, R.id.btnAuto, "field 'btnAuto'", Button.class);
    btnAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuto();
      }
    });
    target.llKm = Utils.findRequiredViewAsType(source, R.id.llKm, "field 'llKm'", LinearLayout.class);
    // sbGps is filled from the view with id seekbar, not from an id named after the field.
    target.sbGps = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'sbGps'", SeekBar.class);
    target.tvPushBellName = Utils.findRequiredViewAsType(source, R.id.tvPushBellName, "field 'tvPushBellName'", TextView.class);
    target.tvNewFreightBellName = Utils.findRequiredViewAsType(source, R.id.tvNewFreightBellName, "field 'tvNewFreightBellName'", TextView.class);
    // The font size and layout size buttons and the two bell rows are bound only for their clicks,
    // with no activity field.
    view = Utils.findRequiredView(source, R.id.btnFontSize, "method 'clickFontSize'");
    btnFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFontSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLayoutSize, "method 'clickLayoutSize'");
    btnLayoutSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPushBellSetting, "method 'clickPushBellSetting'");
    llPushBellSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPushBellSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.llNewFreightBellSetting, "method 'clickNewFreightBellSetting'");
    llNewFreightBellSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewFreightBellSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbPush = null;
    target.cbGroupPush = null;
    target.cbAlarm = null;
    target.cbTTS = null;
    target.cbSound = null;
    target.cbWake = null;
    target.sbVolume = null;
    target.btnAuto = null;
    target.llKm = null;
    target.sbGps = null;
    target.tvPushBellName = null;
    target.tvNewFreightBellName = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so these
    // views no longer keep it reachable.
    btnAutoView.setOnClickListener(null);
    btnAutoView = null;
    btnFontSizeView.setOnClickListener(null);
    btnFontSizeView = null;
    btnLayoutSizeView.setOnClickListener(null);
    btnLayoutSizeView = null;
    llPushBellSettingView.setOnClickListener(null);
    llPushBellSettingView = null;
    llNewFreightBellSettingView.setOnClickListener(null);
    llNewFreightBellSettingView = null;
  }
}
