/*
 * Requests one sorted page of base-top data for stockCode within industryDetail, using sort,
 * sortType and pageNum, and posts it to handler. All five query fields default to empty strings
 * and must be set before execute, because doInBackground reads them on the worker thread. pageNum
 * also picks the message code, so one receiver can tell an initial load from a page reset or an
 * appended page.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import android.os.Message

import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class BaseTopAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {
    var handler: Handler? = null
    var stockCode: String =""
    var industryDetail: String = ""
    var sort: String = ""
    var sortType: String = ""
    var pageNum: String = ""

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle = Bundle()
        try {
            var cowboyProtocol = CowboyStockProtocol.getInstance()
            var response = cowboyProtocol.getBaseTop(stockCode,industryDetail,sort,sortType,pageNum)
            if (response != null) {
                // The response is stored as a Serializable, unlike the parcelable in the degree
                // tasks, so the receiver must read it with getSerializable under "response".
                bundle.putSerializable("response", response)
                bundle.putString("statusInfo", response?.getResponseStatus()?.statusInfo)
                bundle.putString("status", response?.getResponseStatus()?.status)
            }
        } catch (e: CowboyException) {
            e.printStackTrace()
        }
        return bundle
    }

    override fun onPostExecute(result: Bundle) {
        super.onPostExecute(result)
        if (!isCancelled) {
            var msg: Message? = handler?.obtainMessage()
            // message code depends on whether this is the first load, the first page or a later page
            if (pageNum ==""){
                msg?.what = CowboyHandlerKey.STOCK_BASE_TOP_HANDLER_KEY
            }else if(pageNum =="1"){
                msg?.what = CowboyHandlerKey.STOCK_BASE_TOP_INIT_HANDLER_KEY
            }else{
                msg?.what = CowboyHandlerKey.STOCK_BASE_TOP_MORE_HANDLER_KEY
            }
            msg?.data = result
            msg?.sendToTarget()
        }
    }
}
