/*
 * Connects a WriteRequestActivity to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the activity's fields, and attaches click listeners that forward to
 * the activity's clickWrite and clickMagnifier methods. The views that carry listeners are also
 * kept in this object's own fields, because unbind needs them to detach those listeners. The
 * expected order is to construct once after the layout exists and then unbind once; a second
 * unbind throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Each instance serves one activity for one binding cycle, and the target field doubles as the
 * bound-or-cleared flag that unbind checks.
 */
public class WriteRequestActivity_ViewBinding implements Unbinder {
  private WriteRequestActivity target;

  /**
   * These fields hold the clickable views. The image views are never assigned to activity fields,
   * so these are the only references this class has for clearing their listeners.
   */
  private View btnRegisterView;
  private View imgRearReflectorBigView;
  private View imgRearReflectorSmallView;
  private View imgBigEyesView;
  private View imgPromotion1View;
  private View imgPromotion2View;
  private View imgRightWarnView;
  private View imgBlindSpotView;
  private View imgSpeedLimitCargoView;
  private View imgSpeedLimitTopView;
  private View imgTowedView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs. A view missing from that tree makes the lookups below fail.
   */
  @UiThread
  public WriteRequestActivity_ViewBinding(WriteRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are found under source, which may be any ancestor of the listed ids. Every lookup is
   * required, so the first missing id or wrong widget type throws, and the fields assigned before
   * it stay set.
   */
  @UiThread
  public WriteRequestActivity_ViewBinding(final WriteRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each call finds the view and checks it against the given class. The quoted text only names
    // the field in the error raised if the lookup or type check fails.
    target.chkRearReflectorBig = Utils.findRequiredViewAsType(source, R.id.chkRearReflectorBig, "field 'chkRearReflectorBig'", CheckBox.class);
    target.llRearReflectorBig = Utils.findRequiredViewAsType(source, R.id.llRearReflectorBig, "field 'llRearReflectorBig'", LinearLayout.class);
    target.tvRearReflectorBig = Utils.findRequiredViewAsType(source, R.id.tvRearReflectorBig, "field 'tvRearReflectorBig'", TextView.class);
    target.chkTowed = Utils.findRequiredViewAsType(source, R.id.chkTowed, "field 'chkTowed'", CheckBox.class);
    target.llTowed = Utils.findRequiredViewAsType(source, R.id.llTowed, "field 'llTowed'", LinearLayout.class);
    target.tvTowed = Utils.findRequiredViewAsType(source, R.id.tvTowed, "field 'tvTowed'", TextView.class);
    target.chkRightWarn = Utils.findRequiredViewAsType(source, R.id.chkRightWarn, "field 'chkRightWarn'", CheckBox.class);
    target.llRRightWarn = Utils.findRequiredViewAsType(source, R.id.llRightWarn, "field 'llRRightWarn'", LinearLayout.class);
    target.tvRightWarn = Utils.findRequiredViewAsType(source, R.id.tvRightWarn, "field 'tvRightWarn'", TextView.class);
    target.chkBlindSpot = Utils.findRequiredViewAsType(source, R.id.chkBlindSpot, "field 'chkBlindSpot'", CheckBox.class);
    target.llBlindSpot = Utils.findRequiredViewAsType(source, R.id.llBlindSpot, "field 'llBlindSpot'", LinearLayout.class);
    target.tvBlindSpot = Utils.findRequiredViewAsType(source, R.id.tvBlindSpot, "field 'tvBlindSpot'", TextView.class);
    target.chkSpeedLimitTop = Utils.findRequiredViewAsType(source, R.id.chkSpeedLimitTop, "field 'chkSpeedLimitTop'", CheckBox.class);
    target.llSpeedLimitTop = Utils.findRequiredViewAsType(source, R.id.llSpeedLimitTop, "field 'llSpeedLimitTop'", LinearLayout.class);
    target.tvSpeedLimitTop = Utils.findRequiredViewAsType(source, R.id.tvSpeedLimitTop, "field 'tvSpeedLimitTop'", TextView.class);
    target.chkSpeedLimitCargo = Utils.findRequiredViewAsType(source, R.id.chkSpeedLimitCargo, "field 'chkSpeedLimitCargo'", CheckBox.class);
    target.llSpeedLimitCargo = Utils.findRequiredViewAsType(source, R.id.llSpeedLimitCargo, "field 'llSpeedLimitCargo'", LinearLayout.class);
    target.tvSpeedLimitCargo = Utils.findRequiredViewAsType(source, R.id.tvSpeedLimitCargo, "field 'tvSpeedLimitCargo'", TextView.class);
    target.chkRearReflectorSmall = Utils.findRequiredViewAsType(source, R.id.chkRearReflectorSmall, "field 'chkRearReflectorSmall'", CheckBox.class);
    target.llRearReflectorSmall = Utils.findRequiredViewAsType(source, R.id.llRearReflectorSmall, "field 'llRearReflectorSmall'", LinearLayout.class);
    target.tvRearReflectorSmall = Utils.findRequiredViewAsType(source, R.id.tvRearReflectorSmall, "field 'tvRearReflectorSmall'", TextView.class);
    target.chkBigEyes = Utils.findRequiredViewAsType(source, R.id.chkBigEyes, "field 'chkBigEyes'", CheckBox.class);
    target.llBigEyes = Utils.findRequiredViewAsType(source, R.id.llBigEyes, "field 'llBigEyes'", LinearLayout.class);
    target.tvBigEyes = Utils.findRequiredViewAsType(source, R.id.tvBigEyes, "field 'tvBigEyes'", TextView.class);
    target.rdoPromotion1 = Utils.findRequiredViewAsType(source, R.id.rdoPromotion1, "field 'rdoPromotion1'", RadioButton.class);
    target.llPromotion1 = Utils.findRequiredViewAsType(source, R.id.llPromotion1, "field 'llPromotion1'", LinearLayout.class);
    target.tvPromotion1 = Utils.findRequiredViewAsType(source, R.id.tvPromotion1, "field 'tvPromotion1'", TextView.class);
    target.rdoPromotion2 = Utils.findRequiredViewAsType(source, R.id.rdoPromotion2, "field 'rdoPromotion2'", RadioButton.class);
    target.llPromotion2 = Utils.findRequiredViewAsType(source, R.id.llPromotion2, "field 'llPromotion2'", LinearLayout.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", EditText.class);
    target.etAddrDetail = Utils.findRequiredViewAsType(source, R.id.etAddrDetail, "field 'etAddrDetail'", EditText.class);
    // The search button is bound as a field only, and no click listener is attached to it here.
    target.btnSearchAddr = Utils.findRequiredViewAsType(source, R.id.btnSearchAddr, "field 'btnSearchAddr'", Button.class);
    // btnRegister needs both a field and a listener, so it is found once as a plain View and cast
    // separately rather than through the single typed lookup.
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'clickWrite'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    // Kept so unbind can detach the listener even after it has cleared the activity's btnRegister
    // field.
    btnRegisterView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap on register calls clickWrite once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickWrite();
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoding, "field 'llLoading'", LinearLayout.class);
    // The ten image views below get no activity field. Each one only gains a listener, which is
    // why the lookup text names the method alone.
    view = Utils.findRequiredView(source, R.id.imgRearReflectorBig, "method 'clickMagnifier'");
    imgRearReflectorBigView = view;
    // This listener type keeps its debounce flag in one static field shared by every instance. A
    // tap on one image right after a tap on another image or on register can therefore also be
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on because it is the only thing that tells the ten images
        // apart when they all reach the same clickMagnifier method.
        target.clickMagnifier(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRearReflectorSmall, "method 'clickMagnifier'");
    imgRearReflectorSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBigEyes, "method 'clickMagnifier'");
    imgBigEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPromotion1, "method 'clickMagnifier'");
    imgPromotion1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPromotion2, "method 'clickMagnifier'");
    imgPromotion2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRightWarn, "method 'clickMagnifier'");
    imgRightWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBlindSpot, "method 'clickMagnifier'");
    imgBlindSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSpeedLimitCargo, "method 'clickMagnifier'");
    imgSpeedLimitCargoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSpeedLimitTop, "method 'clickMagnifier'");
    imgSpeedLimitTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
    // This is the last of the ten. Any image added to the layout needs its own lookup, field and
    // matching detach in unbind to keep the two methods in step.
    view = Utils.findRequiredView(source, R.id.imgTowed, "method 'clickMagnifier'");
    imgTowedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMagnifier(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it is what releases the activity's view
   * fields and the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    WriteRequestActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as released, so the check above catches any later
    // call.
    this.target = null;

    // Nulls every field the constructor set on the activity, so the views can be collected while
    // the activity object lives on. This list must match the constructor's assignments.
    target.chkRearReflectorBig = null;
    target.llRearReflectorBig = null;
    target.tvRearReflectorBig = null;
    target.chkTowed = null;
    target.llTowed = null;
    target.tvTowed = null;
    target.chkRightWarn = null;
    target.llRRightWarn = null;
    target.tvRightWarn = null;
    target.chkBlindSpot = null;
    target.llBlindSpot = null;
    target.tvBlindSpot = null;
    target.chkSpeedLimitTop = null;
    target.llSpeedLimitTop = null;
    target.tvSpeedLimitTop = null;
    target.chkSpeedLimitCargo = null;
    target.llSpeedLimitCargo = null;
    target.tvSpeedLimitCargo = null;
    target.chkRearReflectorSmall = null;
    target.llRearReflectorSmall = null;
    target.tvRearReflectorSmall = null;
    target.chkBigEyes = null;
    target.llBigEyes = null;
    target.tvBigEyes = null;
    target.rdoPromotion1 = null;
    target.llPromotion1 = null;
    target.tvPromotion1 = null;
    target.rdoPromotion2 = null;
    target.llPromotion2 = null;
    target.etZipCode = null;
    target.etAddr = null;
    target.etAddrDetail = null;
    target.btnSearchAddr = null;
    target.btnRegister = null;
    target.llLoading = null;

    // Detaching matters because each anonymous listener captured the activity as target. A view
    // that outlived the activity would otherwise keep it reachable.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    imgRearReflectorBigView.setOnClickListener(null);
    imgRearReflectorBigView = null;
    imgRearReflectorSmallView.setOnClickListener(null);
    imgRearReflectorSmallView = null;
    imgBigEyesView.setOnClickListener(null);
    imgBigEyesView = null;
    imgPromotion1View.setOnClickListener(null);
    imgPromotion1View = null;
    imgPromotion2View.setOnClickListener(null);
    imgPromotion2View = null;
    imgRightWarnView.setOnClickListener(null);
    imgRightWarnView = null;
    imgBlindSpotView.setOnClickListener(null);
    imgBlindSpotView = null;
    imgSpeedLimitCargoView.setOnClickListener(null);
    imgSpeedLimitCargoView = null;
    imgSpeedLimitTopView.setOnClickListener(null);
    imgSpeedLimitTopView = null;
    imgTowedView.setOnClickListener(null);
    imgTowedView = null;
  }
}
