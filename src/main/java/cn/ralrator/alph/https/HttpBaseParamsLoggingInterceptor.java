/*
 * Turns each request into a JSON POST whose body combines the base device fields with the fields
 * of the original JSON body. The original body is written out as UTF-8 text and parsed into a map.
 * putAll lets original keys win, so a body of {"version":"9"} replaces CLIENT_VERSION. With no
 * body, or an empty one, only the base fields are sent.
 */
package cn.ralrator.alph.https;

import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboySetting;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpBaseParamsLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
    	 Request request = chain.request();
		Request.Builder builder  = request.newBuilder();
		String oldParams = bodyToString(request.body());
		Gson gson = new Gson();
		Map<String,String> params = new HashMap<>();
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
		if(!TextUtils.isEmpty(oldParams)) {
			// Parsing to a raw Map.class lets Gson store JSON numbers as Double even though the
			// map is typed String, so {"page":1} is written back as 1.0.
			Map<String, String> oldParamsMap  = gson.fromJson(oldParams, Map.class);
			params.putAll(oldParamsMap);
		}
		String newParams = gson.toJson(params);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), newParams);
		// post() also sets the method, so a GET passed through this interceptor goes out as a
		// POST.
		Request newRequest = builder.post(requestBody).build();

        return chain.proceed(newRequest);
    }
    
    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8; a null body gives an empty
     * string, which the caller reads as no old params.
     */
    private String bodyToString(RequestBody request) {
	    try {
	      Buffer buffer = new Buffer();
	      if (request != null) {
	        request.writeTo(buffer);
	      } else {
	        return "";
	      }
	      return buffer.readUtf8();
	    } catch (IOException e) {
	      return "did not work";
	    }
  }
}
