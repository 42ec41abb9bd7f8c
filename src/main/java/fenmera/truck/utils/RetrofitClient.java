/*
 * Builds the Retrofit service for the main API over an OkHttp client that trusts only one
 * certificate bundled as a raw resource. getRetro calls getClient. getClient asks
 * getPinnedTrustManager for a trust manager and getPinnedCertSslSocketFactory for a TLS socket
 * factory. The factory builds a second trust manager from the same certificate. getClient then
 * adds timeouts, a cookie jar and basic logging. Each getRetro call builds a new client, so
 * nothing carries over between the returned services, not even cookies.
 */
package fenmera.truck.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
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
import fenmera.truck.interfaces.ICall;
import fenmera.truck.constants.URL;

public class RetrofitClient {
    /**
     * Overwritten by every getClient call and never read back by getRetro.
     */
    private static Retrofit retrofit;

    private static Retrofit getClient(){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs the request line and the response code, size and time, without headers or
        // bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores every cookie a server sends, whatever its domain, in this client's own
        // manager.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        X509TrustManager trustManager = getPinnedTrustManager(KoreaLogis.get());

        final OkHttpClient client = new OkHttpClient.Builder()

                .sslSocketFactory(getPinnedCertSslSocketFactory(KoreaLogis.get()), trustManager)

                .connectTimeout(32000, TimeUnit.MILLISECONDS)
                .writeTimeout(32000, TimeUnit.MILLISECONDS)
                .readTimeout(32000, TimeUnit.MILLISECONDS)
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

    static X509TrustManager getPinnedTrustManager(Context context) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca;
            // If parsing fails, ca becomes null, and the method returns null once the empty key
            // store has been created.
            InputStream caInput = context.getResources().openRawResource(R.raw.app_fenmera_net);
            try {
                ca = cf.generateCertificate(caInput);
            } catch(CertificateException e) {
                e.printStackTrace();
                ca = null;
            } finally {
                caInput.close();
            }

            // Create a KeyStore containing our trusted CAs 
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty store; without this step setCertificateEntry
            // throws KeyStoreException on an uninitialised store.
            keyStore.load(null, null);

            if(ca == null)
                return null;

            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore 
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // The factory was initialised from a store holding only the bundled certificate, so
            // the first X509TrustManager found accepts only chains that lead to it.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every caught failure is printed and ends here as null.
        return null;
    }

    public static SSLSocketFactory getPinnedCertSslSocketFactory(Context context) {
        try {
            X509TrustManager trustManager = getPinnedTrustManager(context);
            if(trustManager == null)
                return null;

            // Create an SSLContext that uses our TrustManager 
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing no key managers means no client certificate is offered, and a null random
            // source lets the provider choose its default.
            sslContext.init(null, new TrustManager[]{ trustManager }, null);

            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ICall getRetro(){
        // Rebuilds the client and reloads the certificate twice on every call, so keep the
        // returned ICall instead of calling this per request.
        return getClient().create(ICall.class);
    }
}
