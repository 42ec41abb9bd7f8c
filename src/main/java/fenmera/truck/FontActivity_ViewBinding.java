/*
 * Finds each view field of FontActivity by id in a view tree, assigns it, and clears the fields
 * again on unbind. The one-argument constructor searches the activity window's decor view, so it
 * can only succeed after setContentView has inflated the layout. ButterKnife.bind(this) in
 * onCreate runs after setContentView for this reason.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FontActivity_ViewBinding implements Unbinder {
  private FontActivity target;

  @UiThread
  public FontActivity_ViewBinding(FontActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontActivity_ViewBinding(FontActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the tree or the view has a
    // different class. The quoted field name is used in that error message.
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'",
        TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'",
        TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'",
        TextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btnDefault, "field 'btnDefault'",
        Button.class);
    target.btnColor = Utils.findRequiredViewAsType(source, R.id.btnColor, "field 'btnColor'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnFont = Utils.findRequiredViewAsType(source, R.id.btnFont, "field 'btnFont'", Button.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvSmall = Utils.findRequiredViewAsType(source, R.id.tvSmall, "field 'tvSmall'", TextView.class);
    target.tvSmall_ = Utils.findRequiredViewAsType(source, R.id.tvSmall_, "field 'tvSmall_'",
        TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'",
        TextView.class);
    target.tvBig = Utils.findRequiredViewAsType(source, R.id.tvBig, "field 'tvBig'", TextView.class);
    target.tvBig_ = Utils.findRequiredViewAsType(source, R.id.tvBig_, "field 'tvBig_'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  /**
   * The stored target is cleared first, so a second call fails with IllegalStateException instead
   * of doing nothing. After the fields are nulled, any FontActivity code that still touches them
   * would meet null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FontActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvGoods = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.btnDefault = null;
    target.btnColor = null;
    target.btnSave = null;
    target.btnFont = null;
    target.seekbar = null;
    target.tvSmall = null;
    target.tvSmall_ = null;
    target.tvNormal = null;
    target.tvBig = null;
    target.tvBig_ = null;
    target.tvPay = null;
  }
}
