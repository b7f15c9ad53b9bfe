/*
 * Loads fund data for one stock code on a background thread and sends it to a Handler. The handler
 * and stock code are set first. The Bundle with the response and its status is posted under the
 * fund key only if the task was not cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.FundResponse;

public class FundAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String stockCode;
	
	public Handler getHandler() {
		return handler;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle b = new Bundle();
		FundResponse response = null;
		try {
			response = F10Protocol.getInstance().funds(stockCode);
		} catch (CowboyException ex) {
			// A CowboyException swaps in the Bundle from doException and leaves response null.
			b = doException(ex,"FundAsyncTask");
		}
		// Written even when null; status and statusInfo follow only for a non-null response.
		b.putParcelable("response", response);
		if(response!=null){
			b.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			b.putString("status", response.getResponseStatus().getStatus());
		}
		return b;
	}
	
	@Override
	protected void onPostExecute(Bundle b) {
		super.onPostExecute(b);
		
		if(!this.isCancelled()){
			// handler must be non-null, set before the task runs.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.FUND_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}

}
