/*
 * Requests sales data for one stock in the background through
 * CowboyStockQuotationProtocol.getStockSales, with every input fixed at construction.
 * onPostExecute picks the message key from tradeDate: a null or empty date posts
 * STOCK_SALES_HANDLER_KEY, and any other value posts STOCK_SALES_MORE_HANDLER_KEY, so the handler
 * can tell the dateless request from a dated one.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.StockSalesResponse;

public class StockSalesAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private CowboyStockQuotationProtocol cowboyStockProtocol = CowboyStockQuotationProtocol.getInstance();

    private Handler handler;

    private String stockCode;

    private String tradeDate;

    private String action;
    private String url;

    /**
     * The token argument is stored in action and sent as the last argument of getStockSales, and
     * url goes first.
     */
    public StockSalesAsyncTask(Handler handler, String code, String tradeDate, String token,String url) {
        super();
        this.handler = handler;
        this.stockCode = code;
        this.tradeDate = tradeDate;
        this.action = token;
        this.url = url;
    }

    @Override
    protected Bundle doInBackground(Void... params) {

        Bundle bundle = new Bundle();
        StockSalesResponse response = null;
        try {

            response = cowboyStockProtocol.getStockSales(url, stockCode, tradeDate, action);
            bundle.putParcelable("response", response);
            // A null response still yields a Bundle with a null "response" and a fixed
            // "statusInfo" message, but no "status".
            if (null != response) {
                bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
                bundle.putString("status", response.getResponseStatus().getStatus());
            }else{
                bundle.putString("statusInfo", "网络连接不可用");
            }
        } catch (CowboyException e) {
        }
        // A CowboyException skips the puts above, so an empty Bundle is returned when
        // getStockSales throws.
        return bundle;

    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!this.isCancelled()) {

            Message message = handler.obtainMessage();
            // Example: tradeDate "20" gives the MORE key, while "" or null gives the plain key.
            if (TextUtils.isEmpty(tradeDate)) {
                message.what = CowboyHandlerKey.STOCK_SALES_HANDLER_KEY;
            } else {
                message.what = CowboyHandlerKey.STOCK_SALES_MORE_HANDLER_KEY;
            }
            message.setData(result);
            message.sendToTarget();
        }

    }

}
