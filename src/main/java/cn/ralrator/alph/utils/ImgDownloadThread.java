/*
 * Fetches one image on its own thread from the URL passed through BackendInterceptor.rewrite,
 * decodes it into a Bitmap, then signals the given Handler with the caller's key. The Handler's
 * receiver reads the result through getBitmap. It returns null until decoding finishes, and stays
 * null if decodeStream cannot decode the data.
 */
package cn.ralrator.alph.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import cn.ralrator.alph.https.BackendInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImgDownloadThread extends Thread{
	private Handler sHandler;
	private String sUrl;
	private int sHandelrKey;
	private Bitmap bitmap;
	
	public ImgDownloadThread(Handler handler,String url,int key){
		this.sHandler=handler;
		this.sUrl=url;
		this.sHandelrKey=key;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(BackendInterceptor.rewrite(sUrl));
			URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			InputStream is = httpConn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			// The bitmap is stored before the message is sent, so a handler reacting to the key
			// finds it already set. An IOException or IllegalStateException before this line means
			// no message is sent.
			sHandler.sendEmptyMessage(sHandelrKey);
			is.close();
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
