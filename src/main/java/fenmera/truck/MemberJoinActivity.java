/*
 * Shows the member sign-up web page in a WebView under a toolbar and supplies the browser
 * behaviour the page needs. onCreate loads the bundled certificates and installs three handlers. A
 * WebViewClient accepts an SSL error only when the server certificate matches a bundled one. A
 * chrome client opens the page's new windows in full-screen dialogs and answers file inputs with a
 * camera-or-gallery chooser, holding the chooser's callback until onActivityResult delivers the
 * picked or captured image. A download listener hands files to another app, and Back walks the
 * page history before leaving.
 */
package fenmera.truck;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import fenmera.truck.constants.URL;

public class MemberJoinActivity extends ToolBarActivity
{

    /**
     * Raw resources holding the certificates to match against. Each must parse as X.509, otherwise
     * it is skipped.
     */
    private static final int[] CERTIFICATES = {R.raw.app_fenmera_net};
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Request codes that onActivityResult uses to choose which pending callback receives a result;
     * the chooser started here uses FILE_SELECT_CODE.
     */
    private static final int FILE_SELECT_CODE = 0;
    private static final int FILE_SELECT_CODE_LOW = 1;
    /**
     * Where the camera is asked to write its photo. onActivityResult reports this URI when a
     * successful result arrives with no intent.
     */
    private Uri mCapturedImageURI;

