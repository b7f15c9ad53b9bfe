/*
 * Gson model of one hotspot-tracking row. A row holds stock fields, or ad fields when type is 2,
 * and its getters derive display values from those fields. The getters recompute on every read, so
 * after attention is changed in place, the next bind shows the new text, color and background.
 */
package cn.ralrator.alph.activity.hotspotTracking

import android.graphics.Color
import cn.ralrator.alph.R
import com.google.gson.annotations.SerializedName

/**
 * 热点追踪个股；type为2时是广告条目
 */
data class Stock(
        @SerializedName("type")
        val type: Int?,
        @SerializedName("stockName")
        val stockName: String?,
        @SerializedName("stockCode")
        val stockCode: String?,
        @SerializedName("priceRatio")
        val priceRatio: String?,
        @SerializedName("ratio")
        val ratio: String?,
        @SerializedName("reason")
        val reason: String?,
        @SerializedName("reasonIcon")
        val reasonIcon: String?,
        @SerializedName("time")
        val time: String?,
        @SerializedName("conceptName")
        val conceptName: String?,
        @SerializedName("tradeDate")
        val tradeDate: String?,
        @SerializedName("isThreeDay")
        val isThreeDay: String?,
        @SerializedName("attention")
        var attention: Int,
        @SerializedName("adTitle")
        val adTitle: String?,
        @SerializedName("adName")
        val adName: String?,
        @SerializedName("adType")
        val adType: String?,
        @SerializedName("adReason")
        val adReason: String?,
        @SerializedName("adButton")
        val adButton: String?,
        @SerializedName("adBackGround")
        val adBackGround: String?,
        @SerializedName("hasRight")
        val hasRight: String?,
        @SerializedName("webTitle")
        val webTitle: String?,
        @SerializedName("promotionUrl")
        val promotionUrl: String?,
        @SerializedName("contractUrl")
        val contractUrl: String?,
        @SerializedName("protocolUrl")
        val protocolUrl: String?
) {
    // Declared in the class body, so it is left out of equals, hashCode, copy and toString.
    var isReasonExpand: Boolean = false

    fun isAD() = type == 2

    // Only the value 1 counts; 0 or any other number means not concerned.
    fun isStockConcerned() = attention == 1

    // Null or any string other than "1" gives false.
    fun isThrreDayData() = "1" == isThreeDay

    val ratioColor: Int
        get() {
            // priceRatio wins whenever it is non-null, even if it does not parse. Examples:
            // "-1.25%" gives -1.25 and green "#5db157"; a null priceRatio with ratio "3%" gives
            // red "#e0453c"; "--" or two nulls give 0.0 and grey "#666666".
            val value = (priceRatio ?: ratio)?.replace("%", "")?.toDoubleOrNull() ?: 0.0
            return Color.parseColor(if (value > 0) "#e0453c" else if (value < 0) "#5db157" else "#666666")
        }

    val concernTextColor: Int
        get() = Color.parseColor(if (isStockConcerned()) "#999999" else "#ffffff")

    val stockConcernText: String
        get() = if (isStockConcerned()) "已关注" else "+关注"

    val stockConcernBGRes: Int
        get() = if (isStockConcerned()) R.drawable.btn_bg_stroke_grey else R.drawable.shape_btn_bg_blue
}
