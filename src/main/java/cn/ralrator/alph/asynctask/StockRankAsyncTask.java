/*
 * Fetches a category stock ranking off the UI thread and hands it to a caller's Handler. The
 * caller sets the five filter strings and the Handler through setters before starting the task.
 * doInBackground passes the filters to the shared F10Protocol instance's stockRank, and
 * onPostExecute wraps the resulting Bundle in a Message tagged STOCK_CATEGORY_RANK_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.CategoryRankResponse;

/**
 * 分类排名
 *
 */
public class StockRankAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

    private F10Protocol f10Protocol = F10Protocol.getInstance();

    private Handler handler;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Bundle doInBackground(Void... params) {

        // The Bundle stays empty unless a non-null response arrives, so a null response and a
        // CowboyException both reach the handler with no "response", "status" or "statusInfo"
        // keys.
        Bundle bundle = new Bundle();

        try {

            CategoryRankResponse response = f10Protocol.stockRank(fundType, flowType, selectNum, dayNum, industryId);
            if (null != response) {
                bundle.putParcelable("response", response);
                bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
                bundle.putString("status", response.getResponseStatus().getStatus());
            }
        } catch (CowboyException t) {
            t.printStackTrace();
        }

        return bundle;

    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        // handler is dereferenced here without a check, so setHandler must be called before the
        // task completes.
        if (!this.isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.STOCK_CATEGORY_RANK_HANDLER_KEY;
            message.setData(result);
            message.sendToTarget();
        }

    }


    /**
     * Each filter stays null unless its setter runs before execution, and is then passed to
     * stockRank as null.
     */
    private String fundType;
    private String flowType;
    private String selectNum;
    private String dayNum;
    private String industryId;

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }
}
