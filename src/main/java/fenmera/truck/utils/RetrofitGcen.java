/*
 * Builds a Retrofit service for GCEN_URL with the same ICall interface, timeouts, cookie handling
 * and logging as the main client. It uses the platform's default certificate trust instead of a
 * pinned certificate. Each get call makes a new client and cookie store.
 */
package fenmera.truck.utils;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import fenmera.truck.interfaces.ICall;
import fenmera.truck.constants.URL;

public class RetrofitGcen {
    /**
     * Reassigned on every getClient call and not read back here.
     */
    private static Retrofit retrofit;

    public static ICall get(){
        return getClient().create(ICall.class);
    }

    private static Retrofit getClient(){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        // Connect, write and read each time out after 32 seconds.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(32000, TimeUnit.MILLISECONDS)
                .writeTimeout(32000, TimeUnit.MILLISECONDS)
                .readTimeout(32000, TimeUnit.MILLISECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(interceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(URL.GCEN_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
