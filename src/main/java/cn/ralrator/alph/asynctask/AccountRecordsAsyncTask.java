/*
 * Loads the account's transaction records in the background and delivers them to a Handler as a
 * Bundle. The worker step calls UserCenterProtocol.getAccountRecords(), and the UI-thread step
 * posts the Bundle under USER_ACCOUNT_RECORDS_HANDLER_KEY. The handler field is read only in
 * onPostExecute, so setHandler has to run before the task completes.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.AccountRecordsResponse;

/**
 * <p>
 *     function pre 获取账户记录异步线程
 * </p>
 */

public class AccountRecordsAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private Handler handler;
    private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        AccountRecordsResponse accountRecordsResponse = null;
        try {
            accountRecordsResponse = userCenterProtocol.getAccountRecords();
            // Status fields are read only after this null check; a null response or a caught
            // CowboyException leaves the Bundle empty, with no "response", "status" or
            // "statusInfo" entries.
            if (accountRecordsResponse != null) {
                bundle.putParcelable("response", accountRecordsResponse);
                bundle.putString("statusInfo", accountRecordsResponse.getResponseStatus().getStatusInfo());
                bundle.putString("status", accountRecordsResponse.getResponseStatus().getStatus());
            }
        } catch (CowboyException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        // A cancelled task posts nothing, so a receiver that cancels it gets no message at all,
        // not even an empty one.
        if (!isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.USER_ACCOUNT_RECORDS_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }
}
