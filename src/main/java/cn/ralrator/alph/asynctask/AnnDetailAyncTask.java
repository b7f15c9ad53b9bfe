/*
 * Fetches one announcement's detail through F10Protocol.listDetail and posts it to a Handler as
 * F10_ANNOUNMENT_DETAIL_HANDLER_KEY. The url, announmentId and handler are all set through
 * setters. Those setters must run before execute, because doInBackground and onPostExecute read
 * the fields directly.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.AnnDetailResponse;

/**
 * <p>
 *     function pre 获取公告详情异步线程
 * </p>
 */

public class AnnDetailAyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private String url;
    private Handler handler;
    private String announmentId;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        AnnDetailResponse response = null;
        try {
            response = F10Protocol.getInstance().listDetail(url,announmentId);
        } catch (CowboyException e) {
            // The Bundle from doException replaces the local one, and the steps below still add
            // the null response to it.
            bundle = doException(e, "AnnDetailAyncTask");
        }
        // The response is written even when null, so "response" is present on both paths. Here
        // only a non-null response adds "status" and "statusInfo".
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
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.F10_ANNOUNMENT_DETAIL_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }
    }

    public void setAnnounmentId(String announmentId) {
        this.announmentId = announmentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
