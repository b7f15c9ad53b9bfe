/*
 * Gets the current stock pool for one Alpha product on a worker thread and posts it, under
 * ALPHA_STOCK_POOL, to the Handler given in the constructor. The response, or null, goes in
 * "response". The status fields come from the response when it exists; otherwise a fixed
 * network-unavailable "statusInfo" takes their place.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.AlphaProductProtocol;
import cn.ralrator.alph.response.AlphaStockPoolResponse;

/**
 * <p>
 *     function pre Alpha当前股票池信息Product
 * </p>
 */

public class AlphaStockPoolAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private Handler handler;
    private String productId;

    public AlphaStockPoolAsyncTask(Handler handler, String productId) {
        this.handler = handler;
        this.productId = productId;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        AlphaStockPoolResponse alphaStockPoolResponse = null;
        try {
            // productId is used as passed to the constructor; a CowboyException leaves the
            // response null and falls into the else branch below.
            alphaStockPoolResponse = AlphaProductProtocol.getInstance().getCurrentStockPoolInfo(productId);
        } catch (CowboyException e) {

        }
        bundle.putParcelable("response", alphaStockPoolResponse);
        if (alphaStockPoolResponse != null) {
            bundle.putString("statusInfo", alphaStockPoolResponse.getResponseStatus().getStatusInfo());
            bundle.putString("status", alphaStockPoolResponse.getResponseStatus().getStatus());
        }else{
            bundle.putString("statusInfo","网络连接不可用");
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        // A cancelled task posts nothing; the message target is the handler given to the
        // constructor.
        if (!isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.ALPHA_STOCK_POOL;
            message.setData(result);
            message.sendToTarget();
        }
    }
}
