/*
 * Requests a further block of home data for one column, url and page through CowboyHomeProtocol,
 * then tells the Handler which kind of load produced it. Callers set url, columnId, pageNum,
 * action and the handler before executing. The first three values go to getMoreData, and action
 * only chooses the message code.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyHomeProtocol;
import cn.ralrator.alph.response.HomeMoreDataResponse;

public class HomeMoreAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private Handler handler;
	private CowboyHomeProtocol cowboyHomeProtocol;
	private String url;
	private String columnId;
	private String pageNum;
	private String action;
	
	public HomeMoreAsyncTask(){
		super();
		cowboyHomeProtocol = CowboyHomeProtocol.getInstance();
	}
	
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		HomeMoreDataResponse response = null ;
		// On a CowboyException or a null response the Bundle stays empty, so receivers must handle
		// missing keys.
		try {
			response = cowboyHomeProtocol.getMoreData(url,columnId,pageNum);
			if(null != response) {
				bundle.putParcelable("response", response);
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}
		
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			// action must be non-null here. LOAD_DEFAULT, LOAD_REFRESH and LOAD_MORE map to the
			// default, refresh and more keys; any other value leaves what as obtainMessage
			// produced it.
			if(action.equals(CowboySetting.LOAD_DEFAULT)) {
				msg.what = CowboyHandlerKey.HOME_DEFAULT_HANDLER_KEY;
			}else if(action.equals(CowboySetting.LOAD_REFRESH)) {
				msg.what = CowboyHandlerKey.HOME_REFRESH_HANDLER_KEY;
			}else if(action.equals(CowboySetting.LOAD_MORE)) {
				msg.what = CowboyHandlerKey.HOME_MORE_HANDLER_KEY;
			}
			msg.setData(result);
			msg.sendToTarget();
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * Only onPostExecute reads this value, so it changes the message code without affecting the
	 * request.
	 */
	public void setAction(String action) {
		this.action = action;
	}
}
