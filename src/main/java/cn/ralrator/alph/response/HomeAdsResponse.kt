/*
 * Holds a home ad or popup reply: a status, display flags, sizing values and redirect details,
 * made transferable through Java Serializable. All flags and dimensions are strings, so callers
 * must parse them. redirectInfo is non-nullable.
 */
package cn.ralrator.alph.response

import cn.ralrator.alph.model.RedirectInfo
import cn.ralrator.alph.model.ResponseStatus

import java.io.Serializable

class HomeAdsResponse(
        val responseStatus: ResponseStatus?,
        val show:String?,
        val activityId:String?,
        val showType:String?,
        val alertUrl:String?,
        val width:String?,
        val height:String?,
        val showWidthPrecent :String?,
        val redirectType :String?,
        val url :String?,
        val showCloseBtn :String?,
        val redirectInfo :RedirectInfo

) : Serializable {
}
