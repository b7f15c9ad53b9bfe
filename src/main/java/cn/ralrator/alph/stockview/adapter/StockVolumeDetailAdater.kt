/*
 * Lists trade ticks with time, price and volume. The price is colored against preClose, and the
 * volume is colored by the tick's transaction value. preClose must be set before rows bind,
 * because changing it does not refresh rows already shown. appendDatas adds ticks to the end of
 * the list.
 */
package cn.ralrator.alph.stockview.adapter

import android.graphics.Color
import android.text.TextUtils

import cn.welravio.library.kline.bean.TradingDetailModel
import cn.welravio.library.kline.utils.DateUtils
import cn.welravio.library.kline.utils.MathUtils
import cn.ralrator.alph.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StockVolumeDetailAdater(models: ArrayList<TradingDetailModel>) : BaseQuickAdapter<TradingDetailModel, BaseViewHolder>(R.layout.trading_detail_item, models) {
    /**
     * 昨收盘
     */
    var preClose: Double? = null

    override fun convert(helper: BaseViewHolder?, item: TradingDetailModel?) {
        helper?.apply {
            item?.apply {
                setText(R.id.tradingDate, DateUtils.df2HHMMSS(tradingTime))
                        .setText(R.id.tradingPrice, MathUtils.numFormat(price, 2))
                        .setText(R.id.tradingVolume, MathUtils.numFormateForQuo(volume))
                        .setTextColor(R.id.tradingPrice, getPriceColor(price))
                        .setTextColor(R.id.tradingVolume, getTransactionColor(transaction))
            }
        }
    }

    /**
     * 获取成交价格 color
     */
    private fun getPriceColor(price: String?): Int {
        return if (TextUtils.isEmpty(price) || preClose == null) {
            Color.parseColor("#666666")
        } else if (price!!.toDouble() > preClose!!) {
            Color.parseColor("#FF413F")
        } else if (price.toDouble() < preClose!!) {
            Color.parseColor("#27BD6B")
        } else {
            Color.parseColor("#666666")
        }
    }

    /**
     * 获取角标color
     * transaction "0"--平盘 "1"--买盘 "-1"--卖盘
     */
    private fun getTransactionColor(transaction: String?): Int {
        return when (transaction) {
            "1" -> Color.parseColor("#FF413F")
            "-1" -> Color.parseColor("#27BD6B")
            else -> Color.parseColor("#666666")
        }
    }


    /**
     * 增加数据
     */
    fun appendDatas(models: List<TradingDetailModel>?) {
        // A null or empty list is ignored. Otherwise the items are appended to data and the whole
        // list is refreshed.
        models?.takeIf { it.isNotEmpty() }?.let { data.addAll(it);notifyDataSetChanged() }
    }
}
