/*
 * Fetches quotation-market data through F10Protocol, with no parameters, on a background thread.
 * It posts the result Bundle to a Handler as a STOCK_QUETATION_MARKET_HANDLER_KEY message.
 * Failures go through the base class's doException, and the null response is then put into that
 * bundle.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.QuotationMarketResponse;

public class QueMarketAsyncTask extends BasicAsyncTask<Void, Void, Bundle>
{
    private Handler handler;
 
    public Handler getHandler()
    {
        return handler;
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... params)
    {
        Bundle bundle = new Bundle();
        QuotationMarketResponse response = null;
        try
        {
        	// No arguments are passed, so every run of this task makes the same request.
        	response = F10Protocol.getInstance().quotationMarket();
        }
        catch (CowboyException e)
        {
            // Whatever bundle doException returns becomes the result, and the following puts add
            // to it.
            bundle = doException(e, "QueryAsyncTask");
        }

        // Runs on success and failure alike, so "response" is present either way.
        bundle.putParcelable("response", response);
        if (response != null)
        {
            bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
            bundle.putString("status", response.getResponseStatus().getStatus());
        }

        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result)
    {
        super.onPostExecute(result);

        // Cancelled tasks post nothing. Otherwise setHandler must have been called.
        if (!isCancelled())
        {
            Message msg = handler.obtainMessage();
            msg.what = CowboyHandlerKey.STOCK_QUETATION_MARKET_HANDLER_KEY;
            msg.setData(result);
            msg.sendToTarget();
        }
    }
}
