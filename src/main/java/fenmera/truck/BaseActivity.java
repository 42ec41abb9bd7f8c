package fenmera.truck;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

/**
 * Base of the app's screens: the Realm instance the subclasses read and write, the crash screen
 * handler, the progress dialog shown while a request runs, and the set-up of the WebViews.
 */
public class BaseActivity extends AppCompatActivity {

    public Realm realm;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any uncaught throwable then opens AnotherActivity with its report.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        realm = Realm.getDefaultInstance();
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the progress dialog; paired with dismiss().
     */
    public void loading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called when the user denies a permission the app needs: the app cannot go on without it.
     */
    public void handlePermissionDenied() {
        Toast.makeText(this, "권한을 허용하지 않으면 앱을 사용할 수 없습니다.", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * JavaScript, DOM storage and the base client, which keeps the pages' links in webView;
     * callers set their own clients after.
     */
    public void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Replaces webView's client with one that also shows progressBar while a page loads.
     */
    public void showProgressWhileLoading(WebView webView, final ProgressBar progressBar) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        dismiss();
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
