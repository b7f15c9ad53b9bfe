/*
 * Asks the server for Alipay payment parameters for one order and forwards them to a Handler. The
 * order id comes from setOrderId and the handler from setHandler, and both are set before execute.
 * doInBackground calls PayProtocol.aliPay, and onPostExecute posts the result under
 * ALYPAY_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PayProtocol;
import cn.ralrator.alph.response.PayAliResponse;

/**
 * <p>
 *     function pre 获取服务端支付宝支付参数异步线程
 * </p>
 */

public class AliPayAyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private Handler handler;
    private String orderId;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        PayAliResponse response = null;
        try {
            response = PayProtocol.getInstance().aliPay(orderId);
        } catch (CowboyException e) {
            // On error the fresh Bundle is replaced by the one BasicAsyncTask.doException builds;
            // the lines below then add to that Bundle instead.
            bundle = doException(e, "AliPayAyncTask");
        }
        // Stored under "aliPayResponese", not "response" as in the sibling tasks, and written even
        // when null, so the key is present on failure as well.
        bundle.putParcelable("aliPayResponese", response);
        if (response != null) {
            bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
            bundle.putString("status", response.getResponseStatus().getStatus());
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.ALYPAY_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
