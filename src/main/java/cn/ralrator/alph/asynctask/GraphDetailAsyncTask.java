/*
 * Fetches one page of graph detail data through F10Protocol off the main thread and posts the
 * resulting Bundle to a Handler supplied by the caller. The caller sets the handler, page number,
 * type and sort model, then executes the task. doInBackground builds the Bundle, and onPostExecute
 * picks the message code from the page number.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.SortModel;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.GraphDetailResponse;

public class GraphDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	/**
	 * 从第几页开始
	 */
	private String pageNum;
	/**
	 * 类型
	 */
	private String type;
	private SortModel sortModel;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Always writes the "response" key, which is null when the request threw. On failure the
	 * Bundle comes from doException, and the status keys are added only when a response exists.
	 */
	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		GraphDetailResponse response = null;
		try {
			response = F10Protocol.getInstance().getGraphDetail(pageNum,type,sortModel);
		} catch (CowboyException e) {
			bundle = doException(e, "GraphDetailAsyncTask" );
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
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// Nothing is posted once the task is cancelled. The handler must be set before execution,
		// because it is used here without a check.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			// Page "1" selects GRAPH_DETAIL_HANDLER_KEY; any other page, such as "2" or null,
			// selects the MORE key.
			if("1".equals(pageNum)){
				msg.what = CowboyHandlerKey.GRAPH_DETAIL_HANDLER_KEY;
			}else{
				msg.what = CowboyHandlerKey.GRAPH_DETAIL_MORE_HANDLER_KEY;
			}
			msg.setData(result);
			msg.sendToTarget();

		}
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public void setSortModel(SortModel sortModel) {
        this.sortModel = sortModel;
    }
}
