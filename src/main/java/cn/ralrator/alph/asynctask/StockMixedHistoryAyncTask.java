/*
 * Loads a page of mixed history records through F10Protocol.getMixedHistory with pageNum and type,
 * and posts the Bundle to a Handler set beforehand. Page "1" is tagged
 * STOCK_MIXED_HISTORY_LIST_HANDLER_KEY, and every other page, null included, gets the MORE key.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.QueryHistoryResponse;

public class StockMixedHistoryAyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	/** 异步处理器  */
	private Handler handler;
	
	private String pageNum;
	private String type;
	
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		QueryHistoryResponse listResponse = null;
		try{
			listResponse = F10Protocol.getInstance().getMixedHistory(pageNum,type);
		} catch (CowboyException e) {
			// The Bundle from doException, tagged with this class name, replaces the empty one.
			// listResponse stays null and is still stored under response, with no status keys.
			bundle = doException(e, "StockMixedHistoryAyncTask");
		}
		bundle.putParcelable("response", listResponse);
		if(listResponse != null) {
			bundle.putString("statusInfo", listResponse.getResponseStatus().getStatusInfo());
			bundle.putString("status", listResponse.getResponseStatus().getStatus());
		}
		return bundle;
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			// setHandler must have been called before the task finishes, since obtainMessage is
			// called on the handler.
			Message message = handler.obtainMessage();
			if("1".equals(pageNum)) {
				message.what = CowboyHandlerKey.STOCK_MIXED_HISTORY_LIST_HANDLER_KEY;
			} else {
				message.what = CowboyHandlerKey.STOCK_MIXED_HISTORY_LIST_MORE_HANDLER_KEY;
			}
			message.setData(bundle);
			message.sendToTarget();
		}
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setType(String type) {
		this.type = type;
	}
}
