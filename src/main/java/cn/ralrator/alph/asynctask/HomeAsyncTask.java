/*
 * Loads home screen data in the background through the shared CowboyHomeProtocol instance and
 * delivers it to a Handler as HOME_HANDLER_KEY. The constructor takes the Context that is passed
 * to getHomeData, and setHandler must be called before the task finishes.
 */
package cn.ralrator.alph.asynctask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyHomeProtocol;
import cn.ralrator.alph.response.HomeDataResponse;

public class HomeAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private Handler handler;
	private CowboyHomeProtocol cowboyHomeProtocol;
	private Context context;
	
	public HomeAsyncTask(Context context){
	    super();
	    cowboyHomeProtocol = CowboyHomeProtocol.getInstance();
	    this.context = context;
	}
	
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		HomeDataResponse response = null ;
		// A CowboyException is only printed here, not passed to doException. The returned Bundle
		// is then empty, with no "response" or status keys, and a null response also leaves it
		// empty.
		try {
			response = cowboyHomeProtocol.getHomeData(context);
			if(null != response) {
				bundle.putParcelable("response", response);
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}
		
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// A cancelled task posts no message.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.HOME_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();
		}
	}
}
