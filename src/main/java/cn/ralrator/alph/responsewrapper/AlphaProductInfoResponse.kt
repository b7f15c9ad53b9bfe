/*
 * Holds a product page response: its status, normal and advanced tab lists, selected tab, product
 * texts, chat and room ids, and risk prompt fields. Every property is nullable, so missing values
 * stay null.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcelable

import cn.ralrator.alph.model.AlphaTabModel
import cn.ralrator.alph.model.ResponseStatus

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties in their declared order, so
 * adding or reordering one needs no hand-written parcel code.
 */
@Parcelize
data class AlphaProductInfoResponse(
        val responseStatus: ResponseStatus?,
        val tabs: ArrayList<AlphaTabModel>?,
        val advanceTabs: ArrayList<AlphaTabModel>?,
        val productName: String?,
        val serviceDays: String?,
        val vipHotline: String?,
        val isFreeUser: String?,
        val productAdvise: String?,
        val pageBottomInfo: String?,
        val selectedTab: String?,

        val chatAuditType: String?,
        val columnName: String?,
        //运营纪律
        val operateDiscipline: String?,
        //助教group ID
        val chatZoneId: String?,     //助教圈id
        val viewZoneId: String?,     //roomid
        val certificateBref: String?,
        //风险提示 1:显示
        val isShowRiskPrompt: Int?,
        //风险提示内容
        val riskPromptContent: String?,
        //风险提示标题
        val riskPromptTitle: String?
) : Parcelable
