/*
 * Reads the reminder settings for one stock in the background through F10Protocol.getStockRemind
 * and delivers them to the caller's Handler under STOCK_REMIND_SHOW_HANDLER_KEY. setStockCode and
 * setHandler are expected before execute, and the code is passed as-is, null included.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.StockRemindResponse;

public class StockRemindShowAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;

    private String stockCode;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... voids) {

        Bundle bundle = new Bundle();
        StockRemindResponse stockRemindResponse = null;

        try {
            stockRemindResponse = F10Protocol.getInstance().getStockRemind(stockCode);
        } catch (CowboyException e) {
            // A CowboyException swaps in the Bundle built by doException, while the typed response
            // stays null and is stored that way under "response".
            bundle = doException(e, "StockRemindShowAsyncTask");
        }
        bundle.putParcelable("response", stockRemindResponse);
        // "status" and "statusInfo" come from the response's status object and are absent whenever
        // the call failed or returned null.
        if (null != stockRemindResponse) {
            bundle.putString("statusInfo", stockRemindResponse.getResponseStatus().getStatusInfo());
            bundle.putString("status", stockRemindResponse.getResponseStatus().getStatus());
        }

        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        // A cancelled task posts nothing, so a receiver waiting for this key gets no reply after
        // cancel.
        if (!this.isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.STOCK_REMIND_SHOW_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
