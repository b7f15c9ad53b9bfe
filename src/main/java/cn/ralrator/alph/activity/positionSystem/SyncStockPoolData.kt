/*
 * Turns raw stock-pool arrays into StockPoolDataFormat rows on a background thread and posts them
 * to a Handler. handleList and handleData each store the handler and then start a worker,
 * HandleThread or DealData. The worker walks every inner array and dispatches each item on its
 * sortType into the row's fields and valueMap. It then sends a single message whose Bundle holds
 * all rows under "response", with what set to STOCK_POOL_DATA_FORMAT. The two workers differ only
 * in sortTypes 22 and 23 and in the default case.
 */
package cn.ralrator.alph.activity.positionSystem

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.utils.MathUtil

class SyncStockPoolData {
    /**
     * Both entry methods set this before a worker starts, and the worker reads it only when it
     * sends its message, so it is initialized by the time run reaches obtainMessage.
     */
    private lateinit var mHandler: Handler

    /**
     * The lock covers only storing the handler and starting the thread; parsing runs on the new
     * thread. A null or empty list returns with no message, while a list holding only null arrays
     * still posts an empty list.
     */
    @Synchronized
    internal fun handleList(handler: Handler, models: List<Array<PositionStockPoolWrapper.StockPoolData>?>?) {
        if (models == null || models.isEmpty()) {
            return
        }

        mHandler = handler
        val handleThread = HandleThread(models)
        handleThread.start()
    }

    /**
     * Builds rows with this worker's own rules: sortType 22 is read from message, and sortTypes
     * outside the named cases keep their raw value in valueMap.
     */
    inner class HandleThread internal constructor(private val data: List<Array<PositionStockPoolWrapper.StockPoolData>?>) : Thread() {
        override fun run() {
            val poolDataFormats: MutableList<StockPoolDataFormat> = mutableListOf()

            // Each inner array becomes one StockPoolDataFormat; a null array is skipped.
            for (stockPoolDatas in this.data) {
                if (stockPoolDatas == null) continue
                val stockPoolDataFormat = StockPoolDataFormat()
                for ((x, item) in stockPoolDatas.withIndex()) {
                    // A later item overwrites an earlier one with the same sortType, so a
                    // duplicate column keeps the last item's text.
                    when (item.sortType) {
                        0 -> {
                            stockPoolDataFormat.stockName = item.stockName
                            stockPoolDataFormat.stockCode = item.stockCode
                        }
                        1 -> {
                            stockPoolDataFormat.priceNew = MathUtil.format2Precision(item.value)
                            // The map gets the formatted priceNew, not the raw value, because the
                            // field is assigned first.
                            stockPoolDataFormat.valueMap[1] = stockPoolDataFormat.priceNew
                        }
                        2 -> {
                            stockPoolDataFormat.ratio = MathUtil.getStockRatioShow(item.value)
                            // The text and the color both come from the same raw value.
                            stockPoolDataFormat.stockColor = MathUtil.getColorByStockRatio(item.value)
                            stockPoolDataFormat.valueMap[2] = stockPoolDataFormat.ratio
                        }
                        12 -> {
                            stockPoolDataFormat.holdLineMsg = item.message
                            stockPoolDataFormat.valueMap[12] = item.message
                        }
                        5 -> {
                            stockPoolDataFormat.valueAnalysis = item.message
                            stockPoolDataFormat.valueMap[5] = item.message
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot parse, and an exception here escapes run so no message is
                            // sent; a null or blank color is skipped and valueAnalysisColor stays
                            // black.
                            if (!item.color.isNullOrBlank()) {
                                stockPoolDataFormat.valueAnalysisColor = Color.parseColor(item.color)
                            }
                        }
                        6 -> {
                            stockPoolDataFormat.stockAnalysis = item.message
                            stockPoolDataFormat.valueMap[6] = item.message
                            // Unlike sortType 5, this color is derived from value rather than read
                            // from item.color.
                            stockPoolDataFormat.stockAnalysisColor = MathUtil.getColorByStockAnalysisValue(item.value)
                        }
                        7 -> {
                            stockPoolDataFormat.quota = MathUtil.getStockQuotaShow(item.value)
                            stockPoolDataFormat.valueMap[7] = stockPoolDataFormat.quota
                        }
                        8 -> {
                            stockPoolDataFormat.handChange = MathUtil.format2Precision(item.value)
                            stockPoolDataFormat.valueMap[8] = stockPoolDataFormat.handChange
                        }
                        9 -> {
                            stockPoolDataFormat.quotaAll = MathUtil.getQuotaAllUnitYI(item.value)
                            stockPoolDataFormat.valueMap[9] = stockPoolDataFormat.quotaAll
                        }
                        22 -> { //概念数量
                            // quotaConcept shows "--" for a null or empty message, but valueMap
                            // stores the message as it came, so the map may hold null or an empty
                            // string.
                            stockPoolDataFormat.quotaConcept = if (TextUtils.isEmpty(item.message)) "--" else item.message
                            stockPoolDataFormat.valueMap[item.sortType] = item.message
                        }
                        else -> {
                            // Every unmatched sortType lands here. value gets "--" for empty
                            // input, while valueMap keeps the raw text. With sortTypes 3 then 4 in
                            // one array, value ends up holding item 4's text and the map holds
                            // both.
                            stockPoolDataFormat.value = if (TextUtils.isEmpty(item.value)) "--" else item.value
                            stockPoolDataFormat.valueMap[item.sortType] = item.value
                        }
                    }
                    // The row is added once its last column has been handled, so an empty inner
                    // array adds no row.
                    if (x == stockPoolDatas.size - 1) {
                        poolDataFormats.add(stockPoolDataFormat)
                    }
                }
            }
            // Sent once after all rows, so the handler gets one message holding
            // every row; for 3 rows, one list of 3.
            val message: Message = mHandler.obtainMessage()
            val bundle = Bundle()
            // putParcelableArrayList needs an ArrayList, and Kotlin's toMutableList returns one,
            // which is why the cast succeeds.
            bundle.putParcelableArrayList("response", poolDataFormats.toMutableList() as java.util.ArrayList<out Parcelable>)
            message.data = bundle
            // Both workers use this same what code and the same bundle key, so the receiver cannot
            // tell which worker produced the list.
            message.what = CowboyHandlerKey.STOCK_POOL_DATA_FORMAT
            // Delivers the message to the handler's own thread, so the rows are handled on that
            // handler's looper.
            message?.sendToTarget()
        }
    }

