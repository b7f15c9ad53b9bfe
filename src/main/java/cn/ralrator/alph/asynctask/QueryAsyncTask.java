/*
 * Runs a conditional stock screen for one page of results in the background and posts the outcome
 * to a Handler. Callers set pageNum, pageSize, conditions and handler before executing. pageNum
 * and pageSize are strings handed straight to getQueryResult. The first page arrives as
 * CONDITION_QUERY_HANDLER_KEY and later pages as CONDITION_QUERY_MORE_HANDLER_KEY, letting the
 * receiver tell a fresh query from a further page.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.QueryResultResponse;

import java.util.List;

/**
 * 条件选股 条件查询Asynctask
 */
public class QueryAsyncTask extends BasicAsyncTask<Void, Void, Bundle>
{
    /**
     * 页码码
     */
    private String pageNum;

    /**
     * 页面大小
     */
    private String pageSize;
    /**
     * Target for the result message. It must be set before the task completes.
     */
    private Handler handler;

    /**
     * 条件
     */
    private List<SelectResultModel> conditions;

    public Handler getHandler()
    {
        return handler;
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    public void setPageNum(String pageNum)
    {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize)
    {
        this.pageSize = pageSize;
    }

    public void setConditions(List<SelectResultModel> conditions)
    {
        this.conditions = conditions;
    }

    @Override
    protected Bundle doInBackground(Void... params)
    {
        Bundle bundle = new Bundle();
        QueryResultResponse response = null;
        try
        {
            // The conditions list is passed as the same reference the caller set, and it is null
            // if setConditions was never called.
            response = CowboyStockProtocol.getInstance().getQueryResult(pageNum, pageSize, conditions);
        }
        catch (CowboyException e)
        {
            // The bundle from doException replaces the empty one. The null response is still added
            // below.
            bundle = doException(e, "QueryAsyncTask");
        }

        // Present on both paths, possibly as null.
        bundle.putParcelable("response", response);
        if (response != null)
        {
            bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
            bundle.putString("status", response.getResponseStatus().getStatus());
        }

        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result)
    {
        super.onPostExecute(result);
        // Parsed before the cancellation check, so pageNum must hold a decimal integer even for a
        // cancelled task. Integer.parseInt throws NumberFormatException on null or non-numeric
        // text. For example, "1" gives 1 and the first-page key, while "3" gives the more-results
        // key.
        int page = Integer.parseInt(pageNum);

        if (!isCancelled())
        {
            Message msg = handler.obtainMessage();

            // Any value other than 1, including 0 or a negative number, is treated as a later
            // page.
            if (page == 1)
            {
                msg.what = CowboyHandlerKey.CONDITION_QUERY_HANDLER_KEY;
            }
            else
            {
                msg.what = CowboyHandlerKey.CONDITION_QUERY_MORE_HANDLER_KEY;
            }

            msg.setData(result);
            msg.sendToTarget();
        }
    }

}
