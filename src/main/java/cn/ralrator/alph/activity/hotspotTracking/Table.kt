/*
 * Gson model carrying only a nullable name read from the "name" key.
 */
package cn.ralrator.alph.activity.hotspotTracking

import com.google.gson.annotations.SerializedName

data class Table(@SerializedName("name") val name: String?)
