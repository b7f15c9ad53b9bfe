/*
 * Binds StockListModel rows with name, code, a shortened formatted date and a change ratio whose
 * text color follows its value.
 */
package cn.ralrator.alph.adapter

import android.graphics.Color
import android.text.TextUtils

import cn.ralrator.alph.R
import cn.ralrator.alph.model.StockListModel
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

class StockListAdapter (models: ArrayList<StockListModel>) : BaseQuickAdapter<StockListModel, BaseViewHolder>(R.layout.stock_list_item, models){
    override fun convert(helper: BaseViewHolder, stockListModel: StockListModel?) {
        val stockName = stockListModel?.stockName
        val stockCode = stockListModel?.stockCode
        var date: String = DateUtil.dfDate(stockListModel?.date)
        // Drops the first three characters of the formatted date. This throws
        // StringIndexOutOfBoundsException if that string is shorter than three characters.
        date = date.substring(3)
        val pxChgRatio = stockListModel?.pxChgRatio
        // TextUtils.isEmpty treats null as empty, so a null or empty ratio shows "--" in black.
        helper.setText(R.id.tvStockName, stockName)
                .setText(R.id.tvStockCode, stockCode)
                .setText(R.id.tvStockDate, date)
                .setText(R.id.tvStockProfit, if (TextUtils.isEmpty(pxChgRatio)) "--" else Utils.formatDoubleDigitPercent(pxChgRatio))
                .setTextColor(R.id.tvStockProfit, if (TextUtils.isEmpty(pxChgRatio)) Color.BLACK else Utils.formatStockColorByValue(mContext, pxChgRatio))

    }

}
