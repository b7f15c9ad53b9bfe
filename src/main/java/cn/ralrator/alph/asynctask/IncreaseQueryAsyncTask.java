/*
 * Runs one page of the increase warning query in the background. It passes a page number, a prefix
 * string and a list of quick-search conditions to CowboyStockProtocol.increaseQuery. The response
 * and its status strings go into a Bundle, which onPostExecute posts to the caller's Handler. Page
 * 1 uses a first-page key and every other page uses a MORE key. All setters, the handler included,
 * must be called before execute.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.IncreaseSelectModel;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.IncreaseQueryResponse;

import java.util.List;

/**
 * 
 * 增仓破顶预警查询
 * 
 */
public class IncreaseQueryAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private int pageNum; // 页码
	/**
	 * Holds the list reference as passed in. Changes the caller makes to that list before
	 * doInBackground reads it reach the request.
	 */
	private List<IncreaseSelectModel> selectConditionList; // 速查条件
	private String increasePrefix; // 趋势和必涨排序

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setSelectConditionList(List<IncreaseSelectModel> selectConditionList) {
		this.selectConditionList = selectConditionList;
	}

	public void setIncreasePrefix(String increasePrefix) {
		this.increasePrefix = increasePrefix;
	}
	
	/**
	 * 页码
	 * 
	 * @param pageNum
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();

		CowboyStockProtocol protocol = CowboyStockProtocol.getInstance();

		IncreaseQueryResponse response = null;

		try {
			// This overload takes the page number, then the prefix string, then the condition
			// list. It is a different signature from the string-and-string call the break query
			// uses.
			response = protocol.increaseQuery(pageNum, increasePrefix, selectConditionList);
		} catch (CowboyException e) {
			// On a CowboyException the bundle comes from doException and response remains null, so
			// only a null "response" entry is added.
			bundle = doException(e, "HotMoneyRankAsyncTask");
		}

		bundle.putParcelable("response", response);
		if (response != null) {
			bundle.putString("statusInfo", response.getResponseStatus()
					.getStatusInfo());
			bundle.putString("status", response.getResponseStatus().getStatus());
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);

		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			// For example, pageNum 1 gives CONDITION_INCREASE_QUERY_HANDLER_KEY. A value of 3, or
			// an unset 0, gives CONDITION_INCREASE_QUERY_MORE_HANDLER_KEY.
			if (pageNum == 1) {
				msg.what = CowboyHandlerKey.CONDITION_INCREASE_QUERY_HANDLER_KEY;
			} else {
				msg.what = CowboyHandlerKey.CONDITION_INCREASE_QUERY_MORE_HANDLER_KEY;
			}
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

}
