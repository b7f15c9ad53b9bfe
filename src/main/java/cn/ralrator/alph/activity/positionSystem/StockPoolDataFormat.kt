/*
 * Holds one stock-pool row as display-ready strings and colors. The worker threads in
 * SyncStockPoolData create one per input array and fill its fields according to each item's
 * sortType. They also copy most of those strings into valueMap under the same sortType key, so a
 * column can be looked up by number. The three color fields stay Color.BLACK unless the matching
 * sortType sets them.
 */
package cn.ralrator.alph.activity.positionSystem

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

class StockPoolDataFormat() : Parcelable {
  /**
   * 股票属性值
   */
  var valueMap: HashMap<Int, String?> = HashMap()
  /**
   * 股票名称
   */
  var stockName: String? = null
  /**
   * 股票代码
   */
  var stockCode: String? = null
  /**
   * 最新价
   */
  var priceNew: String? = null
  /**
   * 今日涨幅
   */
  var ratio: String? = null
  /**
   * 持有线信息
   */
  var holdLineMsg: String? = null
  /**
   * 估值信息
   */
  var valueAnalysis: String? = null
  /**
   * 估值信息颜色
   */
  var valueAnalysisColor = Color.BLACK
  /**
   * 基本面评级信息
   */
  var stockAnalysis: String? = null
  /**
   * 基本面评级信息颜色
   */
  var stockAnalysisColor = Color.BLACK
  /**
   * 额定仓位线信息
   */
  var quota: String? = null
  /**
   * 换手率信息
   */
  var handChange: String? = null
  /**
   * 总额信息
   */
  var quotaAll: String? = null
  /**
   * 概念数量
   */
  var quotaConcept: String? = null
  /**
   * The workers write every sortType they do not match by name into this one field, so when a row
   * has several such sortTypes only the last one handled stays here; valueMap keeps each of them.
   */
  var value: String? = null
  /**
   * 今日涨幅颜色
   */
  var stockColor = Color.BLACK

  constructor(source: Parcel) : this()

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {}

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<StockPoolDataFormat> = object : Parcelable.Creator<StockPoolDataFormat> {
      override fun createFromParcel(source: Parcel): StockPoolDataFormat {
        return StockPoolDataFormat(source)
      }

      override fun newArray(size: Int): Array<StockPoolDataFormat?> {
        return arrayOfNulls(size)
      }
    }
  }
}
