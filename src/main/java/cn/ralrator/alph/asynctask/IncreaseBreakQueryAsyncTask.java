/*
 * Runs one paged query for increase-break results off the main thread and passes the outcome to
 * the caller's Handler. The caller sets the handler, page number, lock-process condition and sort
 * condition before execute. doInBackground sends the last three to
 * CowboyStockProtocol.increaseQuery and packs the response and its status into a Bundle.
 * onPostExecute then posts that Bundle to the handler under a first-page or later-page message
 * key.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.IncreaseQueryResponse;

/**
 * 
 * 增仓破顶查询
 * 
 */
public class IncreaseBreakQueryAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private int pageNum; // 页码
	private String lockProcessCondition; // 锁定进度条件
	private String sortCondition; //排序

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setLockProcessCondition(String lockProcessCondition) {
		this.lockProcessCondition = lockProcessCondition;
	}
	
	public void setSortCondition(String sortCondition) {
		this.sortCondition = sortCondition;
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
			// All three fields go to the protocol exactly as set; pageNum is 0 if setPageNum was
			// never called.
			response = protocol.increaseQuery(pageNum, lockProcessCondition, sortCondition);
		} catch (CowboyException e) {
			// On a CowboyException the bundle is replaced by whatever doException returns, and
			// response stays null, so the "response" key below holds null and no status keys are
			// added.
			bundle = doException(e, "IncreaseBreakQueryAsyncTask");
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
			// The handler must be set before the task runs. obtainMessage ties the message to that
			// handler, so sendToTarget delivers it there.
			Message msg = handler.obtainMessage();
			// Page 1 gets the first-page key. Any other value, such as 2 or an unset 0, gets the
			// MORE key.
			if (pageNum == 1) {
				msg.what = CowboyHandlerKey.CONDITION_INCREASE_BREAK_QUERY_HANDLER_KEY;
			} else {
				msg.what = CowboyHandlerKey.CONDITION_INCREASE_BREAK_QUERY_MORE_HANDLER_KEY;
			}
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

}
