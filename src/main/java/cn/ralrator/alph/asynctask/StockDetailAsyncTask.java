/*
 * Fetches one stock's detail by resource ID through CowboyStockProtocol and hands it to a Handler
 * as a Message tagged STOCK_DETAIL_HANDLER_KEY. Callers set the handler and resource ID before the
 * task runs. doInBackground packs the response and its status into a Bundle, and onPostExecute
 * posts that Bundle unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockDetailResponse;

/**
 * 个股详细异步加载类
 */
public class StockDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	/** 异步处理器  */
	private Handler handler;
	
	/**
	 * Passed unchanged to getStockDetailData and set only through setResourceId, which must be
	 * called before the task runs.
	 */
	private String resourceId;
	
	/** 分贝调用处理层 */
	private CowboyStockProtocol cowboyStockProtocol = CowboyStockProtocol.getInstance();
	
	/**
	 * 返回异步处理器
	 * @return
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * 设置异步处理器
	 * @param handler
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		try {
			StockDetailResponse response = cowboyStockProtocol.getStockDetailData(resourceId);
			// If the response is null or the call throws, the Bundle comes back empty, so
			// receivers find no "response", "status" or "statusInfo" keys.
			if(response!= null) {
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
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			// The handler must be set by now, since obtainMessage is called on it; the message
			// targets that handler, so sendToTarget delivers it there.
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.STOCK_DETAIL_HANDLER_KEY;
			message.setData(bundle);
			message.sendToTarget();
		}
	}

	/**
	 * 设置资源ID
	 * @param resourceId
	 */
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

}
