package fenmera.truck;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the sign-up WebView of the activity_notice layout.
 */
public class MemberJoinActivity_ViewBinding implements Unbinder {
  private MemberJoinActivity target;

  @UiThread
  public MemberJoinActivity_ViewBinding(MemberJoinActivity target) {
    // Binds against the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberJoinActivity_ViewBinding(MemberJoinActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
