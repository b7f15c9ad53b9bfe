/*
 * Fetches the history of stock-pool operations for one Alpha product, paging in one of two
 * directions, and posts the result to a Handler. The constructor fixes all inputs. up and down
 * default to NULL_TAG, and whichever of them was given decides which handler key the result is
 * posted under.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.AlphaProductProtocol;
import cn.ralrator.alph.response.AlphaHistoryStockResponse;

/**
 * <p>
 *     function pre Alpha产品页面历史操作AsyncTask
 * </p>
 */

public class AlphaHistoryAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private Handler handler;
    private String productId;
    //标签
    private final String NULL_TAG = "-9";
    //当up不为空,-9为down
    private String up=NULL_TAG;
    private String down=NULL_TAG;

    public AlphaHistoryAsyncTask(Handler handler,String productId, String up,String down) {
        this.handler = handler;
        this.productId = productId;
        // Empty or null arguments keep the "-9" default. For example, up "120" with down null
        // gives up="120" and down="-9", and the result is posted as ALPHA_HISTORY_STOCK_UP.
        if(!TextUtils.isEmpty(up)){
            this.up = up;
        }
        if(!TextUtils.isEmpty(down)){
            this.down = down;
        }
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        AlphaHistoryStockResponse historyStockResponse = null;
        try {
            historyStockResponse = AlphaProductProtocol.getInstance().getStockPoolHistory(productId,up,down);
        } catch (CowboyException e) {

        }
        // A CowboyException leaves historyStockResponse null. The null is still stored, and the
        // else branch supplies only a fixed network-unavailable text, with no "status" entry.
        bundle.putParcelable("response", historyStockResponse);
        if (historyStockResponse != null) {
            bundle.putString("statusInfo", historyStockResponse.getResponseStatus().getStatusInfo());
            bundle.putString("status", historyStockResponse.getResponseStatus().getStatus());
        }else{
            bundle.putString("statusInfo","网络连接不可用");
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            Message message = handler.obtainMessage();
            // UP is chosen whenever up differs from NULL_TAG, even if down was also set. When both
            // arguments were empty, both stay "-9" and DOWN is used.
            message.what = !NULL_TAG.equals(up)?CowboyHandlerKey.ALPHA_HISTORY_STOCK_UP:CowboyHandlerKey.ALPHA_HISTORY_STOCK_DOWN;
            message.setData(result);
            message.sendToTarget();
        }
    }
}
