/*
 * Carries one stock-pool analysis reply: status, pool items, pool data, texts, links and refresh
 * values, all nullable except allowedRefresh.
 */
package cn.ralrator.alph.stockview.response

import android.os.Parcelable
import cn.ralrator.alph.activity.positionSystem.StockPoolItem
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AnalysisResponse(
        val responseStatus: ResponseStatus?,
        val allowedRefresh: Int,
        val poolExplain: String?,
        val declare: String?,
        val title: String?,
        val propagandaUrl: String?,
        val tutorialUrl: String?,
        val dataUpdateDate: String?,
        val timeStamp: String?,
        val stockpool: List<StockPoolItem>?,
        val data: StockPoolData?,
        val refreshTime: Int?,
        val hasRight: Int?,
        val desc: String?,
        val hasNewStock: Int?

) : Parcelable
