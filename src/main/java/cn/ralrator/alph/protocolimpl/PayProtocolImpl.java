/*
 * Posts payment requests for an order and parses the replies with Gson. Each call takes the common
 * request parameters, adds its own fields and sends them as one flat JSON object to a payment
 * endpoint: Alipay pay, WeChat pay, the Alipay result report, paySuccess, signAgreement and
 * userRiskAccept. Calls that return a value give null for an empty body or one not starting with
 * '{'; otherwise they return the response inside the matching wrapper. The Alipay result report
 * reads no reply and returns nothing.
 */
package cn.ralrator.alph.protocolimpl;

import android.text.TextUtils;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.protocol.PayProtocol;
import cn.ralrator.alph.response.AuthResponse;
import cn.ralrator.alph.response.PayAliResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.WeChatPayResponse;
import cn.ralrator.alph.responsewrapper.AlipayResponseWrapper;
import cn.ralrator.alph.responsewrapper.PaySuccessWrapper;
import cn.ralrator.alph.responsewrapper.ResponseWrapper;
import cn.ralrator.alph.responsewrapper.WeChatResponseWrapper;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class PayProtocolImpl extends PayProtocol {

    /**
     * Shared instance, created lazily by getInstance and reused afterwards.
     */
    private static PayProtocolImpl payProtocol;

    /**
     * 获取实例
     *
     * @return PayProtocolImpl
     */
    public static PayProtocolImpl getInstance() {
        if (payProtocol == null) {
            payProtocol = new PayProtocolImpl();
        }

        return payProtocol;
    }

    @Override
    public PayAliResponse aliPay(String orderId) throws CowboyException {

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        // 请求
        Map<String, String> requestMap = CowboyHttpsClientUtil
                .getCowboyBasicRequestParams();
        // The order ID is added on top of the common parameters and becomes a top-level field of
        // the body.
        requestMap.put("orderId", orderId);

        Gson gson = new Gson();
        String result = util.postURL("https://payment.example/api/order/pay",
                gson.toJson(requestMap));

        if (TextUtils.isEmpty(result)) {
            return null;
        }

        // 存放返回对象
        PayAliResponse payResponse = null;
        // Only a JSON object body is parsed into the Alipay wrapper; any other text gives null.
        if (result.startsWith("{")) {
            AlipayResponseWrapper wrapper = gson.fromJson(result,
                    AlipayResponseWrapper.class);

            if (wrapper != null) {
                payResponse = wrapper.getResponse();
            }

        }

        return payResponse;
    }

    @Override
    public void payAliResult(String resultStatus, String memo, String result)
            throws CowboyException {
        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();

        // 请求
        Map<String, String> requestMap = CowboyHttpsClientUtil
                .getCowboyBasicRequestParams();

        // If encoding throws, the fields already put stay in the map, and the request is still
        // sent without the rest.
        try {
            requestMap.put("resultStatus", resultStatus);
            // memo and result are URL-encoded as UTF-8 before going into the JSON, while
            // resultStatus is sent as given; memo and result must not be null, since
            // URLEncoder.encode throws NullPointerException on null.
            requestMap.put("memo", URLEncoder.encode(memo,"UTF-8"));
            requestMap.put("result", URLEncoder.encode(result,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        // Posts to the same pay address as aliPay and discards the reply, so the caller gets no
        // result back.
        util.postURL("https://payment.example/api/order/pay",
                gson.toJson(requestMap));

    }

    @Override
    public WeChatPayResponse weChatPay(String orderId) throws CowboyException {
        // 请求
        Map<String, String> requestMap = CowboyHttpsClientUtil
                .getCowboyBasicRequestParams();
        requestMap.put("orderId", orderId);

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        // WeChat payment uses its own wx/pay address with the same body layout as aliPay.
        String content = util.postURL("https://payment.example/api/wx/pay", gson.toJson(requestMap));
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        WeChatPayResponse response = null;
        if (content.startsWith("{")) {
            WeChatResponseWrapper wrapper = gson.fromJson(content, WeChatResponseWrapper.class);
            if (wrapper != null) {
                response = wrapper.getResponse();
            }
        }
        return response;
    }

    @Override
    public AuthResponse paySuccess(String orderId) throws CowboyException {
        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        // 请求
        Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        requestMap.put("orderId", orderId);

        Gson gson = new Gson();
        String result = util.postURL("https://payment.example/api/order/paySuccess", gson.toJson(requestMap));

        // An empty reply gives null before any parse is tried.
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        AuthResponse payResponse = null;
        if (result.startsWith("{")) {
            // The paySuccess reply is read through PaySuccessWrapper, whose response type is
            // AuthResponse rather than PayAliResponse.
            PaySuccessWrapper wrapper = gson.fromJson(result, PaySuccessWrapper.class);

            if (wrapper != null) {
                payResponse = wrapper.getResponse();
            }

        }

        return payResponse;
    }

    @Override
    public Response signAgreement(String orderId) throws CowboyException {
        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        // 请求
        Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        requestMap.put("orderId", orderId);

        Gson gson = new Gson();
        // signAgreement sends only the order ID beyond the common fields; the reply is read as a
        // plain Response.
        String result = util.postURL("https://payment.example/api/order/signAgreement", gson.toJson(requestMap));

        if (TextUtils.isEmpty(result)) {
            return null;
        }

        Response payResponse = null;
        if (result.startsWith("{")) {
            ResponseWrapper wrapper = gson.fromJson(result, ResponseWrapper.class);

            if (wrapper != null) {
                payResponse = wrapper.getResponse();
            }

        }

        return payResponse;
    }

    @Override
    public Response userRiskAccept(String orderId) throws CowboyException {
        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        // 请求
        Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        requestMap.put("orderId", orderId);

        Gson gson = new Gson();
        // Same order-ID body and parsing as signAgreement; only the userRiskAccept address
        // differs.
        String result = util.postURL("https://payment.example/api/order/userRiskAccept", gson.toJson(requestMap));

        if (TextUtils.isEmpty(result)) {
            return null;
        }

        Response payResponse = null;
        if (result.startsWith("{")) {
            ResponseWrapper wrapper = gson.fromJson(result, ResponseWrapper.class);

            if (wrapper != null) {
                payResponse = wrapper.getResponse();
            }

        }

        return payResponse;
    }

}
