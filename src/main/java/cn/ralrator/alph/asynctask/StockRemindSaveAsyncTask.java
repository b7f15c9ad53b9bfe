/*
 * Saves reminder conditions for one stock in the background by sending stockCode and the
 * conditions list to F10Protocol.commitStockRemind. It then posts the result Bundle to the Handler
 * under STOCK_REMIND_SAVE_HANDLER_KEY. setStockCode, setConditions and setHandler are expected
 * before execute; unset values reach the protocol as null, and a missing Handler would fail in
 * onPostExecute.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.StockRemindModel;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.Response;

import java.util.List;

public class StockRemindSaveAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;

    private String stockCode;

    private List<StockRemindModel> conditions;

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
            stockRemindResponse = F10Protocol.getInstance().commitStockRemind(stockCode, conditions);
        } catch (CowboyException e) {
            // On a CowboyException the Bundle from doException is used instead, and it gets a null
            // "response" entry below without status strings.
            bundle = doException(e, "StockRemindSaveAsyncTask");
        }
        // The "response" key is written on both paths, holding null when the call failed, while
        // "status" and "statusInfo" appear only for a real response.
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
            message.what = CowboyHandlerKey.STOCK_REMIND_SAVE_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setConditions(List<StockRemindModel> conditions) {
        this.conditions = conditions;
    }
}
