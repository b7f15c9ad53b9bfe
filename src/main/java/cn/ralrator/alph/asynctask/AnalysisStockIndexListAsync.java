/*
 * Fetches the list of available analysis indicators from F10ProtocolImpl and posts it to the
 * Handler given in the constructor as HANDLER_ANALYSIS_STOCK_INDEX_LIST. The task takes no other
 * input, so the caller only needs to build one instance per request.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.protocolimpl.F10ProtocolImpl;
import cn.ralrator.alph.response.StockIndexListResponse;

/**
 * <p>
 *     获取指标list
 * </p>
 */

public class AnalysisStockIndexListAsync extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;

    public AnalysisStockIndexListAsync(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        try {
            Bundle bundle = new Bundle();
            StockIndexListResponse tick = F10ProtocolImpl.getIntance().getAnalysisStockIndexList();
            bundle.putParcelable("response", tick);
            // The status is copied only when both the response and its status object are non-null.
            // Otherwise "statusInfo" carries a fixed network-error text and "status" is absent.
            if (tick != null&&tick.getResponseStatus()!=null) {
                bundle.putString("statusInfo", tick.getResponseStatus().getStatusInfo());
                bundle.putString("status", tick.getResponseStatus().getStatus());
            }else{
                bundle.putString("statusInfo", "网络异常，请连接网络后重试");
            }
            return bundle;
        } catch (Exception e) {
            // Any exception replaces the Bundle with the one doException(e) returns, so "response"
            // may be missing on this path.
            return doException(e);
        }
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.HANDLER_ANALYSIS_STOCK_INDEX_LIST;
            message.setData(result);
            message.sendToTarget();
        }
    }

}
