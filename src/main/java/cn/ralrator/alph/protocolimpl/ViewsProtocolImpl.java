/*
 * Posts a view-list request to a remote HTTPS endpoint and returns the parsed reply. view starts
 * from the map returned by getCowboyBasicRequestParams, adds its four arguments, sends the map as
 * a JSON body through the shared client utility, and unwraps the result. One instance is created
 * lazily on the first getInstance call and returned on every later call.
 */
package cn.ralrator.alph.protocolimpl;

import android.text.TextUtils;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.protocol.ViewsProtocol;
import cn.ralrator.alph.response.ViewResponse;
import cn.ralrator.alph.responsewrapper.ViewResponseWrapper;

import com.google.gson.Gson;

import java.util.Map;

public class ViewsProtocolImpl extends ViewsProtocol{

    public static ViewsProtocolImpl getInstance(){
        if (viewsProtocol == null){
            viewsProtocol = new ViewsProtocolImpl();
        }
        return viewsProtocol;
    }

    private static ViewsProtocolImpl viewsProtocol;


    @Override
    public ViewResponse view(String productId, String zoneId, String up, String down) throws CowboyException {
        CowboyHttpsClientUtil clientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String,String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        map.put("productId",productId);
        map.put("zoneId",zoneId);
        map.put("up",up);
        map.put("down",down);
        Gson gson = new Gson();
        String response = clientUtil.postURL("https://api.example/api/view/list",gson.toJson(map));
        // Only a non-empty body beginning with '{' is parsed; an empty body or any other text
        // returns null instead of throwing.
        if (!TextUtils.isEmpty(response) && response.startsWith("{")){
            ViewResponseWrapper wrapper = gson.fromJson(response, ViewResponseWrapper.class);
            if (wrapper == null){
                return null;
            }
            return wrapper.getResponse();
        }
        return null;
    }
}
