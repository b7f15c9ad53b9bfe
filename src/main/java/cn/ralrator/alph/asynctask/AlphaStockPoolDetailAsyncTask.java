/*
 * Looks up the detail of one stock pool by its id and reports it to a Handler as
 * ALPHA_STOCK_POOL_DETAIL. The constructor takes both the handler and stockPoolId, and an
 * AsyncTask can run only once, so each instance serves a single lookup. doInBackground calls
 * AlphaProductProtocol.getStockPoolDetailInfoById and builds a Bundle. onPostExecute runs on the
 * UI thread and posts that Bundle unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.AlphaProductProtocol;
import cn.ralrator.alph.response.AlphaStockPoolDetailResponse;

/**
 * <p>
 *     function pre Alpha股票池详细信息
 * </p>
 */

public class AlphaStockPoolDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private Handler handler;
    private String stockPoolId;

    public AlphaStockPoolDetailAsyncTask(Handler handler, String stockPoolId) {
        this.handler = handler;
        this.stockPoolId = stockPoolId;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        AlphaStockPoolDetailResponse alphaStockPoolDetailResponse = null;
        try {
            alphaStockPoolDetailResponse = AlphaProductProtocol.getInstance().getStockPoolDetailInfoById(stockPoolId);
        } catch (CowboyException e) {

        }
        // The key is filled even with null. On that path the Bundle carries the fixed
        // network-unavailable text as "statusInfo" and has no "status" entry, which is how the
        // receiver can tell a failed call from a server reply.
        bundle.putParcelable("response", alphaStockPoolDetailResponse);
        if (alphaStockPoolDetailResponse != null) {
            bundle.putString("statusInfo", alphaStockPoolDetailResponse.getResponseStatus().getStatusInfo());
            bundle.putString("status", alphaStockPoolDetailResponse.getResponseStatus().getStatus());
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
            message.what = CowboyHandlerKey.ALPHA_STOCK_POOL_DETAIL;
            message.setData(result);
            message.sendToTarget();
        }
    }
}
