package fenmera.truck;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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

        setupWebView(webView);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        showProgressWhileLoading(webView, pbWebView);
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
