/*
 * Holds nullable display texts, an image URL, and chat and view zone ids.
 */
package cn.ralrator.alph.stockview.response

data class Community(
        val chatZoneId: String?,
        val imgUrl: String?,
        val quickShowName: String?,
        val slogan: String?,
        val title: String?,
        val viewZoneId: String?
)
