package fenmera.truck.utils;

import android.content.Context;

import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import fenmera.truck.KoreaLogis;
import fenmera.truck.R;
import fenmera.truck.constants.URL;
import fenmera.truck.interfaces.ICall;

/**
 * ICall on URL.RequestUrl with the same pinned certificate (raw/app_fenmera_net) as
 * RetrofitClient: its socket factory is reused, and the matching trust manager is built here
 * because RetrofitClient keeps its own private.
 */
public class RetrofitClientNoFile {
    private static Retrofit retrofit;

    public static ICall get(){
        return getClient().create(ICall.class);
    }

    private static Retrofit getClient(){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        final OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(RetrofitClient.getPinnedCertSslSocketFactory(KoreaLogis.get()), getPinnedTrustManager(KoreaLogis.get()))
                .connectTimeout(32000, TimeUnit.MINUTES)
                .writeTimeout(32000, TimeUnit.MINUTES)
                .readTimeout(32000, TimeUnit.MINUTES)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(interceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(URL.RequestUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Trust manager that trusts only the pinned certificate; null if it cannot be loaded, as in
     * RetrofitClient.
     */
    private static X509TrustManager getPinnedTrustManager(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            InputStream caInput = context.getResources().openRawResource(R.raw.app_fenmera_net);
            try {
                keyStore.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(caInput));
            } finally {
                caInput.close();
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
