/*
 * Requests the new-stock list for a given type in the background and posts the result Bundle to a
 * Handler as a NEW_STOCK_HANDLER_KEY message. On failure, the base class's doException builds the
 * bundle. The null response and any status strings are then added to whichever bundle is current.
 * setType and setHandler need to be called before execution.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.NewStockResponse;

/**
 * 获取新股列表Asynctask
 */
public class NewStockAsyncTask extends BasicAsyncTask<Void, Void, Bundle>
{
    private Handler handler;
    /**
     * Sent unchanged to getNewStock. It has no default, so an unset type is passed as null.
     */
    private String type;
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
        NewStockResponse response = null;
        try
        {
        	response = CowboyStockProtocol.getInstance().getNewStock(type);

        }
        catch (CowboyException e)
        {
            // Replaces the fresh bundle. Whatever doException put in is kept, and the puts below
            // add to it.
            bundle = doException(e, "NewStockAsyncTask");
        }

        // Runs on both paths, so a failed request still carries a "response" entry set to null.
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

        // A cancelled task posts nothing. The handler must be set by now.
        if (!isCancelled())
        {
            Message msg = handler.obtainMessage();
            msg.what = CowboyHandlerKey.NEW_STOCK_HANDLER_KEY;
            msg.setData(result);
            msg.sendToTarget();
        }
    }

	public void setType(String type) {
		this.type = type;
	}

    
}
