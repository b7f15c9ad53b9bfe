/*
 * Fetches one page of F10 announcement items for a stock on a background thread and hands the
 * result to a Handler as a Bundle. Callers set url, stockCode, minId and handler before execute().
 * doInBackground reads the first three and sends them to F10Protocol. onPostExecute then posts to
 * handler. An empty minId marks a first-page request and a non-empty one marks a follow-up page;
 * the two differ only in the message's what code.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.AnnounmentResponse;

/**
 * F10 (公告)
 */
public class AnnounmentAyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private String stockCode;
	private String minId;
	private String url;

	private Handler handler;
	
	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * @param handler the handler to set
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {

		Bundle bundle = new Bundle();
		AnnounmentResponse response = null;
		try {
			response = F10Protocol.getInstance().getList(url,stockCode,minId);
		} catch (CowboyException e) {
			// On failure the fresh bundle is replaced by the one doException builds, which holds
			// only the exception message under "doException". Since response stays null, the
			// "response" key below is still written, with a null value, and no status keys are
			// added.
			bundle = doException(e,"AnnounmentAyncTask");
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
			Message message = handler.obtainMessage();
			// TextUtils.isEmpty treats null and "" alike, so an unset minId and an empty one both
			// select the first-page key.
			if(TextUtils.isEmpty(minId)){
				message.what = CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY;
			}
			else{
				message.what = CowboyHandlerKey.F10_ANNOUNMENT_MORE_HANDLER_KEY;
			}
			message.setData(bundle);
			message.sendToTarget();
		}
	}

	/**
	 * @param stockCode
	 *            the stockCode to set
	 */
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	
	/**
	 * @param minId the minId to set
	 */
	public void setMinId(String minId) {
		this.minId = minId;
	}
	
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

}
