/*
 * Loads one Alpha product's information in the background and posts it to a Handler. All three
 * inputs come through the constructor. doInBackground calls
 * AlphaProductProtocol.getProductInfo(productId, url), and onPostExecute sends the Bundle with
 * ALPHA_PRODUCT_INFO as what.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.AlphaProductProtocol;
import cn.ralrator.alph.responsewrapper.AlphaProductInfoResponse;

/**
 * <p>
 *     function pre Alpha产品信息Product
 * </p>
 */

public class AlphaProductInfoAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private Handler handler;
    private String productId;
    private String url;
    public AlphaProductInfoAsyncTask(Handler handler, String productId, String url) {
        this.handler = handler;
        this.productId = productId;
        this.url = url;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        AlphaProductInfoResponse productInfoResponse = null;
        try {
            // A CowboyException is caught with no handling, which leaves productInfoResponse null.
            productInfoResponse = AlphaProductProtocol.getInstance().getProductInfo(productId,url);
         } catch (CowboyException e) {

        }
         // The "response" key is written even when null. In that case only a fixed
         // network-unavailable "statusInfo" is added, with no "status" entry, so receivers should
         // check "status" before using the response.
         bundle.putParcelable("response", productInfoResponse);
        if (productInfoResponse != null) {
            bundle.putString("statusInfo", productInfoResponse.getResponseStatus().getStatusInfo());
            bundle.putString("status", productInfoResponse.getResponseStatus().getStatus());
        }else{
            bundle.putString("statusInfo","网络连接不可用");
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.ALPHA_PRODUCT_INFO;
            message.setData(result);
            message.sendToTarget();
        }
    }
}
