/*
 * Loads chat records for one product and zone and posts them to a Handler. The what code tells the
 * receiver whether it got the newest page, an older page or a newer page. The cursors up and down,
 * along with productId, zoneId and handler, are set before execute(). All four strings go
 * unchanged to AlphaProductProtocolImpl.chatList.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocolimpl.AlphaProductProtocolImpl;
import cn.ralrator.alph.response.ChatListResponse;

/**
 * 投资群： 聊天记录
 * 
 */
public class ChatListAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private String productId;
	
	private String zoneId;
	/**
	 * 往早消息取
	 */
	private String up;
	/**
	 * 往新消息取
	 */
	private String down;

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
		ChatListResponse response = null;
		try {
			response = AlphaProductProtocolImpl.getInstance().chatList(productId, zoneId, up,down);
		} catch (CowboyException e) {
			// On failure the bundle is replaced by the one doException builds, which carries only
			// the exception message, and response stays null.
			bundle = doException(e,"ChatListAsyncTask");
		}
		// The key is written even when response is null, so after a failure the receiver finds the
		// key present with a null value.
		bundle.putParcelable("responseElementChatsList", response);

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
			// down is checked first. Any value other than "-9", including null, selects the
			// latest-chat key. For example, down="-9" with up="120" gives the oldest-chat key, and
			// "-9" for both gives the plain list key.
			if(!"-9".equals(down)){
				message.what = CowboyHandlerKey.LATEST_CHAT_ACTIVITY_HANDLER_KEY;
			}else if(!"-9".equals(up)){
				message.what = CowboyHandlerKey.OLDEST_CHAT_ACTIVITY_HANDLER_KEY;
			}else{
				message.what = CowboyHandlerKey.CHAT_LIST_ACTIVITY_HANDLER_KEY;
			}
			message.setData(bundle);
			message.sendToTarget();
		}
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * The getters return the values as set, so a caller can read back the cursors this task was
	 * started with.
	 */
	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getUp() {
		return up;
	}

	public void setUp(String up) {
		this.up = up;
	}

	public String getDown() {
		return down;
	}

	public void setDown(String down) {
		this.down = down;
	}


}
