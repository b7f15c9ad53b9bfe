package cn.ralrator.alph.responsewrapper

import android.os.Parcelable
import cn.ralrator.alph.response.StockTabInitResponse
import kotlinx.android.parcel.Parcelize

/**
 * @Title: StockTabInitResponseWrapper
 * @Package cn.ralrator.alph.responsewrapper
 */
@Parcelize
class StockTabInitResponseWrapper(val response: StockTabInitResponse?):Parcelable
