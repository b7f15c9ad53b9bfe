/*
 * Loads K-line quote data for one stock, with the chosen indicator codes, for a window of dates on
 * one side of a trade date, and posts it to a Handler as HANDLER_STOCK_DATA_LANDSCAPE. Every input
 * but pageSize comes through the constructor, and setPageSize may replace the default of "250"
 * before execute. doInBackground forwards all of them to F10ProtocolImpl.getStockDatasLandspace
 * and wraps the response, its status fields and the action in a Bundle.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.protocolimpl.F10ProtocolImpl;
import cn.ralrator.alph.response.StockQuoDayResponse;

/**
 * <p>
 *     行情分析
 * </p>
 */

public class AnalysisStockDataAsync extends BasicAsyncTask<Void, Void, Bundle> {
    /**
     * These are the values for action; the receiver gets the same value back under
     * "stockIndexAction".
     */
    public static final String ACTION_LOAD_RIGHT="1";
    public static final String ACTION_LOAD_LEFT="2";

    private Handler handler;
    private String stockCode;
    private String klineType;
    private String topIdx;
    private String middleIdxFirst;
    private String middleIdxSecond;
    private String bottomIdx;
    /**
     * This value is passed as-is to the protocol call. Change it with setPageSize before execute,
     * since doInBackground reads it only when the task runs.
     */
    private String pageSize="250";

    private String tradeDate;
    private String otherDate;
    //定义标识时间轴移动的位置
    private String action;

    /**
     * stockCode must be non-null, because the constructor calls startsWith on it to choose topIdx;
     * no other argument is checked here.
     */
    public AnalysisStockDataAsync(Handler handler,String stockCode,String klineType,
                                  String middleIdxFirst,String middleIdxSecond,
                                  String bottomIdx,String tradeDate,String otherDate,String action) {
        this.handler = handler;
        this.stockCode = stockCode;
        this.klineType=klineType;
        // 指数代码以"zs"开头，使用不同的顶部指标
        this.topIdx = stockCode.startsWith("zs")? "15":"13";
        this.middleIdxFirst=middleIdxFirst;
        this.middleIdxSecond=middleIdxSecond;
        this.bottomIdx=bottomIdx;
        this.tradeDate=tradeDate;
        this.otherDate=otherDate;
        this.action=action;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        try {
            Bundle bundle = new Bundle();
            //"1" 为往后移动，即－》1月12～1月20
            //"2" 为往前，即1月3日～1月12
            bundle.putString("stockIndexAction",action);
            StockQuoDayResponse tick = F10ProtocolImpl.getIntance().getStockDatasLandspace(stockCode, klineType, topIdx, middleIdxFirst,
                    middleIdxSecond, bottomIdx, tradeDate, otherDate, action, pageSize);
            bundle.putParcelable("response", tick);
            // The response and its status object are checked separately. A response without a
            // status object is still stored under "response", while "statusInfo" gets the fixed
            // network-error text.
            if (tick != null&&tick.getResponseStatus()!=null) {
                bundle.putString("statusInfo", tick.getResponseStatus().getStatusInfo());
                bundle.putString("status", tick.getResponseStatus().getStatus());
            }else{
                bundle.putString("statusInfo", "网络异常，请连接网络后重试");
            }
            return bundle;
        } catch (Exception e) {
            // Any exception, including a runtime one, discards the partly filled Bundle and its
            // "stockIndexAction" and returns whatever doException(e) builds instead.
            return doException(e);
        }
    }

    @Override
    protected void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.HANDLER_STOCK_DATA_LANDSCAPE;
            message.setData(result);
            message.sendToTarget();
        }
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
