package fenmera.truck.interceptors;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

import fenmera.truck.KoreaLogis;
import fenmera.truck.utils.SP;

/**
 * Stores the Set-Cookie values of every response under SP.COOKIE, for AddCookiesInterceptor to
 * send. A received cookie replaces a stored one of the same name; the others are kept.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        List<String> received = response.headers("Set-Cookie");
        if (!received.isEmpty()) {
            HashSet<String> cookies = new HashSet<>(SP.loadSet(KoreaLogis.get(), SP.COOKIE, new HashSet<String>()));
            for (String cookie : received) {
                String name = nameOf(cookie);
                Iterator<String> it = cookies.iterator();
                while (it.hasNext()) {
                    if (nameOf(it.next()).equals(name)) it.remove();
                }
                cookies.add(cookie);
            }
            SP.saveSet(KoreaLogis.get(), SP.COOKIE, cookies);
        }
        return response;
    }

    private static String nameOf(String cookie) {
        int eq = cookie.indexOf('=');
        return (eq < 0 ? cookie : cookie.substring(0, eq)).trim();
    }
}
