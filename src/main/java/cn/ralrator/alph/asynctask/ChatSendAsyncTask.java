/*
 * Sends one chat message through AlphaProductProtocolImpl.chatSend off the main thread and posts
 * the reply Bundle to handler under CHAT_SEND_ACTIVITY_HANDLER_KEY. The setters fill in the
 * request fields and the handler, and all of them must be in place before execute.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocolimpl.AlphaProductProtocolImpl;
import cn.ralrator.alph.response.ChatListResponse;

/**
 * 投资群： 发送消息，返回结果同聊天记录
 */
public class ChatSendAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	/**
	 * Request fields are sent as they stand, and none is checked for null here.
	 */
	private String productId;
	private String zoneId;
	private String up;
	private String down;
	private String content;
	private String type;
	private Handler handler;

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		ChatListResponse response = null;
		try {
			response = AlphaProductProtocolImpl.getInstance().chatSend(productId, zoneId, up, down, content, type);
		} catch (CowboyException e) {
			// The doException bundle is kept, and the steps below still put a null chat list into
			// it.
			bundle = doException(e, "ChatSendAsyncTask");
		}
		// The key is written even for a null response, so readers must null-check the parcelable.
		bundle.putParcelable("responseElementChatsList", response);
		// status and statusInfo are copied only when both the response and its status exist.
		if (response != null && response.getResponseStatus() != null) {
			bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			bundle.putString("status", response.getResponseStatus().getStatus());
		}
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		setHandlerWhatAndData(handler, CowboyHandlerKey.CHAT_SEND_ACTIVITY_HANDLER_KEY, bundle);
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