    /**
     * Same input checks and locking as handleList, but this starts DealData, whose valueMap holds
     * the same placeholder text that the fields show.
     */
    @Synchronized
    internal fun handleData(handler: Handler, models: List<Array<PositionStockPoolWrapper.StockPoolData>?>?) {
        if (models == null || models.isEmpty()) {
            return
        }

        mHandler = handler
        val handleThread = DealData(models)
        handleThread.start()
    }

    inner class DealData internal constructor(private val data: List<Array<PositionStockPoolWrapper.StockPoolData>?>) : Thread() {
        override fun run() {
            val poolDataFormats: MutableList<StockPoolDataFormat> = mutableListOf()
            for (stockPoolDatas in this.data) {
                if (stockPoolDatas == null) continue
                val stockPoolDataFormat = StockPoolDataFormat()
                for ((x, item) in stockPoolDatas.withIndex()) {
                    when (item.sortType) {
                        0 -> {
                            stockPoolDataFormat.stockName = item.stockName
                            stockPoolDataFormat.stockCode = item.stockCode
                        }
                        1 -> {
                            stockPoolDataFormat.priceNew = MathUtil.format2Precision(item.value)
                            stockPoolDataFormat.valueMap[1] = stockPoolDataFormat.priceNew
                        }
                        2 -> {
                            stockPoolDataFormat.ratio = MathUtil.getStockRatioShow(item.value)
                            stockPoolDataFormat.stockColor = MathUtil.getColorByStockRatio(item.value)
                            stockPoolDataFormat.valueMap[2] = stockPoolDataFormat.ratio
                        }
                        12 -> {
                            stockPoolDataFormat.holdLineMsg = item.message
                            stockPoolDataFormat.valueMap[12] = item.message
                        }
                        5 -> {
                            stockPoolDataFormat.valueAnalysis = item.message
                            stockPoolDataFormat.valueMap[5] = item.message
                            if (!item.color.isNullOrBlank()) {
                                stockPoolDataFormat.valueAnalysisColor = Color.parseColor(item.color)
                            }
                        }
                        6 -> {
                            stockPoolDataFormat.stockAnalysis = item.message
                            stockPoolDataFormat.valueMap[6] = item.message
                            stockPoolDataFormat.stockAnalysisColor = MathUtil.getColorByStockAnalysisValue(item.value)
                        }
                        7 -> {
                            stockPoolDataFormat.quota = MathUtil.getStockQuotaShow(item.value)
                            stockPoolDataFormat.valueMap[7] = stockPoolDataFormat.quota
                        }
                        8 -> {
                            stockPoolDataFormat.handChange = MathUtil.format2Precision(item.value)
                            stockPoolDataFormat.valueMap[8] = stockPoolDataFormat.handChange
                        }
                        9 -> {
                            stockPoolDataFormat.quotaAll = MathUtil.getQuotaAllUnitYI(item.value)
                            stockPoolDataFormat.valueMap[9] = stockPoolDataFormat.quotaAll
                        }
                        22 -> { //概念数量
                            // Here sortType 22 is read from value, not message, and valueMap also
                            // gets the "--" placeholder, so an item that has only a message shows
                            // "--".
                            stockPoolDataFormat.quotaConcept = if (TextUtils.isEmpty(item.value)) "--" else item.value
                            stockPoolDataFormat.valueMap[item.sortType] = stockPoolDataFormat.quotaConcept
                        }
                        23 -> {
                            // Only non-empty values pass through format2Precision; an empty one
                            // stays "--" in both the field and the map.
                            stockPoolDataFormat.value = if (TextUtils.isEmpty(item.value)) "--" else MathUtil.format2Precision(item.value)
                            stockPoolDataFormat.valueMap[item.sortType] = stockPoolDataFormat.value
                        }
                        else -> {
                            stockPoolDataFormat.value = if (TextUtils.isEmpty(item.value)) "--" else item.value
                            // Here the map stores "--" for empty input, where HandleThread stores
                            // the raw value. The last unmatched sortType still decides what the
                            // value field holds.
                            stockPoolDataFormat.valueMap[item.sortType] = stockPoolDataFormat.value
                        }
                    }
                    // The rules for null and empty arrays are the same as in HandleThread.
                    if (x == stockPoolDatas.size - 1) {
                        poolDataFormats.add(stockPoolDataFormat)
                    }
                }
            }
            // One message in total, sent after the last row.
            val message: Message = mHandler.obtainMessage()
            val bundle = Bundle()
            bundle.putParcelableArrayList("response", poolDataFormats.toMutableList() as java.util.ArrayList<out Parcelable>)
            message.data = bundle
            message.what = CowboyHandlerKey.STOCK_POOL_DATA_FORMAT
            message?.sendToTarget()
        }
    }
}
