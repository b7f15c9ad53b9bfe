/*
 * Loads a page of mixed detail records through F10Protocol.getMixedDetail, using pageNum, type and
 * tradeDate, and posts the Bundle to a Handler. Page "1" is tagged STOCK_MIXED_DETAIL_HANDLER_KEY
 * and any other page gets the MORE key, so receivers can tell a first load from an append.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.QueryResultResponse;

public class StockMixedDetailAyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	/** 异步处理器  */
	private Handler handler;
	private String pageNum;
	/**
	 * Starts as an empty string, so getMixedDetail receives "" rather than null when setTradeDate
	 * is never called.
	 */
	private String tradeDate = "";
	private String type;
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		QueryResultResponse result = null;
		try {
			result = F10Protocol.getInstance().getMixedDetail(pageNum,type,tradeDate);
		} catch (CowboyException e) {
			// On failure the Bundle from doException, tagged with this class name, replaces the
			// empty one. The null result is then still put under response.
			bundle = doException(e, "StockMixedDetailAyncTask");
		}
		bundle.putParcelable("response", result);
		if(result != null) {
			bundle.putString("statusInfo", result.getResponseStatus().getStatusInfo());
			bundle.putString("status", result.getResponseStatus().getStatus());
		}
		return bundle;
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			// "1".equals needs no null check on pageNum: a null pageNum counts as a later page.
			if("1".equals(pageNum)) {
				message.what = CowboyHandlerKey.STOCK_MIXED_DETAIL_HANDLER_KEY;
			} else {
				message.what = CowboyHandlerKey.STOCK_MIXED_DETAIL_MORE_HANDLER_KEY;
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

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

}
