package fenmera.truck;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the notice WebView and its progress bar, and routes btnNo to clickNotToday and btnClose
 * to clickClose.
 */
public class FrontNoticeActivity_ViewBinding implements Unbinder {
  private FrontNoticeActivity target;

  private View viewBtnNo;

  private View viewBtnClose;

  @UiThread
  public FrontNoticeActivity_ViewBinding(FrontNoticeActivity target) {
    // Binds against the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrontNoticeActivity_ViewBinding(final FrontNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'pbWebView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnNo, "method 'clickNotToday'");
    viewBtnNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'clickClose'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrontNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbWebView = null;

    viewBtnNo.setOnClickListener(null);
    viewBtnNo = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
