/*
 * Sends statistics POST requests with an empty form body, after passing each URL through
 * BackendInterceptor.rewrite and attaching common identity and device headers from
 * setCommentHeader. postRequst is the only method that reads Set-Cookie: it copies tracking ids
 * into static CowboySetting fields and persists them to CowboySharedPreferences, so later requests
 * from any method here send whatever ids were last stored. The page and app variants add business
 * or event headers and read the response headers only to complete the exchange. A malformed URL is
 * logged and nothing is sent.
 */
package cn.ralrator.alph.statistics;

import android.util.Log;

import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.https.BackendInterceptor;
import cn.ralrator.alph.utils.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class CowboyHttpsUtils {
	public static final String TAG = "CowboyHttpsUtils";

	/**
	 * Returns null when connect fails and an empty string otherwise, including when the URL is
	 * malformed. IOException from opening the connection or its streams reaches the caller.
	 */
	public static String postRequst(String urlStr) throws IOException {
		URL aURL = null;
		try {
			aURL = new URL(BackendInterceptor.rewrite(urlStr));
		} catch (MalformedURLException e) {
			Log.e(TAG, "MalformedURLException");
		}

		if (aURL != null) {
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			// Output is enabled so getOutputStream can be called below. No bytes are written, so
			// the POST body is empty.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			// set common headers
			setCommentHeader(conn);

			try {
				conn.connect();
			} catch (Exception e) {
				return null;
			}

			// Closing the empty stream ends the request body; getHeaderFields then reads the
			// response.
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());

			out.flush();
			out.close();

			// 获取cookie
			Map headerFields = conn.getHeaderFields();
			// Each Set-Cookie header becomes one entry in this list, and the list is null when
			// none arrived.
			List<String> cookies = (List<String>) headerFields.get("Set-Cookie");
			if (cookies != null) {

				// _CBUID, _CBCAT and _CBCIM are taken from a cookie only while their setting is
				// blank, so the first value received is kept. _CBSSN and _CBPMT are replaced by
				// every response. The value is everything after the "name=" prefix, up to the first
				// ';' that starts the cookie attributes.
				for (int i = 0, size = cookies.size(); i < size; i++) {
					if (cookies.get(i).startsWith("_CBUID")) {
						if (Utils.isStringBlank(CowboySetting._CBUID)) {
							// For example "_CBUID=u1; Path=/" splits to "_CBUID=u1" and becomes
							// "u1".
							CowboySetting._CBUID = (cookies.get(i).split(";", 2)[0].replace("_CBUID=", ""));
						}
						continue;
					}

					if (cookies.get(i).startsWith("_CBCAT")) {
						if (Utils.isStringBlank(CowboySetting._CBCAT)) {
							CowboySetting._CBCAT = (cookies.get(i).split(";", 2)[0].replace("_CBCAT=", ""));
						}
						continue;
					}

					if (cookies.get(i).startsWith("_CBCIM")) {
						if (Utils.isStringBlank(CowboySetting._CBCIM)) {
							CowboySetting._CBCIM = (cookies.get(i).split(";", 2)[0].replace("_CBCIM=", ""));
						}
						continue;
					}

					if (cookies.get(i).startsWith("_CBSSN")) {
						CowboySetting._CBSSN = (cookies.get(i).split(";", 2)[0].replace("_CBSSN=", ""));
						continue;
					}

					if (cookies.get(i).startsWith("_CBPMT")) {
						CowboySetting._CBPMT = (cookies.get(i).split(";", 2)[0].replace("_CBPMT=", ""));
						continue;
					}
				}
			}

			// All five values are written back even when no cookie arrived, so afterwards the
			// stored preferences match the current CowboySetting fields, blanks included.
			CowboySharedPreferences sp = CowboySharedPreferences.getPreferences();
			sp.putString("cbuid", CowboySetting._CBUID);
			sp.putString("cbcim", CowboySetting._CBCIM);
			sp.putString("cbcat", CowboySetting._CBCAT);
			sp.putString("cbssn", CowboySetting._CBSSN);
			sp.putString("cbpmt", CowboySetting._CBPMT);


			conn.disconnect();
		}

		return "";
	}
	
	/**
	 * Same request shape as postRequst, but it adds the four business headers and ignores cookies.
	 * It returns nothing, so a failed connect and a malformed URL look alike to the caller.
	 */
	public static void postRequstForPage(String urlStr, String businessType, String businessId, String businessUrl,String businessSeq) throws IOException {
		URL aURL = null;
		try {
			aURL = new URL(BackendInterceptor.rewrite(urlStr));
		} catch (MalformedURLException e) {
			Log.e(TAG, "MalformedURLException");
		}

		if (aURL != null) {
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");

			// set common headers
			setCommentHeader(conn);

			// Business headers are added after the common ones, so the page record carries the
			// identity headers plus the page fields.
			conn.setRequestProperty("BUSINESS-TYPE", businessType);
			conn.setRequestProperty("BUSINESS-ID", businessId);
			conn.setRequestProperty("BUSINESS-URL", businessUrl);
			conn.setRequestProperty("BUSINESS-SEQ", businessSeq);

			try {
				conn.connect();
			} catch (Exception e) {
				return;
			}
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());

			out.flush();
			out.close();

			// 读取响应，使请求真正完成
			conn.getHeaderFields();

			conn.disconnect();
		}
	}
	
	/**
	 * Sends only the common headers. Its malformed-URL log message differs from the other methods.
	 */
	public static void postRequstForApp(String urlStr) throws IOException {
		URL aURL = null;
		try {
			aURL = new URL(BackendInterceptor.rewrite(urlStr));
		} catch (MalformedURLException e) {
			Log.e(TAG, "init url error!");
		}

		if (aURL != null) {
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// set common headers
			setCommentHeader(conn);

			try {
				conn.connect();
			} catch (Exception e) {
				return;
			}
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());

			out.flush();
			out.close();

			// 读取响应，使请求真正完成
			conn.getHeaderFields();

			conn.disconnect();
		}
	}
	
	/**
	 * Overload that also sends EVENTID with the business headers. These are the same values
	 * CowboyAgent.eventClick gathers.
	 */
	public static void postRequstForApp(String urlStr, String businessType,
			String businessId, String businessUrl, String businessSeq,String eventId) throws IOException {
		URL aURL = null;
		try {
			aURL = new URL(BackendInterceptor.rewrite(urlStr));
		} catch (MalformedURLException e) {
			Log.e(TAG, "MalformedURLException");
		}

		if (aURL != null) {
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");

			// set common headers
			setCommentHeader(conn);
			conn.setRequestProperty("EVENTID", eventId);
			conn.setRequestProperty("BUSINESS-TYPE", businessType);
			conn.setRequestProperty("BUSINESS-ID", businessId);
			conn.setRequestProperty("BUSINESS-URL", businessUrl);
			conn.setRequestProperty("BUSINESS-SEQ", businessSeq);
			try {
				conn.connect();
			} catch (Exception e) {
				return;
			}
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());

			out.flush();
			out.close();

			// 读取响应，使请求真正完成
			conn.getHeaderFields();
			conn.disconnect();
		}

	}

	/**
	 * 组装HeaderComment头
	 */
	private static void setCommentHeader(HttpURLConnection conn) {
		// Values are read at call time, so ids updated by an earlier postRequst appear on every
		// later request.
		conn.setRequestProperty("CBUID", CowboySetting._CBUID);
		conn.setRequestProperty("CBCIM", CowboySetting._CBCIM);
		conn.setRequestProperty("CBCAT", CowboySetting._CBCAT);
		conn.setRequestProperty("CBSSN", CowboySetting._CBSSN);
		// CBPMT is the only header left out when blank; the others are sent even when empty.
		if (!Utils.isStringBlank(CowboySetting._CBPMT)) {
			conn.setRequestProperty("CBPMT", CowboySetting._CBPMT);
		}
		conn.setRequestProperty("USERNAME", CowboySetting.USER_NAME);
		conn.setRequestProperty("APP-VERSION", CowboySetting.CLIENT_VERSION);
		conn.setRequestProperty("PHONE-TYPE", CowboySetting.MODEL);
		conn.setRequestProperty("SYSTEM-VERSION", CowboySetting.SDK);
		conn.setRequestProperty("DEVICE-ID", CowboySetting.UUID);
		conn.setRequestProperty("PHONE-BRAND", CowboySetting.PHONE_BRAND);
		conn.setRequestProperty("CHANNEL", CowboySetting.CHANNEL);
		// FROM is the only fixed value; every other header comes from CowboySetting.
		conn.setRequestProperty("FROM", "android");
	}


}
