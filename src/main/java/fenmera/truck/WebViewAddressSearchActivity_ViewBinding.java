package fenmera.truck;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the WebView of the activity_notice layout.
 */
public class WebViewAddressSearchActivity_ViewBinding implements Unbinder {
  private WebViewAddressSearchActivity target;

  @UiThread
  public WebViewAddressSearchActivity_ViewBinding(WebViewAddressSearchActivity target) {
    // Binds against the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAddressSearchActivity_ViewBinding(WebViewAddressSearchActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAddressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
