/*
 * Declares payment calls keyed by an order id: requesting Alipay or WeChat Pay data, reporting an
 * Alipay result with its signature, confirming a paid order, signing an agreement and accepting
 * risk terms; getInstance delegates to PayProtocolImpl.
 */
package cn.ralrator.alph.protocol;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocolimpl.PayProtocolImpl;
import cn.ralrator.alph.response.AuthResponse;
import cn.ralrator.alph.response.PayAliResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.WeChatPayResponse;

public abstract class PayProtocol {
    public static PayProtocol getInstance() {
        return PayProtocolImpl.getInstance();
    }

    public abstract AuthResponse paySuccess(String orderId) throws CowboyException;

    public abstract Response signAgreement(String signAgreementNum) throws CowboyException;

    public abstract PayAliResponse aliPay(String orderId) throws CowboyException;

    public abstract WeChatPayResponse weChatPay(String orderId) throws CowboyException;

    /**
     * Returns nothing, so the caller learns of a failure only through CowboyException.
     */
    public abstract void payAliResult(String orderId,String result,String signature) throws CowboyException;

    public abstract Response userRiskAccept(String orderId) throws CowboyException;
}
