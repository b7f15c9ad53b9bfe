/*
 * Client for the stock-pool, product-info and chat endpoints of one API server. Each method adds
 * its arguments to the basic request parameters, serializes the map to JSON with Gson, posts it
 * through the shared CowboyHttpsClientUtil instance, and parses the reply into a wrapper whose
 * inner response it returns. Every method returns null instead of throwing when the reply is
 * empty, does not begin with '{', or Gson yields no wrapper. Errors raised by the HTTP layer
 * surface as CowboyException. The only shared state is the lazily created singleton; each call
 * builds its own Gson and request map.
 */
package cn.ralrator.alph.protocolimpl;

import android.text.TextUtils;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.protocol.AlphaProductProtocol;
import cn.ralrator.alph.response.AlphaHistoryStockResponse;
import cn.ralrator.alph.response.AlphaStockPoolDetailResponse;
import cn.ralrator.alph.response.AlphaStockPoolResponse;
import cn.ralrator.alph.response.ChatListResponse;
import cn.ralrator.alph.responsewrapper.AlphaHistoryStockWrapper;
import cn.ralrator.alph.responsewrapper.AlphaProductInfoResponse;
import cn.ralrator.alph.responsewrapper.AlphaProductInfoWrapper;
import cn.ralrator.alph.responsewrapper.AlphaStockPoolDetailWrapper;
import cn.ralrator.alph.responsewrapper.AlphaStockPoolWrapper;
import cn.ralrator.alph.responsewrapper.ChatListResponseWrapper;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class AlphaProductProtocolImpl extends AlphaProductProtocol {

    /**
     * Singleton holder, set on the first getInstance call and returned unchanged afterwards.
     */
    private static AlphaProductProtocolImpl cowboyStockProtocol;

    /**
     * Base prefix for every endpoint below; each of the seven URL constants is this prefix plus a
     * path, so changing it moves all of them at once.
     */
    private static final String URL_SERVER = "https://api.quote-service.example/api/";

    /**
     * These two are public and not read inside this class; getProductInfo posts to whatever url
     * its caller passes, so the caller picks either path.
     */
    public static final String ALPHA_PRODUCT_INFO = URL_SERVER+"product/info";
    public static final String ALPHA_PRODUCT_INFO_NEW = URL_SERVER+"product/advance/info";

    private final String URL_STOCK_HISTORY = URL_SERVER+"stockpool/history";
    private final String URL_STOCK_POOL_INFO = URL_SERVER+"stockpool/list";
    private final String URL_STOCK_POOL_DETAIL = URL_SERVER+"stockpool/detail";
    private final String URL_CHAT_LIST = URL_SERVER+"chat/list";
    private final String URL_CHAT_SEND = URL_SERVER+"chat/send";

    public AlphaProductProtocolImpl() {
    }

    /**
     * Lazily creates the instance on the first call; the public constructor still allows separate
     * instances to be made directly.
     */
    public static AlphaProductProtocolImpl getInstance() {
        if (cowboyStockProtocol == null) {
            cowboyStockProtocol = new AlphaProductProtocolImpl();
        }
        return cowboyStockProtocol;
    }

    /**
     * Posts columnId with up and down, passed through unchanged as strings, to the stock-pool
     * history path and unwraps AlphaHistoryStockWrapper.
     */
    @Override
    public AlphaHistoryStockResponse getStockPoolHistory(String columnId,String up,String down) throws CowboyException {
        String responseString;
        Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        map.put("columnId",columnId);
        map.put("up",up);
        map.put("down",down);
        CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        responseString = cowboyHttpsUtil.postURL(URL_STOCK_HISTORY,gson.toJson(map));
        // Guard used by every method here: it rejects null, empty, or any body whose first
        // character is not '{'. A leading space, a JSON array like "[]" or an HTML error page
        // therefore all return null before Gson sees them.
        if (TextUtils.isEmpty(responseString)|| !responseString.startsWith("{")) {
            return null;
        }
        // Nothing here catches Gson's unchecked syntax exception, so a body that starts with '{'
        // but is malformed propagates out of this method rather than returning null.
        AlphaHistoryStockWrapper alphaHistoryStockWrapper = gson.fromJson(responseString,
                AlphaHistoryStockWrapper.class);
        if(alphaHistoryStockWrapper != null){
            return alphaHistoryStockWrapper.getResponse();
        }
        return null;
    }

    /**
     * Same post-and-unwrap flow as getStockPoolHistory, sending only columnId to the stock-pool
     * list path.
     */
    @Override
    public AlphaStockPoolResponse getCurrentStockPoolInfo(String columnId) throws CowboyException {
        String responseString;
        Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        map.put("columnId", columnId);
        CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        responseString = cowboyHttpsUtil.postURL(URL_STOCK_POOL_INFO, gson.toJson(map));
        if (TextUtils.isEmpty(responseString) || !responseString.startsWith("{")) {
            return null;
        }
        AlphaStockPoolWrapper alphaStockPoolWrapper = gson.fromJson(responseString,
                AlphaStockPoolWrapper.class);
        if(alphaStockPoolWrapper != null){
            return alphaStockPoolWrapper.getResponse();
        }
        return null;
    }

    /**
     * Looks up one stock pool by id through the detail path. It returns null on a rejected body or
     * when Gson produces no wrapper.
     */
    @Override
    public AlphaStockPoolDetailResponse getStockPoolDetailInfoById(String stockPoolId) throws CowboyException {
        String responseJsonString;
        AlphaStockPoolDetailWrapper cowboyRealTimeModuleResponse;

        Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();

        map.put("stockPoolId", stockPoolId);
        Gson gson = new Gson();
        responseJsonString = cowboyHttpsUtil.postURL(URL_STOCK_POOL_DETAIL, gson.toJson(map));
        if (TextUtils.isEmpty(responseJsonString) || !responseJsonString.startsWith("{")) {
            return null;
        }

        if (!TextUtils.isEmpty(responseJsonString)) {
            cowboyRealTimeModuleResponse = gson.fromJson(responseJsonString,
                    AlphaStockPoolDetailWrapper.class);
        } else {
            cowboyRealTimeModuleResponse = null;
        }
        if (cowboyRealTimeModuleResponse != null) {
            return cowboyRealTimeModuleResponse.getResponse();
        } else {
            return null;
        }
    }

    /**
     * Unlike the other methods, the endpoint comes from the caller, so url must be a full address
     * such as one of the two public product-info constants. columnId is the only argument added to
     * the basic parameters.
     */
    @Override
    public AlphaProductInfoResponse getProductInfo(String columnId,String url) throws CowboyException {
        String responseJsonString;
        AlphaProductInfoWrapper alphaProductInfoWrapper;

        Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();

        map.put("columnId", columnId);
        Gson gson = new Gson();
        responseJsonString = cowboyHttpsUtil.postURL(url, gson.toJson(map));
        if (TextUtils.isEmpty(responseJsonString) || !responseJsonString.startsWith("{")) {
            return null;
        }
        if (!TextUtils.isEmpty(responseJsonString)) {
            alphaProductInfoWrapper = gson.fromJson(responseJsonString,
                    AlphaProductInfoWrapper.class);
        } else {
            alphaProductInfoWrapper = null;
        }
        if (alphaProductInfoWrapper != null) {
            return alphaProductInfoWrapper.getResponse();
        } else {
            return null;
        }
    }

    /**
     * Fetches chat messages for a product and zone; up and down are passed through unchanged, and
     * the reply is unwrapped from ChatListResponseWrapper.
     */
    @Override
    public ChatListResponse chatList(String productId, String zoneId, String up,
                                 String down) throws CowboyException {
        String responseString;
        Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        map.put("productId",productId);
        map.put("zoneId",zoneId);
        map.put("up",up);
        map.put("down",down);
        CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        responseString = cowboyHttpsUtil.postURL(URL_CHAT_LIST,gson.toJson(map));
        if (TextUtils.isEmpty(responseString)|| !responseString.startsWith("{")) {
            return null;
        }
        ChatListResponseWrapper response;
        if (!TextUtils.isEmpty(responseString)) {
            response = gson
                    .fromJson(responseString, ChatListResponseWrapper.class);
        } else {
            response = null;
        }
        if(response != null){
            return response.getResponse();
        } else {
            return null;
        }
    }

    /**
     * Sends a message, then reads the reply with the same wrapper type as chatList, so the result
     * is a ChatListResponse rather than a separate send status.
     */
    @Override
    public ChatListResponse chatSend(String productId, String zoneId, String up,
                                        String down, String content, String type) throws CowboyException {
        String responseString;
        Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        map.put("productId",productId);
        map.put("zoneId",zoneId);
        map.put("up",up);
        map.put("down",down);

        // Content is URL-encoded as UTF-8 before it goes into the JSON body, so the text "a b&c"
        // reaches the server as "a+b%26c" and must be decoded there.
        String encodedContent = "";
        try {
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded text goes under key content, and type is added exactly as given.
        map.put("content",encodedContent);
        map.put("type",type);
        CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        responseString = cowboyHttpsUtil.postURL(URL_CHAT_SEND,gson.toJson(map));
        if (TextUtils.isEmpty(responseString)|| !responseString.startsWith("{")) {
            return null;
        }
        ChatListResponseWrapper response;
        if (!TextUtils.isEmpty(responseString)) {
            response = gson
                    .fromJson(responseString, ChatListResponseWrapper.class);
        } else {
            response = null;
        }
        if(response != null){
            return response.getResponse();
        }
        return null;
    }
}
