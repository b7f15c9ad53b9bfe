/*
 * Loads one page of a column's stock list through CowboyStockProtocol and posts it to a Handler.
 * columnId and pageNum feed the request, while action only chooses the message tag: LOAD_DEFAULT
 * gives STOCK_LIST_HANDLER_KEY, LOAD_REFRESH gives HOME_REFRESH_HANDLER_KEY and LOAD_MORE gives
 * HOME_MORE_HANDLER_KEY. The handler, columnId, pageNum and action are all set through setters
 * before the task runs.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockListResponse;

/**
 * 个股列表异步加载类
 */
public class StockListAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	/** 异步处理器  */
	private Handler handler;
	 
	/**
	 * Page number held as a string and passed straight to getStockListData.
	 */
	private String pageNum;
	
	private String columnId;
	
	/** 刷新动作 */
	private String action;
	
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
			StockListResponse response = cowboyStockProtocol.getStockListData(columnId,pageNum);
			// A null response or a CowboyException leaves the Bundle empty. The exception is only
			// printed, and the empty Bundle is still posted.
			if(response!=null){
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
			Message message = handler.obtainMessage();
			// equals is called on action itself, so action has to be set before the task finishes.
			// A value matching none of the three constants leaves what unassigned here.
			if(action.equals(CowboySetting.LOAD_DEFAULT)) {
				message.what = CowboyHandlerKey.STOCK_LIST_HANDLER_KEY;
			} else if(action.equals(CowboySetting.LOAD_REFRESH)) {
				message.what = CowboyHandlerKey.HOME_REFRESH_HANDLER_KEY;
			} else if(action.equals(CowboySetting.LOAD_MORE)) {
				message.what = CowboyHandlerKey.HOME_MORE_HANDLER_KEY;
			}
			message.setData(bundle);
			message.sendToTarget();
		}
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * 设置刷新动作
	 * @param action
	 */
	public void setAction(String action) {
		this.action = action;
	}

}
