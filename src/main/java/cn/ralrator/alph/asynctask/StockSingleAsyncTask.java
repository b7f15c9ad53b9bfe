/*
 * Fetches details for a single stock in the background by calling
 * PersonStockProtocol.singleStockInfo with the stock code and two null arguments. It then posts
 * the Bundle to the constructor's Handler under STOCK_SINGLE_DETAIL_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.StockCommentsResponse;

/**
 * 单只股票详情
 */
public class StockSingleAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    /**
     * The protocol singleton is captured when the task object is built.
     */
    private PersonStockProtocol cowboyStockProtocol = PersonStockProtocol.getInstance();

    private Handler handler;

    private String stockCode;

    public StockSingleAsyncTask(Handler handler, String stockCode) {
        super();
        this.handler = handler;
        this.stockCode = stockCode;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        try {
            Bundle bundle = new Bundle();

            StockCommentsResponse response = cowboyStockProtocol.singleStockInfo(stockCode, null, null);
            bundle.putParcelable("response", response);
            // This also checks getResponseStatus for null, so a response without a status object
            // takes the fallback branch: "response" holds the object and "statusInfo" gets the
            // fixed message.
            if (null != response&&null!=response.getResponseStatus()) {
                bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
                bundle.putString("status", response.getResponseStatus().getStatus());
            }else{
                bundle.putString("statusInfo", "网络连接不可用");
            }

            return bundle;
        } catch (CowboyException e) {
            // A CowboyException returns the Bundle from doException instead, with no "response"
            // key added here.
            return doException(e);
        }
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!this.isCancelled()) {

            // handler comes from the constructor and is used without a check, so it must be
            // non-null.
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.STOCK_SINGLE_DETAIL_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }

    }
}
