/*
 * Binds or unbinds a push alias, both on the JPush client and on the user-center server. The
 * constructor reads the device's JPush registration ID and the fixed status code. setBindType must
 * be called before setAlias, which hashes the alias and calls JPushInterface.setAliasAndTags right
 * away on the calling thread. doInBackground then sends the bind type, hashed alias, registration
 * ID and status to UserCenterProtocol.jPushBind. onPostExecute posts the result Bundle to the
 * handler under the JPush key.
 */
package cn.ralrator.alph.asynctask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.utils.Utils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	private Handler handler;
	private String bindType;
	private String aliases;
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol
			.getInstance();
	private String registrationId;
	/**
	 * Set once in the constructor from CowboySetting.JPUSH_SET_ALIAS_CODE and sent with every bind
	 * request.
	 */
	private String jpushReturnStatus;

	private Context context;

	/**
	 * Receives the result of the client-side alias call. Codes 0 and 6002 take no branch, and any
	 * other code builds a failure text.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			if (code != 0 && code != 6002) {
				logs = "Failed with errorCode = " + code;
			}
		}
	};
	public JPushAsyncTask(Context context) {
		super();
		this.context = context;
		// Read when the task is built, so the value is the ID JPush reported at that moment.
		registrationId = JPushInterface.getRegistrationID(context);
		jpushReturnStatus = CowboySetting.JPUSH_SET_ALIAS_CODE;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		Response response;
		try {
			// Sends the hashed alias stored by setAlias. If setAlias was never called, or was
			// called with null, aliases is null here.
			response = userCenterProtocol.jPushBind(bindType, aliases, registrationId, jpushReturnStatus);
			if (response != null) {
				bundle.putParcelable("response", response);
				bundle.putString("statusInfo", response.getResponseStatus()
						.getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}
		} catch (CowboyException e) {
			// A failed request is only printed. The returned bundle then has no keys, and the
			// handler still receives it.
			e.printStackTrace();
		}

		return bundle;
	}
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);

		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.JPUSN_HANDLER_KEY;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}

	/**
	 * Calls bindType.equals, so setBindType must come first; a bindType matching neither constant
	 * skips the client call.
	 */
	public void setAlias(String aliases) {
		// A null argument leaves the previous aliases value in place.
		if (aliases != null) {
			// 推送别名取MD5
			this.aliases = Utils.MD5(aliases);
		}
		// The single tag joins a fixed prefix with the client version, so each app version tags
		// devices under its own tag.
		Set<String> tags=new LinkedHashSet<String>();
		tags.add("cowboy"+CowboySetting.CLIENT_VERSION);
		// 判断绑定还是解绑，绑定用别名，解绑用空字符串
		if (bindType.equals(CowboySetting.JPUSH_BIND)) {
			JPushInterface.setAliasAndTags(context, this.aliases, tags, mAliasCallback);
		} else if (bindType.equals(CowboySetting.JPUSH_UNBIND)) {
			// Unbinding sends an empty alias to the client but keeps the version tag.
			JPushInterface.setAliasAndTags(context, "", tags, mAliasCallback);
		}
	}

}
