/*
 * Fetches the selection stock pool list off the UI thread and passes it to a Handler. The handler,
 * sort field, sort direction and pool type come only from setters, so these must be set before
 * execute. doInBackground calls getSelectionStockSignal and packs the response with its status
 * strings into a Bundle. onPostExecute sends it under SELECTION_STOCK_POOL_BASE_HANDLER_KEY unless
 * the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.QuotesRankResponse;

public class SelectionStockBaseAsyncTask extends  BasicAsyncTask<Void,Void,Bundle> {
	
	private Handler handler;
	
	private CowboyStockProtocol cowboyStockProtocol = CowboyStockProtocol.getInstance();
	
	/**
	 * 排序类型 asc || desc 
	 */
	private String sortType;
	/**
	 * sortType 字段排序 
	 */
	private String sort;
	
	private String poolType;
	
	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle resultBundle = new Bundle();
		
		try {
			// Fields never set are passed to the protocol as null.
			QuotesRankResponse response = cowboyStockProtocol.getSelectionStockSignal(this.sortType, this.sort, this.poolType);
			// A null response is still stored under "response" before the check, and then only the
			// no-network statusInfo is added.
			resultBundle.putSerializable("response", response);
			
			if(response != null) {
				resultBundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				resultBundle.putString("status", response.getResponseStatus().getStatus());
			} else {
				resultBundle.putString("statusInfo", "网络连接不可用");
			}
		} catch (CowboyException e) {
			
		}
		
		// If the call throws, the Bundle is returned with no keys.
		return resultBundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		
		if(!isCancelled()) {
			Message msg = handler.obtainMessage();
			
			msg.what = CowboyHandlerKey.SELECTION_STOCK_POOL_BASE_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();
		}
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getPoolType() {
		return poolType;
	}

	public void setPoolType(String poolType) {
		this.poolType = poolType;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

}
