/*
 * Attaches NewNanuriActivity's layout views, including a SlidingUpPanelLayout and a content
 * FrameLayout, to the activity's fields, and routes ten clickable views to its click methods. The
 * constructor fills the fields in order and fails at the first missing or mistyped view. unbind
 * reverses this work by nulling the activity's fields and removing each listener. Seven of the
 * clickable views also back activity fields, while btnManager07, btnSave and btnAll can be reached
 * only through the views stored in this binding.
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

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class NewNanuriActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private NewNanuriActivity target;

  /**
   * Kept only so unbind can detach the listeners installed by the constructor.
   */
  private View btnManager01View;
  private View btnManager02View;
  private View btnManager03View;
  private View btnManager04View;
  private View btnManager05View;
  private View btnManager06View;
  private View btnMinusView;
  private View btnManager07View;
  private View btnSaveView;
  private View btnAllView;

  /**
   * Uses the decor view as the lookup root, so setContentView must already have run.
   */
  @UiThread
  public NewNanuriActivity_ViewBinding(NewNanuriActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewNanuriActivity_ViewBinding(final NewNanuriActivity target, View source) {
    this.target = target;

    View view;
    // The panel container is bound from the id sliding_layout into the field mLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.cbPush = Utils.findRequiredViewAsType(source, R.id.cbPush, "field 'cbPush'", CheckBox.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvHow = Utils.findRequiredViewAsType(source, R.id.tvHow, "field 'tvHow'", TextView.class);
    // Lookups run in declaration order, so a missing view here leaves every later field, such as
    // tvTon and tvType, unset when the exception leaves the constructor.
    target.tvStartType = Utils.findRequiredViewAsType(source, R.id.tvStartType, "field 'tvStartType'", TextView.class);
    target.tvTon = Utils.findRequiredViewAsType(source, R.id.tvTon, "field 'tvTon'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.NM01 = Utils.findRequiredViewAsType(source, R.id.NM01, "field 'NM01'", FrameLayout.class);
    target.NM02 = Utils.findRequiredViewAsType(source, R.id.NM02, "field 'NM02'", LinearLayout.class);
    target.NM03 = Utils.findRequiredViewAsType(source, R.id.NM03, "field 'NM03'", LinearLayout.class);
    target.llPushSetting = Utils.findRequiredViewAsType(source, R.id.llPushSetting, "field 'llPushSetting'", LinearLayout.class);
    // Lookup, cast and listener setup repeat for each button: findRequiredView checks that the
    // view is present, and castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btnManager01, "field 'btnManager01' and method 'click01'");
    target.btnManager01 = Utils.castView(view, R.id.btnManager01, "field 'btnManager01'", LinearLayout.class);
    btnManager01View = view;
    // Each tap reaches the activity through doClick; the debouncing base class ignores a tap that
    // arrives before the re-enable post from the previous click has run on the main thread.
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
    // The field flContent is filled from the id llContainer, and it is bound after btnMinus, so it
    // stays unset if any earlier lookup throws.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'flContent'", FrameLayout.class);
    // btnManager07, btnSave and btnAll are bound by listener only; the description names just the
    // method because no field receives them.
    view = Utils.findRequiredView(source, R.id.btnManager07, "method 'click07'");
    btnManager07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click07();
      }
    });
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
    // The target is swapped to null before anything is cleared, so calling unbind twice throws
    // IllegalStateException.
    NewNanuriActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so that views from the finished layout are no longer reachable through
    // the activity.
    target.mLayout = null;
    target.cbPush = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvMoney = null;
    target.tvHow = null;
    target.tvStartType = null;
    target.tvTon = null;
    target.tvType = null;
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
    target.flContent = null;

    // Every stored view received a listener in the constructor, so none is null here after a
    // successful bind; removing the listeners drops their captured reference to the activity.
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
    btnManager07View.setOnClickListener(null);
    btnManager07View = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
  }
}
