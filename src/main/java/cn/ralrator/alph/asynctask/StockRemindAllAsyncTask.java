/*
 * Loads every stock reminder in the background through F10Protocol.getAllStockRemind and posts the
 * outcome to the Handler given by setHandler, tagged STOCK_REMIND_ALL_HANDLER_KEY. setHandler must
 * run before the task ends, because onPostExecute uses handler directly.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.Response;

public class StockRemindAllAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... voids) {
        Bundle bundle = new Bundle();
        Response stockRemindResponse = null;
        try {
            stockRemindResponse = F10Protocol.getInstance().getAllStockRemind();
        } catch (CowboyException e) {
            // On failure the Bundle returned by doException replaces the fresh one, and the lines
            // below still add a "response" entry, which is null in that case.
            bundle = doException(e, "StockRemindAllAsyncTask");
        }
        bundle.putParcelable("response", stockRemindResponse);
        // Status strings are copied only when a response arrived, and this assumes
        // getResponseStatus returns a non-null object.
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
            message.what = CowboyHandlerKey.STOCK_REMIND_ALL_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }

}
