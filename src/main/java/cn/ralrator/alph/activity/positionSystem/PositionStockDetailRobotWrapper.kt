package cn.ralrator.alph.activity.positionSystem

import android.os.Parcelable
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize

/**
 * PositionLineActivity reads Robot from the message Bundle under "response", which is why Robot is
 * Parcelable.
 */
data class PositionStockDetailRobotWrapper(val response: Robot?) {

    /**
     * The robot's, the stock's and the index's profit (percent) on each trade date, newest first; the four arrays
     * have one entry per date, as PositionYieldCurve.setList takes them.
     */
    @Parcelize
    data class Robot(
        val responseStatus: ResponseStatus?,
        val robotName: String?,
        val stockName: String?,
        val indexName: String?,
        val robotProfit: Array<String>?,
        val stockProfit: Array<String>?,
        val indexProfit: Array<String>?,
        val tradeDate: Array<String>?
    ) : Parcelable
}
