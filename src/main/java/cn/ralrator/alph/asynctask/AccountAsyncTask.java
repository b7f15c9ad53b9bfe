/*
 * Fetches the user's account information off the UI thread and hands it to a caller-supplied
 * Handler. doInBackground calls UserCenterProtocol.getAccount() and packs the response and its
 * status fields into a Bundle. onPostExecute then wraps that Bundle in a Message tagged
 * USER_ACCOUNT_HANDLER_KEY. setHandler must be called before the task finishes, because the
 * handler is read only in onPostExecute.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.AccountResponse;

/**
 * <p>
 *     function pre 获取账户查询异步线程
 * </p>
 */

public class AccountAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
    private Handler handler;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        // The Bundle is returned even when nothing is added to it: a null response or a caught
        // CowboyException both yield an empty Bundle, so the receiver must treat a missing
        // "status" key as failure.
        Bundle bundle = new Bundle();
        AccountResponse accountResponse = null;
        try {
            accountResponse = userCenterProtocol.getAccount();
            if (accountResponse != null) {
                bundle.putParcelable("response", accountResponse);
                bundle.putString("statusInfo", accountResponse.getResponseStatus().getStatusInfo());
                bundle.putString("status", accountResponse.getResponseStatus().getStatus());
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
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.USER_ACCOUNT_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }
}
