/*
 * Gson request body that carries hot-stock and stock data as two JSON strings under matching keys.
 */
package cn.ralrator.alph.activity.hotspotTracking

import com.google.gson.annotations.SerializedName

data class HotspotTrackingRefreshRequest(@SerializedName("hotStockJson")val hotStockJson: String?,
                                         @SerializedName("stockJson")val stockJson: String?)
