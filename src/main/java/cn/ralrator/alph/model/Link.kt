/*
 * Gson target pairing a link string with its title, both nullable.
 */
package cn.ralrator.alph.model

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("link") val link: String?,
    @SerializedName("title") val title: String?)
