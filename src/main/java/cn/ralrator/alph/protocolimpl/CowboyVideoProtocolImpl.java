/*
 * Sends video requests to one mobile service address and parses the replies with Gson. Each call
 * puts the common request parameters, a method name and its own fields into a map nested under a
 * top-level "request" key, so the method field selects the operation. The reply goes straight to
 * Gson with no empty or '{' check; the wrapper's response is returned, or null when Gson gives no
 * wrapper.
 */
package cn.ralrator.alph.protocolimpl;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.protocol.CowboyVideoProtocol;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.WatchVideoResponse;
import cn.ralrator.alph.responsewrapper.ResponseWrapper;
import cn.ralrator.alph.responsewrapper.WatchVideoResponseWrapper;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CowboyVideoProtocolImpl extends CowboyVideoProtocol {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static CowboyVideoProtocolImpl cowboyVedioProtocol;

    public static CowboyVideoProtocolImpl getInstance() {
        if (cowboyVedioProtocol == null) {
            cowboyVedioProtocol = new CowboyVideoProtocolImpl();
        }

        return cowboyVedioProtocol;
    }

    @Override
    public WatchVideoResponse watchVideo(String videoId)
            throws CowboyException {
        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        Map<String, Object> transactionMap = new HashMap<String, Object>();
        Map<String, String> requestParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        requestParamMap.put("method", "watchVideo");
        requestParamMap.put("videoId", videoId);

        // The body is {"request": {...}}, not the flat object that the stock and payment calls
        // post.
        transactionMap.put("request", requestParamMap);
        Gson gson = new Gson();
        String result = util.postURL("https://mobile.example/mobileService.php", gson.toJson(transactionMap));

        WatchVideoResponse response = null;
        WatchVideoResponseWrapper wrapper = gson.fromJson(result, WatchVideoResponseWrapper.class);
        if (wrapper != null) {
            response = wrapper.getResponse();
        }
        return response;
    }

    @Override
    public Response addWatchTimes(String videoId, String state) throws CowboyException {
        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();

        Map<String, Object> transactionMap = new HashMap<String, Object>();
        Map<String, String> requestParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        // The map is nested before it is filled; this works because the map object itself is
        // stored and is only serialized after videoId, state and method are added.
        transactionMap.put("request", requestParamMap);

        requestParamMap.put("videoId", videoId);
        requestParamMap.put("state", state);
        requestParamMap.put("method", "addWatchTimes");

        Gson gson = new Gson();
        String result = util.postURL("https://mobile.example/mobileService.php", gson.toJson(transactionMap));

        ResponseWrapper wrapper = gson.fromJson(result, ResponseWrapper.class);
        Response response = null;
        if (wrapper != null) {
            response = wrapper.getResponse();
        }

        return response;
    }
}
