/*
 * Gson target for a titled group of stocks; absent keys stay null.
 */
package cn.ralrator.alph.model

import com.google.gson.annotations.SerializedName

data class Lastestsearche(
    @SerializedName("stocks") val stocks: ArrayList<StocksList>?,
    @SerializedName("title") val title: String?)
