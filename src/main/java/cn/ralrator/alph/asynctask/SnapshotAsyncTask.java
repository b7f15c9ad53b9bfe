/*
 * Loads a quote snapshot for one security off the UI thread and posts it to a Handler under
 * SNAPSHOT_HANDLER_KEY. The caller sets the handler and security ID before execute, and may also
 * replace the default url. doInBackground passes url and securityID to getSnapshot on
 * CowboyStockProtocol. It fills the Bundle only for a non-null response.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.response.SnapshotResponse;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;

/**
 * 行情快照异步任务
 *
 */
  
public class SnapshotAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	

	private Handler handler;
	private String securityID;
	/**
	 * This is the default endpoint; setUrl replaces it, and getSnapshot receives url and
	 * securityID as separate arguments.
	 */
	private String url ="https://hq.example/stock/snapshotdetailV2.php?securityID=";

	public void setSecurityID(String securityID) {
		this.securityID = securityID;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		SnapshotResponse response = null;
		Bundle bundle = new Bundle();
		try {
			response = CowboyStockProtocol.getInstance().getSnapshot(url,securityID);
			// Nothing is added for a null response or on CowboyException, so the handler can
			// receive an empty Bundle.
			if(response != null){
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
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.SNAPSHOT_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();
        }
		
	}

	
	
	
	
}
