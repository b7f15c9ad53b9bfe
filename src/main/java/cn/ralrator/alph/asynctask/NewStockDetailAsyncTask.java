/*
 * Fetches details for one new stock, by stock code, in the background and delivers them to a
 * Handler as a NEW_STOCK_DETAILS_HANDLER_KEY message. The flow is request, then doException on
 * failure. After that, the response and its status strings are added to whichever bundle is
 * current. setStockCode and setHandler are expected before execute.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.NewStockDetailResponse;

public class NewStockDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle>
{
    private Handler handler;
    /**
     * Set only through setStockCode. It is null if that setter is never called before execution.
     */
    private String stockCode;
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
        NewStockDetailResponse response = null;
        try
        {
        	response = CowboyStockProtocol.getInstance().getNewStockDetail(stockCode);

        }
        catch (CowboyException e)
        {
            // The bundle doException returns becomes the result, and the lines below still write
            // into it.
            bundle = doException(e, "NewStockDetailAsyncTask");
        }

        // Written on both paths, so the receiver always finds a "response" key, possibly holding
        // null.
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

        // Requires a non-null handler unless the task was cancelled.
        if (!isCancelled())
        {
            Message msg = handler.obtainMessage();
            msg.what = CowboyHandlerKey.NEW_STOCK_DETAILS_HANDLER_KEY;
            msg.setData(result);
            msg.sendToTarget();
        }
    }

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

    
}
