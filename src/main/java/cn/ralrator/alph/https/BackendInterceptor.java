package cn.ralrator.alph.https;

import cn.ralrator.alph.constant.CowboySetting;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When CowboySetting.BACKEND is set, sends each request to that address with the original path and
 * query, and passes the original host in X-Original-Host. When it is not set, requests go out
 * unchanged.
 */
public class BackendInterceptor implements Interceptor {

    public static String rewrite(String url) throws MalformedURLException {
        // The result is BACKEND followed by the path and query of url. Scheme, host, port and
        // fragment are dropped. A trailing slash on BACKEND gives a doubled slash.
        return CowboySetting.BACKEND == null ? url : CowboySetting.BACKEND + new URL(url).getFile();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (CowboySetting.BACKEND == null) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException for an invalid BACKEND. Only scheme, host
        // and port are taken from it, so any path on BACKEND is ignored here.
        HttpUrl backend = HttpUrl.get(CowboySetting.BACKEND);
        HttpUrl url = request.url().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
        // header() replaces any X-Original-Host already on the request.
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build());
    }
}
