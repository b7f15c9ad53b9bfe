/*
 * Holds one page of stock pool data, with header columns and rows kept as nested lists of
 * StockPoolModel.
 */
package cn.ralrator.alph.stockview.response

import android.os.Parcelable
import cn.welravio.stockpool.StockHeadModel
import cn.welravio.stockpool.StockPoolModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StockPoolData(

        // 页号
        val pageNum: Int,
        // 表头
        val headInfo: List<StockHeadModel>?,
         // 股票总个数
        val size: Int,
        val toIndex: Int,
        val fromIndex: Int,
         // 股票列表
        val stockList: List<List<StockPoolModel>>?
): Parcelable
