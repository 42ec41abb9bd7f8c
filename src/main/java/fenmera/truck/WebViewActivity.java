package fenmera.truck;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the page in the "url" extra (a board post) under the toolbar. Back steps through the
 * page's history before leaving.
 */
public class WebViewActivity extends ToolBarActivity {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_notice layout (toolbar and webview) with MemberJoinActivity.
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        setupToolBar();
        getSupportActionBar().setTitle("게시글");

        // The base client keeps the page's links in this WebView rather than a browser.
        setupWebView(webView);

        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
