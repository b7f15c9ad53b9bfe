package cn.ralrator.alph.stockview.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 成交量明细response
 */
@Parcelize
data class StockVolumeDetailResponse(
        val response: StockVolumeDetail
): Parcelable
