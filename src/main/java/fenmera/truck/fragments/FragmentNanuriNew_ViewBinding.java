/*
 * Looks up each of the ten views FragmentNanuriNew uses in the inflated layout and stores them in
 * its package-visible fields, then clears them again on unbind. findRequiredViewAsType throws if
 * an id is missing or the view has a different type, so the layout and these casts must change
 * together.
 */
package fenmera.truck.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenmera.truck.R;

public class FragmentNanuriNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FragmentNanuriNew target;

  @UiThread
  public FragmentNanuriNew_ViewBinding(FragmentNanuriNew target, View source) {
    this.target = target;

    target.btn01 = Utils.findRequiredViewAsType(source, R.id.btn01, "field 'btn01'", FrameLayout.class);
    target.btn03 = Utils.findRequiredViewAsType(source, R.id.btn03, "field 'btn03'", FrameLayout.class);
    target.btn04 = Utils.findRequiredViewAsType(source, R.id.btn04, "field 'btn04'", ImageButton.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btnReport, "field 'btnReport'", FrameLayout.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btnRequest, "field 'btnRequest'", FrameLayout.class);
    target.btnBusinessIntroduction = Utils.findRequiredViewAsType(source, R.id.btnBusinessIntroduction, "field 'btnBusinessIntroduction'", FrameLayout.class);
    target.btnSnsFacebook = Utils.findRequiredViewAsType(source, R.id.btnSnsFacebook, "field 'btnSnsFacebook'", ImageButton.class);
    target.btnSnsX = Utils.findRequiredViewAsType(source, R.id.btnSnsX, "field 'btnSnsX'", ImageButton.class);
    target.btnSnsYoutube = Utils.findRequiredViewAsType(source, R.id.btnSnsYoutube, "field 'btnSnsYoutube'", ImageButton.class);
    target.btnSnsKakao = Utils.findRequiredViewAsType(source, R.id.btnSnsKakao, "field 'btnSnsKakao'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNanuriNew target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the fragment release the destroyed view hierarchy. Listeners
    // set by initView stay on the views themselves.
    target.btn01 = null;
    target.btn03 = null;
    target.btn04 = null;
    target.btnReport = null;
    target.btnRequest = null;
    target.btnBusinessIntroduction = null;
    target.btnSnsFacebook = null;
    target.btnSnsX = null;
    target.btnSnsYoutube = null;
    target.btnSnsKakao = null;
  }
}
