/*
 * Holds one column of hotspot-tracking data as Gson parses it, each field mapped to the JSON key
 * of the same name.
 */
package cn.ralrator.alph.activity.hotspotTracking

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent JSON key gives null; stockList is a MutableList, the type
 * these adapters take.
 */
data class Content(
        @SerializedName("buttonIcon")
        val buttonIcon: String?,
        @SerializedName("buttonName")
        val buttonName: String?,
        @SerializedName("columnName")
        val columnName: String?,
        @SerializedName("hotStockJson")
        val hotStockJson: String?,
        @SerializedName("stockJson")
        val stockJson: String?,
          @SerializedName("columnType")
          val columnType: Int?,
        @SerializedName("stockList")
        val stockList: MutableList<Stock>?,
        @SerializedName("tableList")
        val tableList: List<Table>?
)
