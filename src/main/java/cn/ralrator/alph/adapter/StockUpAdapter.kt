/*
 * Binds one stock row with its name, price change and change ratio. An empty price change or ratio
 * shows "--". Otherwise the price change is formatted by CowboyMathUtil with precision 2, and the
 * ratio is shown as a percent coloured by Utils according to its value.
 */
package cn.ralrator.alph.adapter

import android.graphics.Color
import android.text.TextUtils

import cn.ralrator.alph.R
import cn.ralrator.alph.model.StockListModel
import cn.ralrator.alph.utils.CowboyMathUtil
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StockUpAdapter(models: ArrayList<StockListModel>) : BaseQuickAdapter<StockListModel, BaseViewHolder>(R.layout.stock_up_item, models) {

    override fun convert(helper: BaseViewHolder, item: StockListModel?) {
        val stockName = item?.stockName
        val pxChg: String? = item?.pxChg
        val pxChgRatio: String? = item?.pxChgRatio

        helper.setText(R.id.tvStockName, stockName)

        if (TextUtils.isEmpty(pxChg)) {
            helper.setText(R.id.tvStockPxchg, "--")
        } else {
            var strByPrecisionDown = CowboyMathUtil.getStrByPrecisionUp(pxChg,2)
            helper.setText(R.id.tvStockPxchg, strByPrecisionDown)
        }

        // Setting black for a missing ratio matters because a recycled row may still carry the
        // colour set for an earlier stock's ratio.
        if (TextUtils.isEmpty(pxChgRatio)) {
            helper.setText(R.id.tvStockPxchgRatio, "--")
            helper.setTextColor(R.id.tvStockPxchgRatio, Color.BLACK)
        } else {
            helper.setText(R.id.tvStockPxchgRatio, Utils.formatDoubleDigitPercent(pxChgRatio))
            helper.setTextColor(R.id.tvStockPxchgRatio, Utils.formatStockColorByValue(mContext, pxChgRatio))
            helper.setTextColor(R.id.tvStockPxchgRatio, if (TextUtils.isEmpty(pxChgRatio)) Color.BLACK else Utils.formatStockColorByValue(mContext, pxChgRatio))
        }
    }
}
