/*
 * Gson wrapper that reads the response object under the "response" JSON key.
 */
package cn.ralrator.alph.activity.hotspotTracking

import com.google.gson.annotations.SerializedName

data class HotspotTracking(@SerializedName("response")val response: Response?)
