/*
 * Runs the recharge request on a background thread and posts the outcome as a Bundle to handler,
 * with what set to handlerKey. Set handler, handlerKey, url, amount and orderId before execute,
 * because doInBackground reads the fields as they are at that point.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.AccountRechargeResponse;

/**
 * 账户充值/支付下单，url决定支付渠道，结果以handlerKey发回
 */
public class AccountRechargeAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
    private Handler handler;
    /**
     * Becomes the Message what value that the handler switches on.
     */
    private int handlerKey;
    private String url;
    private String amount;
    private String orderId;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setHandlerKey(int handlerKey) {
        this.handlerKey = handlerKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        try {
            // A reply goes under "response" together with its status, and null signals a network
            // error.
            AccountRechargeResponse response = userCenterProtocol.getAccountRecharge(url, amount, orderId);
            if (response != null) {
                bundle.putParcelable("response", response);
                setBundleStatusInfo(bundle, response.getResponseStatus());
            } else {
                setBundleNetError(bundle);
            }
        } catch (CowboyException e) {
            e.printStackTrace();
            // A CowboyException replaces the bundle with the one doException builds; other
            // exceptions are not caught here.
            bundle = doException(e);
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        setHandlerWhatAndData(handler, handlerKey, result);
    }
}
