/*
 * Fetches the list for one hot topic section, identified by type and sectionCode, for a given page
 * and sort order through F10Protocol, and sends the result Bundle to a Handler. type and
 * sectionCode default to "" and pageNum defaults to "1". Set the fields before executing, since
 * doInBackground reads them on a worker thread.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.SortModel;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.HotModuleDetailResponse;

/**
 * 热点题材列表异步任务
 */
public class HotModuleDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private Handler handler;
    private String type  = "";
    private String sectionCode = "";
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
        HotModuleDetailResponse response = null;
        // A thrown CowboyException swaps in the Bundle from doException. The null response is
        // still written under "response", and the status strings are added only when a response
        // arrived.
        try {
            response = F10Protocol.getInstance().getHotModuleDetail(type,sectionCode,pageNum,sortModel);
        } catch (CowboyException e) {
            bundle = doException(e, "HotModuleDetailAsyncTask" );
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
            // Page "1" maps to HOT_MODULE_DETAIL_HANDLER_KEY, and later pages such as "3" map to
            // the MORE key. A cancelled task sends nothing, and the handler must already be set.
            if("1".equals(pageNum)) {
                msg.what = CowboyHandlerKey.HOT_MODULE_DETAIL_HANDLER_KEY;
            }else {
                msg.what = CowboyHandlerKey.HOT_MODULE_DETAIL_MORE_HANDLER_KEY;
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

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }
}
