/*
 * Sends a withdrawal request for the value set by setAccount and reports the server's answer to a
 * Handler. doInBackground passes that string to UserCenterProtocol.getAccountWithdraw and stores
 * the AccountResponse with its status and status text. onPostExecute posts the Bundle as
 * USER_ACCOUNT_WITHDRAW_HANDLER_KEY. Both setAccount and setHandler need to be called before
 * execute, since the task takes no parameters of its own.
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
 *     function pre 获取提现异步线程
 * </p>
 */

public class AccountWithdrawAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
    private String account;
    private Handler handler;

    public void setAccount(String account) {
        this.account = account;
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
        AccountResponse accountWithdrawResponse = null;
        try {
            // account is passed exactly as set; if setAccount was never called it is null here.
            accountWithdrawResponse = userCenterProtocol.getAccountWithdraw(account);
            if (accountWithdrawResponse != null) {
                bundle.putParcelable("response", accountWithdrawResponse);
                bundle.putString("statusInfo", accountWithdrawResponse.getResponseStatus().getStatusInfo());
                bundle.putString("status", accountWithdrawResponse.getResponseStatus().getStatus());
            }
        } catch (CowboyException e) {
            // On failure the stack trace is printed and the empty Bundle still goes to the
            // handler, so the caller gets the message but finds no "status" key in it.
            e.printStackTrace();
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.USER_ACCOUNT_WITHDRAW_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }
}
