/*
 * Searches for stocks matching a query string in the background through
 * PersonStockProtocol.searchStock and posts the result to a Handler under SEARCH_STOCK_RESULT.
 * Both the Handler and the query come from the constructor.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.StockSearchResponse;

public class StockSearchAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;

    private String stock;

    public StockSearchAsyncTask(Handler handler, String stock) {
        // With a null or empty query the constructor returns early, so neither handler nor stock
        // is assigned, and the task posts no result.
        if (TextUtils.isEmpty(stock)) {
            return;
        }
        this.handler = handler;
        this.stock = stock;
    }

    @Override
    protected Bundle doInBackground(Void... arg0) {
        // With an empty query, stock is still null here and is passed to searchStock unchanged.
        try {
            StockSearchResponse response = PersonStockProtocol.getInstance().searchStock(stock);
            Bundle bundle = new Bundle();
            bundle.putParcelable("response", response);
            // A null response gives a null "response" plus a fixed "statusInfo" message, with no
            // "status".
            if (null != response) {
                bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
                bundle.putString("status", response.getResponseStatus().getStatus());
            }else{
                bundle.putString("statusInfo", "网络连接不可用");
            }
            return bundle;
        } catch (CowboyException e) {
            // This form of doException takes only the exception, unlike the two-argument form the
            // reminder tasks use, and its Bundle is what the handler receives.
            return doException(e);
        }
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        // The null check covers the empty-query case from the constructor, where no Handler was
        // stored.
        if (!isCancelled() && handler != null) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.SEARCH_STOCK_RESULT;
            message.setData(result);
            message.sendToTarget();
        }
    }

}
