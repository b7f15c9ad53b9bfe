/*
 * Keeps one process-wide OkHttp builder with 30-second connect, read and write timeouts and a
 * BackendInterceptor, created on the first getmInstance call under a lock. Both getters build a
 * new client from that builder on each call and store it in mOkHttpClient, so the two return
 * clients with the same settings.
 */
package cn.ralrator.alph.https;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientManager {
	 private static OkHttpClientManager mInstance;
	    private OkHttpClient mOkHttpClient;
	    private OkHttpClient.Builder builder;
	    private static final int TIME_OUT = 30;
	    
	    public static OkHttpClientManager getmInstance() {
	        if (mInstance == null) {
	            synchronized (OkHttpClientManager.class) {
	                if (mInstance == null) {
	                    mInstance = new OkHttpClientManager();
	                }
	            }
	        }
	        return mInstance;
	    }

	    private OkHttpClientManager() {
	        mOkHttpClient = new OkHttpClient();
	        // newBuilder copies the first client's connection pool and dispatcher, so every client
	        // built later shares them.
	        builder = mOkHttpClient.newBuilder();
	        //设置超时
	        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);    //连接超时
	        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);  //读操作超时
	        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);  //写操作超时
	        builder.addInterceptor(new BackendInterceptor());
	    }

	    public OkHttpClient getOkHttpClient() {
	        // A new client is built on every call, so any later change to the shared builder shows
	        // up in clients built after it.
	        mOkHttpClient = builder.build();
	        return mOkHttpClient;
	    }

	    public OkHttpClient getUnsafeOkHttpClient() {
	        // Certificates and host names are checked by OkHttp's defaults
	        mOkHttpClient = builder.build();
	        return mOkHttpClient;
	    }

}
