package fenmera.truck;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fenmera.truck.utils.SP;

/**
 * Shows the front notice page ("url" extra) that MainActivity.hasNotice opens. "오늘 하루 보지 않기"
 * stores "<seq>|<today's yyyy-MM-dd>" under KOREALOGIS_notice_seq, which is the exact value
 * hasNotice compares against, so the same notice stays hidden until the date changes or a new seq
 * arrives. "닫기" and back close without storing, so the notice shows again next time.
 */
public class FrontNoticeActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pbWebView)
    ProgressBar pbWebView;

    /**
     * The notice's serial number as a string, from the "seq" extra.
     */
    private String seq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_front);
        ButterKnife.bind(this);

        seq = getIntent().getStringExtra("seq");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Links inside the notice stay in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbWebView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbWebView.setProgress(newProgress);
            }
        });

        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    //오늘 하루 보지 않기
    @OnClick(R.id.btnNo)
    public void clickNotToday() {
        // Same pattern and locale as MainActivity.hasNotice, so the stored value matches today.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SP.setData(this, SP.NOTICE_SEQ, seq + "|" + date);
        finish();
    }

    //닫기
    @OnClick(R.id.btnClose)
    public void clickClose() {
        finish();
    }

}
