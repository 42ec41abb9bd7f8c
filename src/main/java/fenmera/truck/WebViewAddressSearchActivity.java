package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Address entry page for WriteRequestActivity. The page (assets/address_search.html) calls
 * Android.setAddress(zipCode, address) through the JavaScript interface, and the screen returns
 * RESULT_OK with "selected_address" = "zipCode||address", the form WriteRequestActivity splits.
 */
public class WebViewAddressSearchActivity extends ToolBarActivity {

    private static final String PAGE_URL = "file:///android_asset/address_search.html";

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_notice layout (toolbar and webview).
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        setupToolBar();
        getSupportActionBar().setTitle("주소 검색");

        setupWebView(webView);
        // A chrome client is needed for the page's alert() messages to show.
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new AddressBridge(), "Android");
        webView.loadUrl(PAGE_URL);
    }

    /**
     * Called by the page. Both values must be non-empty (the page checks), since the caller reads
     * both halves of the split.
     */
    private class AddressBridge {
        @JavascriptInterface
        public void setAddress(final String zipCode, final String address) {
            // JavaScript calls arrive on a WebView thread; the result is set on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent data = new Intent();
                    data.putExtra("selected_address", zipCode + "||" + address);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
    }

}