    private ValueCallback<Uri> filePathCallbackNormal;
    /**
     * Pending file-chooser callback, held from onShowFileChooser until onActivityResult answers it
     * and nulls it.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;

    /**
     * Filled only by loadSSLCertificates and read by onReceivedSslError; if it is empty, every SSL
     * error cancels the load.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList<>();// SSL 인정서 목록

    //로드 인정서
    private void loadSSLCertificates()
    {
        CertificateFactory cf;
        try
        {
            // If no X.509 factory is available, the outer catch leaves the list empty.
            cf = CertificateFactory.getInstance("X.509");

            for (int cert : CERTIFICATES)
            {
                InputStream caInput = getResources().openRawResource(cert);
                BufferedInputStream buf = new BufferedInputStream(caInput);

                try
                {
                    // generate a certificate
                    Certificate ca = cf.generateCertificate(buf);
                    // Only X.509 results can be wrapped in SslCertificate, the form that
                    // onReceivedSslError compares against.
                    if (ca instanceof X509Certificate)
                    {
                        SslCertificate sslCert = new SslCertificate((X509Certificate) ca);

                        // Add cert
                        certificates.add(sslCert);
                    }
                }
                catch (CertificateException e)
                {
                    // unreadable certificate is skipped
                }
                finally
                {
                    // Both streams are closed in finally, so a parse failure still releases the
                    // resource stream.
                    try
                    {
                        buf.close();
                        caInput.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (CertificateException e)
        {
            e.printStackTrace();
        }
    }

    //사진 업로드후 콜백
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Each branch answers its callback once and then nulls it, so a later result with the same
        // code finds no pending callback and returns early.
        if (requestCode == FILE_SELECT_CODE_LOW)
        {
            if (filePathCallbackNormal == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            filePathCallbackNormal.onReceiveValue(result);
            filePathCallbackNormal = null;

        }
        else if (requestCode == FILE_SELECT_CODE)
        {
            if (filePathCallbackLollipop == null) return;
            // A camera shot with EXTRA_OUTPUT can return RESULT_OK with no intent, which gives an
            // array holding mCapturedImageURI. A gallery pick returns an intent that parseResult
            // turns into URIs. A cancel gives an empty array, which still tells the page the
            // chooser has ended.
            Uri[] result = (resultCode == RESULT_OK) ? (intent == null ? new Uri[]{mCapturedImageURI} : WebChromeClient.FileChooserParams.parseResult(resultCode, intent)) : new Uri[]{};
            filePathCallbackLollipop.onReceiveValue(result);
            filePathCallbackLollipop = null;
        }
    }

    //간편한 팝업을 위한 웹크롬클라이언트
    WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public void onCloseWindow(WebView window)
        {
            super.onCloseWindow(window);
        }

        // Called when the page opens a new window. The new WebView is shown in a dialog and handed
        // back through resultMsg, and returning true tells WebView that the window was created.
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
        {

            final WebView popUpWebView = new WebView(MemberJoinActivity.this);
            WebSettings webSettings = popUpWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // Links inside the popup load in the popup itself instead of being passed to another
            // app.
            popUpWebView.setWebViewClient(new WebViewClient()
            {
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
                {
                    view.loadUrl(request.getUrl().toString());

                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {

                    view.loadUrl(url);
                    return false;
                }

            });

            final Dialog dialog = new Dialog(MemberJoinActivity.this);
            //Dialog layout params
            dialog.setContentView(popUpWebView);
            // Not cancelable, so Back and outside touches do not dismiss it; it closes when the
            // popup page closes itself and onCloseWindow runs.
            dialog.setCancelable(false);

            //Dialog size
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // The dialog's current attributes are copied first so that only width, height and
            // gravity change.
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            dialog.show();


            // The popup's own chrome client handles only window closing, by hiding the popup view
            // and dismissing its dialog.
            popUpWebView.setWebChromeClient(new WebChromeClient()
            {
                @Override
                public void onCloseWindow(WebView window)
                {
                    window.setVisibility(View.GONE);
                    webView.removeView(window);
                    dialog.dismiss();
                }
            });

            ((WebView.WebViewTransport) resultMsg.obj).setWebView(popUpWebView);
            // The new WebView must be placed in the message's transport and the message sent, or
            // the page's new window is never connected.
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(final WebView view, ValueCallback<Uri[]> filePath, final FileChooserParams fileChooserParams)
        {

            // A callback still pending from an earlier chooser is replaced without being answered.
            if (filePathCallbackLollipop != null)
            {
                filePathCallbackLollipop = null;
            }
            filePathCallbackLollipop = filePath;
            // Camera output goes to a subfolder of the public Pictures directory, which is created
            // when missing.
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");
            if (!imageStorageDir.exists())
            {
                imageStorageDir.mkdirs();
            }
            // The name carries the current time in milliseconds, for example IMG_123456.jpg at
            // time 123456, so repeated captures get different files.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            mCapturedImageURI = Uri.fromFile(file);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            // The chooser offers the gallery picker with camera capture as an extra initial
            // choice, and its result comes back under FILE_SELECT_CODE.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
            startActivityForResult(chooserIntent, FILE_SELECT_CODE);
            // Returning true means the app now owns the callback and must answer it, which
            // onActivityResult does.
            return true;
        }

    };

    //파일 다운로드 받기 위한 다운로드 리스너
    DownloadListener downloadListener = new DownloadListener()
    {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
        {
            // The download URL is passed to whichever app handles ACTION_VIEW for it; the WebView
            // itself does not download anything.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    };

    //가장 기초적인 웹뷰클라이언트
    WebViewClient webViewClient = new WebViewClient()
    {
        @Override //실제 페이지가 로딩 끝났을때 한번만 호출됨
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

            // Cookies are written to persistent storage after each finished page, so cookies set
            // during sign-up survive an app restart.
            CookieManager.getInstance().flush();
        }

        @Override //실제 페이지 로딩이 시작됨
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Notify the host application that an SSL error occurred while loading a resource.
         * The host application must call either handler.cancel() or handler.proceed().
         * Note that the decision may be retained for use in response to future SSL errors.
         * The default behavior is to cancel the load.
         *
         * @param view    The WebView that is initiating the callback.
         * @param handler An SslErrorHandler object that will handle the user's response.
         * @param error   The SSL error object.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {

            // Matching runs in two stages. First the certificates' toString summaries must be
            // equal; then every key in the bundled certificate's saved state is compared with the
            // server certificate's saved state.
            boolean match = false;

            SslCertificate webViewCert = error.getCertificate();
            Bundle bundleWVCert = SslCertificate.saveState(webViewCert);

            certLoop:
            for (SslCertificate cert : certificates)
            {
                if (TextUtils.equals(webViewCert.toString(), cert.toString()))
                {

                    Bundle bundleCert = SslCertificate.saveState(cert);
                    for (String key : bundleCert.keySet())
                    {
                        Object wvValue = bundleWVCert.get(key);
                        Object value = bundleCert.get(key);
                        // Byte arrays are compared by content, since equals on arrays compares
                        // identity. Any difference moves on to the next bundled certificate
                        // through the labeled continue.
                        if (wvValue instanceof byte[] && value instanceof byte[])
                        {
                            if (!Arrays.equals((byte[]) wvValue, (byte[]) value))
                            {
                                continue certLoop;
                            }
                        }
                        else
                        {
                            // A key whose server-side value is null is not compared, so it cannot
                            // cause a mismatch.
                            if (wvValue != null && !wvValue.equals(value))
                            {
                                continue certLoop;
                            }
                        }
                    }
                    match = true;
                    break;
                }
            }

            // Only a full match proceeds; anything else cancels the load, which is also the result
            // when no certificates were bundled.
            if (match)
                handler.proceed();
            else
                handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Links in the main view load in the same WebView.
            view.loadUrl(url);
            return false;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {

            view.loadUrl(request.getUrl().toString());
            return false;
        }
    };

    @Override
    public void onBackPressed()
    {
        // The page history is walked back first. Only when no history is left does the activity
        // finish, with result code 100 for its caller.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            setResult(100);
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.webview, because ButterKnife.bind requires it for the
        // webView field.
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        setupToolBar();
        getSupportActionBar().setTitle("회원가입");

        // Certificates are loaded before the first URL load, so the list is ready for any SSL
        // error on that page.
        loadSSLCertificates();
        setupWebView(webView);

        // These handlers are set after setupWebView, so they are the ones in effect, since each
        // setter replaces the previous handler.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(downloadListener);

        webView.loadUrl(URL.JoinMemberUrl);

    }

}
