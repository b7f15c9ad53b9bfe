/*
 * Clears the reminders for a list of stock codes in the background and reports the server reply to
 * a Handler under STOCK_REMIND_DELETE_HANDLER_KEY. The codes and Handler come either from the
 * two-argument constructor or from the no-argument constructor followed by setStockCodes and
 * setHandler. Both must be in place before execute, because doInBackground passes stockCodes
 * straight to F10Protocol.clearStockRemind and onPostExecute dereferences handler.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.Response;

import java.util.ArrayList;
import java.util.List;

public class StockRemindDeleteAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;

    private List<String> stockCodes;

    public StockRemindDeleteAsyncTask() {

    }

    /**
     * The list is kept by reference, so changes the caller makes to it before the background step
     * runs are seen by clearStockRemind.
     */
    public StockRemindDeleteAsyncTask(Handler handler, ArrayList<String> stockCodes) {
        this.handler = handler;
        this.stockCodes = stockCodes;
    }


    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... voids) {

        Bundle bundle = new Bundle();
        Response stockRemindResponse = null;

        try {
            stockRemindResponse = F10Protocol.getInstance().clearStockRemind(stockCodes);
        } catch (CowboyException e) {
            // The Bundle from doException takes over, and "response" is then stored in it as null,
            // with no status strings.
            bundle = doException(e, "StockRemindDeleteAsyncTask");
        }
        bundle.putParcelable("response", stockRemindResponse);
        if (null != stockRemindResponse) {
            bundle.putString("statusInfo", stockRemindResponse.getResponseStatus().getStatusInfo());
            bundle.putString("status", stockRemindResponse.getResponseStatus().getStatus());
        }

        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!this.isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.STOCK_REMIND_DELETE_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }

    public void setStockCodes(List<String> stockCodes) {
        this.stockCodes = stockCodes;
    }
}
