package fenmera.truck.interceptors;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import fenmera.truck.KoreaLogis;
import fenmera.truck.utils.SP;

/**
 * Sends the cookies that ReceivedCookiesInterceptor stored under SP.COOKIE with every request, as
 * one "Cookie" header of their name=value parts.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Set<String> cookies = SP.loadSet(KoreaLogis.get(), SP.COOKIE, new HashSet<String>());
        if (cookies == null || cookies.isEmpty()) {
            return chain.proceed(chain.request());
        }

        StringBuilder header = new StringBuilder();
        for (String cookie : cookies) {
            // A stored Set-Cookie value is "name=value; Path=...": only name=value is sent back.
            String pair = cookie.split(";", 2)[0].trim();
            if (pair.length() == 0) continue;
            if (header.length() > 0) header.append("; ");
            header.append(pair);
        }

        Request request = chain.request().newBuilder()
                .header("Cookie", header.toString())
                .build();
        return chain.proceed(request);
    }
}
