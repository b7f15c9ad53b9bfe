/*
 * Fetches a page of alpha views on a background thread and passes the result to a Handler as a
 * Message. Set productId, zoneId, up, down and the handler before execute(). The up and down
 * values, with "-9" meaning no cursor, choose both the request and the message code that the
 * receiver gets.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.ViewsProtocol;
import cn.ralrator.alph.response.ViewResponse;

/**
 * alpha解盘异步类
 * 
 */
public class ViewsAyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private String productId;
	private String zoneId;
	private String up;
	private String down;
	private Handler handler;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg) {
		Bundle b = new Bundle();
		ViewResponse response = null;
		try {
			// On a CowboyException the fresh Bundle is replaced by whatever doException builds,
			// and response stays null, so no status keys are added below.
			response = ViewsProtocol.getInstance().view(productId, zoneId, up, down);
		} catch (CowboyException e) {
			b = doException(e, "ViewsAyncTask");
		}
		// The response is stored even when it is null, so the receiver has to check it.
		b.putParcelable("viewResponse", response);
		if (response != null) {
			b.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			b.putString("status", response.getResponseStatus().getStatus());
		}
		return b;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			// Example: up "-9" with down "120" gives LATEST, up and down both "-9" give VIEW_LIST,
			// and any other up gives OLDEST.
			if(!up.equals("-9")){
				//加载更多
				msg.what = CowboyHandlerKey.OLDEST_VIEW_LIST_HANDLER_KEY;
			}else {
				//定时刷新
				if(!down.equals("-9")){
					msg.what = CowboyHandlerKey.LATEST_VIEW_LIST_HANDLER_KEY;
				}else {
					//第一次进入或者手动刷新
					msg.what = CowboyHandlerKey.VIEW_LIST_HANDLER_KEY;
				}
			}
			msg.setData(result);
			msg.sendToTarget();
		}
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setUp(String up) {
		this.up = up;
	}

	public void setDown(String down) {
		this.down = down;
	}

}
