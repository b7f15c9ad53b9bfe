/*
 * Loads major event records for one stock through F10Protocol and posts them to a Handler. minTime
 * serves both as a request parameter and as the signal for a first load versus loading more. An
 * empty minTime selects the first-load key, and a non-empty one switches to the MORE key.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.ImportMatterResponse;

/**
 * 重大事项异步任务
 */
public class ImportMatterAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;
    private String stockCode;
    private String minTime;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... arg0) {
        Bundle bundle = new Bundle();
        ImportMatterResponse response = null;
        // On a CowboyException the Bundle from doException replaces the empty one and "response"
        // is null. The status keys follow only a real response.
        try {
            response = F10Protocol.getInstance().importMatter(stockCode, minTime);
        } catch (CowboyException e) {
            bundle = doException(e, "ImportMatterAsyncTask" );
        }

        bundle.putParcelable("response", response);
        if (response != null) {
            bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
            bundle.putString("status", response.getResponseStatus().getStatus());
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            Message msg = handler.obtainMessage();
            // TextUtils.isEmpty treats null and "" alike, so both send
            // F10_IMPORT_MATTER_HANDLER_KEY; any other value, such as a time string, sends the
            // MORE key.
            if(TextUtils.isEmpty(minTime)){
                msg.what = CowboyHandlerKey.F10_IMPORT_MATTER_HANDLER_KEY;
            }else{
                msg.what = CowboyHandlerKey.F10_IMPORT_MATTER_MORE_HANDLER_KEY;
            }
            msg.setData(result);
            msg.sendToTarget();

        }
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }
}
