/*
 * Wraps OkHttp for blocking GET, JSON POST and download calls, and builds Retrofit instances that
 * convert with Gson. The three request methods take a client from the shared OkHttpClientManager,
 * choosing by whether the URL starts with "https" in any letter case. They run the call on the
 * calling thread and turn IO failures into CowboyException with code 0 and a message. getRetrofit
 * puts HttpBaseParamsLoggingInterceptor before BackendInterceptor, so its calls get the base
 * device fields merged into their bodies. getCowboyBasicRequestParams returns those same fields in
 * a new map.
 */
package cn.ralrator.alph.https;

import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CowboyHttpsClientUtil {
    /**
     * 连接超时时间
     */
    private static final int CONNECTION_TIME_OUT = 10000;

    /**
     * Content type for the bodies postURL builds, which are sent as UTF-8 JSON.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Stays null until the first getInstance call, which stores the one instance here.
     */
    private static volatile CowboyHttpsClientUtil httpClientSingleton = null;

    /**
     * Private, so instances are only made by getInstance.
     */
    private CowboyHttpsClientUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static CowboyHttpsClientUtil getInstance() {
        if (httpClientSingleton == null) {
            httpClientSingleton = new CowboyHttpsClientUtil();
        }
        return httpClientSingleton;
    }

    /**
     * Blocks until the whole response body has been read into a String, which is returned whatever
     * the HTTP status, so an error page comes back as text.
     */
    public String getURL(String url) throws CowboyException {
    	try {
			OkHttpClient okHttpClient = null;
			if(url.toUpperCase().startsWith("HTTPS")) {
				okHttpClient = OkHttpClientManager.getmInstance().getUnsafeOkHttpClient();
			} else {
				okHttpClient = OkHttpClientManager.getmInstance().getOkHttpClient();
			}
			Request request = new Request.Builder().url(url).build();
			Response response = okHttpClient.newCall(request).execute();
			return response.body().string();
		} catch (UnsupportedEncodingException e) {
			// These two exception types extend IOException, so they must be caught before the
			// general IOException catch to get their own messages.
			throw new CowboyException(0, "不支持的编码格式", e);
		} catch (ConnectTimeoutException e) {
			throw new CowboyException(0, "连接超时", e);
		} catch (IOException e) {
			throw new CowboyException(0, "联网错误,请检查网络状态", e);
		}
	}

    /**
     * Sends jsonstring unchanged as the POST body, without checking that it is valid JSON, and
     * returns the response text whatever the status.
     */
    public String postURL(String url, String jsonstring) throws CowboyException {
        try {
            OkHttpClient okHttpClient = null;
            if (url.toUpperCase().startsWith("HTTPS")) {
                okHttpClient = OkHttpClientManager.getmInstance().getUnsafeOkHttpClient();
            } else {
                okHttpClient = OkHttpClientManager.getmInstance().getOkHttpClient();
            }
            // The String is encoded with the UTF-8 charset named in JSON.
            RequestBody requestBody = RequestBody.create(JSON, jsonstring);
            Request request = new Request.Builder().url(url).post(requestBody).build();
            Response response = okHttpClient.newCall(request).execute();
            return response.body().string();
        } catch (UnsupportedEncodingException e) {
            throw new CowboyException(0, "不支持的编码格式", e);
        } catch (ConnectTimeoutException e) {
            throw new CowboyException(0, "连接超时", e);
        } catch (IOException e) {
            throw new CowboyException(0, "联网错误,请检查网络状态", e);
        }
    }

    /**
     * Builds a new map on every call, so callers can add to it without touching anyone else's
     * copy; values are read from CowboySetting at call time, and platform is always "android".
     */
    public static Map<String, String> getCowboyBasicRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", CowboySetting.CLIENT_VERSION);
        params.put("imei", CowboySetting.IMEI);
        params.put("model", CowboySetting.MODEL);
        params.put("sdk", CowboySetting.SDK);
        params.put("channel", CowboySetting.CHANNEL);
        params.put("validId", CowboySetting.VALID_ID);
        params.put("uuid", CowboySetting.UUID);
        params.put("brand", CowboySetting.PHONE_BRAND);
        params.put("platform", "android");
        params.put("appName", CowboySetting.APPNAME);
        return params;
    }


    /**
     * Builds a client with OkHttp's default settings and no interceptors or timeouts from this
     * class.
     */
    private OkHttpClient getUnsafeOkHttpClient() {
        // Certificates and host names are checked by OkHttp's defaults
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        return builder.build();
    }

    /**
     * Returns the open ResponseBody so the caller can stream it; the caller must close it, or the
     * connection stays held.
     */
    public ResponseBody setDownLoadUrl(String url) throws CowboyException {
        try {
            OkHttpClient okHttpClient = null;
            if (url.toUpperCase().startsWith("HTTPS")) {
                okHttpClient = OkHttpClientManager.getmInstance().getUnsafeOkHttpClient();
            } else {
                okHttpClient = OkHttpClientManager.getmInstance().getOkHttpClient();
            }

            Request request = new Request.Builder().url(url).build();
            Response response = okHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                // The body is never handed out on this path, so it is closed here to release the
                // connection before throwing.
                response.close();
                throw new CowboyException("服务器异常，请稍后重试");
            }
            return response.body();
        } catch (UnsupportedEncodingException e) {
            throw new CowboyException(0, "不支持的编码格式", e);
        } catch (ConnectTimeoutException e) {
            throw new CowboyException(0, "连接超时", e);
        } catch (IOException e) {
            throw new CowboyException(0, "联网错误,请检查网络状态", e);
        }
    }

    /**
     * Retrofit requires defaultHostAndPort to end with "/", and throws IllegalArgumentException
     * otherwise; both branches add the same two interceptors in the same order.
     */
    public static Retrofit getRetrofit(String defaultHostAndPort) {
        OkHttpClient okHttpClient = null;
        HttpBaseParamsLoggingInterceptor interceptor = new HttpBaseParamsLoggingInterceptor();
        if (defaultHostAndPort.toUpperCase().startsWith("HTTPS")) {
            okHttpClient = getOkHttpClient(interceptor);
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(interceptor);
            builder.addInterceptor(new BackendInterceptor());
            okHttpClient = builder.build();
        }
        return new Retrofit.Builder().baseUrl(defaultHostAndPort).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();
    }

    /**
     * 初始化OkHttpClient,添加appName,basic参数
     */
    private static OkHttpClient getOkHttpClient(HttpBaseParamsLoggingInterceptor interceptor) {
        // Certificates and host names are checked by OkHttp's defaults
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so BackendInterceptor sees the
        // request after the base params have been merged into its body.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(new BackendInterceptor());

        OkHttpClient okHttpClient = builder.build();

        return okHttpClient;
    }
}
