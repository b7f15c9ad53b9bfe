package cn.ralrator.alph.firstpage

import android.os.Parcelable
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize

/**
 * 隐私政策弹窗内容
 */
@Parcelize
data class PrivacyResponse(
    val responseStatus: ResponseStatus?,
    val privacyTitle: String?,
    val privacyContent: String?
) : Parcelable
