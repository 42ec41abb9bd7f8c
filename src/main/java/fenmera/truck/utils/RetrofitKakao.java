package fenmera.truck.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import fenmera.truck.constants.URL;
import fenmera.truck.interfaces.ICall;

/**
 * ICall on the Kakao local search API (URL.DAUM_URL), with default trust.
 * The "Authorization: KakaoAK" header comes from the @Headers of the ICall methods.
 */
public class RetrofitKakao {
    private static Retrofit retrofit;

    public static ICall get(){
        return getClient(URL.DAUM_URL).create(ICall.class);
    }

    /**
     * The client of both Kakao APIs (RetrofitKakaoNavi too), on the given host.
     */
    static Retrofit getClient(String baseUrl){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(32000, TimeUnit.MILLISECONDS)
                .writeTimeout(32000, TimeUnit.MILLISECONDS)
                .readTimeout(32000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
