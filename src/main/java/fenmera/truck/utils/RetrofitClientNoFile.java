package fenmera.truck.utils;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import fenmera.truck.KoreaLogis;
import fenmera.truck.constants.URL;
import fenmera.truck.interfaces.ICall;

/**
 * ICall on URL.RequestUrl with the same pinned certificate (raw/app_fenmera_net) as
 * RetrofitClient, whose socket factory and trust manager it reuses.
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
                .sslSocketFactory(RetrofitClient.getPinnedCertSslSocketFactory(KoreaLogis.get()), RetrofitClient.getPinnedTrustManager(KoreaLogis.get()))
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
}
