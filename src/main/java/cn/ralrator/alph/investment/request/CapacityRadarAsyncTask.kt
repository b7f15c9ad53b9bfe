/*
 * Fetches radar data off the main thread and hands it to a Handler. doInBackground stores the
 * protocol singleton's capacityRadar under "response" with its status fields, or takes the Bundle
 * from doException when a CowboyException is thrown; onPostExecute then posts that Bundle under
 * CAPACITY_RADAR_HANDLER_KEY.
 */
package cn.ralrator.alph.investment.request

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

/**
 * 资金异动 异步请求类
 */
class CapacityRadarAsyncTask(val handler: Handler) : BasicAsyncTask<Void, Void, Bundle>() {
    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle: Bundle
        try {
            val stockProtocol = CowboyStockProtocol.getInstance()
            val capacityRadar = stockProtocol.capacityRadar
            bundle = Bundle()
            bundle.putParcelable("response", capacityRadar)
            // A null result still yields a Bundle holding a null "response" and no status keys, so
            // receivers must allow for both being absent.
            if (capacityRadar != null) {
                bundle.putString("statusInfo", capacityRadar.responseStatus?.statusInfo)
                bundle.putString("status", capacityRadar.responseStatus?.status)
            }
        } catch (e: CowboyException) {
            bundle = doException(e)
        }

        return bundle
    }

    override fun onPostExecute(result: Bundle) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.CAPACITY_RADAR_HANDLER_KEY, result)
    }
}
