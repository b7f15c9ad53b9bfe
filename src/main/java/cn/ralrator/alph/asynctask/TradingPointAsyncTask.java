/*
 * Fetches trading point data for a type string through CowboyStockProtocol.getTradingPoint and
 * posts the Bundle to the Handler under TRADING_POINT_HANDLER_KEY. type defaults to the empty
 * string, so a task with no setType call sends "" rather than null.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockRedPointResponse;

public class TradingPointAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;
    private String type = "";

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... params) {

        // The Bundle stays empty unless a non-null response comes back. A CowboyException is
        // printed and likewise yields an empty Bundle, so receivers must handle missing keys.
        Bundle bundle = new Bundle();

        try {
            // The protocol instance is looked up on each background run instead of being held in a
            // field.
            CowboyStockProtocol cowboyStockProtocol = CowboyStockProtocol.getInstance();
            StockRedPointResponse response = cowboyStockProtocol.getTradingPoint(type);
            if (null != response) {
                bundle.putParcelable("response", response);
                bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
                bundle.putString("status", response.getResponseStatus().getStatus());
            }
        } catch (CowboyException t) {
            t.printStackTrace();
        }

        return bundle;

    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!this.isCancelled()) {

            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.TRADING_POINT_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }

    }

    public void setType(String type) {
        this.type = type;
    }
}
