/*
 * Fetches one page of a stock ranking list off the UI thread and posts the result to a Handler.
 * The constructor fixes the handler and market type. The setters for url, page, sort fields, time
 * point and option type must be called before execute, since doInBackground reads those fields
 * once. The background step packs the response and its status into a Bundle. onPostExecute then
 * picks the message code by page number, so the receiver can tell a first page from a later one.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.QuotesRankResponse;

/**
 * 行情列表的异步任务
 * 
 */
public class QuotesListAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	/**
	 * type 沪深，创业板等
	 */
	private String type;
	private String url;
	private String pageNum;
	private String sort;
	private String sortType;
	/**
	 * timePoint and optionType default to empty strings, so they are sent as empty values when
	 * their setters are never called.
	 */
	private String timePoint = "";
	private String optionType = "";
	
	private Handler handler;

	public QuotesListAsyncTask(Handler handler, String type) {
		super();
		this.handler = handler;
		this.type = type;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		QuotesRankResponse response = null;
		Bundle resultBundle = new Bundle();
		try {
			response = PersonStockProtocol.getInstance()
					.getStockRank(this.url, this.pageNum, type, this.sort, this.sortType, timePoint, optionType);
			// The response is stored before the null check, so a null result still leaves a
			// "response" key mapped to null, plus the no-network statusInfo but no status.
			resultBundle.putSerializable("response", response);
			if(response != null) {
				resultBundle.putString("statusInfo", response.getResponseStatus()
						.getStatusInfo());
				resultBundle.putString("status", response.getResponseStatus()
						.getStatus());
			} else {
				resultBundle.putString("statusInfo", "网络连接不可用");
			}
		} catch (CowboyException e) {
		}
		// If getStockRank throws, the Bundle comes back with no keys, and onPostExecute still
		// sends it.
		return resultBundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message updateMsg = handler.obtainMessage();
			// Only the exact string "1" counts as the first page; any other value, including null,
			// is treated as load-more, e.g. pageNum "2" yields QUOTES_LIST_MORE_HANDLER_KEY.
			if("1".equals(pageNum)) {
				updateMsg.what = CowboyHandlerKey.QUOTES_LIST_HANDLER_KEY;
			} else {
				//加载更多
				updateMsg.what = CowboyHandlerKey.QUOTES_LIST_MORE_HANDLER_KEY;
			}
			
			 updateMsg.setData(result);
			 updateMsg.sendToTarget();
		}
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTimePoint(String timePoint) {
		this.timePoint = timePoint;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}
}
