/*
 * Loads the stocks of one watch-list pool through PersonStockProtocol.getStockPoolDetail, using
 * stockPoolId, up and down, and posts the Bundle to a Handler. up and down both start at "-9",
 * which marks a default load. While up is still "-9" the message is tagged
 * STOCK_POOL_DEFAULT_HANDLER_KEY; otherwise it is tagged STOCK_POOL_UP_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.StockPoolDetailResponse;

/**
 * 自选股详细异步加载类
 */
public class StockPoolDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	/** 异步处理器  */
	private Handler handler;
	 
	private String stockPoolId;
	
	
	/** 为"-9"时按默认加载处理 */
	private String up = "-9";
	
	/**
	 * Has the same "-9" default as up. It is sent with the request but plays no part in choosing
	 * the message tag.
	 */
	private String down = "-9";
	
	/** 分贝调用处理层 */
	private PersonStockProtocol personStockProtocol = PersonStockProtocol.getInstance();
	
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
			StockPoolDetailResponse response = personStockProtocol.getStockPoolDetail(stockPoolId,up,down);
			// A null response or a CowboyException, which is only printed, leaves the Bundle
			// empty, and that empty Bundle is still posted.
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
            // Only up decides the tag: for example, up "-9" with down "5" still gives the default
            // key.
            if("-9".equals(up)) {
            	message.what = CowboyHandlerKey.STOCK_POOL_DEFAULT_HANDLER_KEY;
            } else {
    			message.what = CowboyHandlerKey.STOCK_POOL_UP_HANDLER_KEY;
            }
			message.setData(bundle);
			message.sendToTarget();
		}
	}
	

	public void setStockPoolId(String stockPoolId) {
		this.stockPoolId = stockPoolId;
	}

	public void setUp(String up) {
		this.up = up;
	}

	public void setDown(String down) {
		this.down = down;
	} 
	
	
}
