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
 * Binds the invoice WebView and its progress bar, and sends Button_TaxInvoice_OrderCancel clicks
 * to clickOrderCancel.
 */
public class TaxInvoiceWebViewActivity_ViewBinding implements Unbinder {
  private TaxInvoiceWebViewActivity target;

  private View viewButtonTaxInvoiceOrderCancel;

  @UiThread
  public TaxInvoiceWebViewActivity_ViewBinding(TaxInvoiceWebViewActivity target) {
    // Binds against the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaxInvoiceWebViewActivity_ViewBinding(final TaxInvoiceWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'pbWebView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.Button_TaxInvoice_OrderCancel, "method 'clickOrderCancel'");
    viewButtonTaxInvoiceOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxInvoiceWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbWebView = null;

    viewButtonTaxInvoiceOrderCancel.setOnClickListener(null);
    viewButtonTaxInvoiceOrderCancel = null;
  }
}
