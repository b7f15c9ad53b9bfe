/*
 * Fetches a page of hot topic data as a ConceptResponse from F10Protocol and posts it to a
 * Handler, choosing the first-page or MORE key by page number. The fields default to type "" and
 * page "1", so a task with only a handler and sort model set requests the first page.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.SortModel;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.ConceptResponse;

/**
 * 热点题材异步任务
 */
public class HotModuleAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;
    private String type  = "";
    private String pageNum = "1";
    private SortModel sortModel;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... arg0) {
        Bundle bundle = new Bundle();
        ConceptResponse response = null;
        // If the call throws, the Bundle comes from doException and "response" is stored as null.
        // The status keys follow only a non-null response.
        try {
            response = F10Protocol.getInstance().getHotModule(type, pageNum,sortModel);
        } catch (CowboyException e) {
            bundle = doException(e, "HotModuleAsyncTask" );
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
            // Page "1" posts HOT_QUOTES_HANDLER_KEY; "2" or any other value posts the MORE key.
            // Nothing is posted once the task is cancelled.
            if("1".equals(pageNum)) {
                msg.what = CowboyHandlerKey.HOT_QUOTES_HANDLER_KEY;
            }else {
                msg.what = CowboyHandlerKey.HOT_QUOTES_MORE_HANDLER_KEY;
            }
            msg.setData(result);
            msg.sendToTarget();

        }
    }

    public void setType(String type) {
        this.type = type;
    }
    
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setSortModel(SortModel sortModel) {
        this.sortModel = sortModel;
    }
}
