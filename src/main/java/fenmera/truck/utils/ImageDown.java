package fenmera.truck.utils;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import fenmera.truck.KoreaLogis;
import fenmera.truck.interceptors.AddCookiesInterceptor;
import fenmera.truck.interceptors.ReceivedCookiesInterceptor;

public class ImageDown {
    /**
     * Each call builds a new client and Picasso that share nothing with earlier calls. Requests
     * use the pinned socket factory and both cookie interceptors. The timeouts are 32 seconds.
     */
    public static Picasso get(Context context){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(RetrofitClient.getPinnedCertSslSocketFactory(KoreaLogis.get()), RetrofitClient.getPinnedTrustManager(KoreaLogis.get()))
                .connectTimeout(32000, TimeUnit.MILLISECONDS)
                .readTimeout(32000, TimeUnit.MILLISECONDS)
                .addInterceptor(new AddCookiesInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .build();
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();
    }
}
