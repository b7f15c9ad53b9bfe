/*
 * Parcelable model tree for the position-entry response, so it can be put into a Bundle or Intent.
 * The wrapper holds an optional PositionEnterResponse, which carries a status, community data,
 * several text fields, a list of Content groups and a StockPool. Each class's Parcel constructor
 * reads its fields in the exact order its writeToParcel writes them, so adding or reordering a
 * field means changing both sides together. Content and StockPool also build a display label whose
 * leading star is coloured red.
 */
package cn.ralrator.alph.activity.positionSystem

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import cn.ralrator.alph.model.CommunityModel
import cn.ralrator.alph.model.PersonStock
import cn.ralrator.alph.model.ResponseStatus

class PositionEnterWrapper(val response: PositionEnterResponse?): Parcelable {
  /**
   * Uses the response class's own loader so its nested parcelables can be resolved; a null
   * response written as null reads back as null.
   */
  constructor(source: Parcel) : this(
      source.readParcelable<PositionEnterWrapper.PositionEnterResponse>(PositionEnterWrapper.PositionEnterResponse::class.java.classLoader)
  )

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeParcelable(response, 0)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PositionEnterWrapper> = object : Parcelable.Creator<PositionEnterWrapper> {
      override fun createFromParcel(source: Parcel): PositionEnterWrapper = PositionEnterWrapper(source)
      override fun newArray(size: Int): Array<PositionEnterWrapper?> = arrayOfNulls(size)
    }
  }

  class PositionEnterResponse(val responseStatus: ResponseStatus?,
                              val community: CommunityModel?,
                              val tutorialUrl: String?,
                              val productName: String?,
                              val summary: String?,
                              val webTitle: String?,
                              val content: List<Content>?,
                              val dataUpdateTime: String?,
                              val declare: String?,
                              val stockpool: StockPool?): Parcelable {
    /**
     * Reads follow writeToParcel order: two parcelables, four strings, the Content list, two
     * strings, then the stock pool.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<ResponseStatus>(ResponseStatus::class.java.classLoader),
        source.readParcelable<CommunityModel>(CommunityModel::class.java.classLoader),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(Content.CREATOR),
        source.readString(),
        source.readString(),
        source.readParcelable<StockPool>(StockPool::class.java.classLoader))

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
      writeParcelable(responseStatus, 0)
      writeParcelable(community, 0)
      writeString(tutorialUrl)
      writeString(productName)
      writeString(summary)
      writeString(webTitle)
      writeTypedList(content)
      writeString(dataUpdateTime)
      writeString(declare)
      writeParcelable(stockpool, 0)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PositionEnterResponse> = object : Parcelable.Creator<PositionEnterResponse> {
        override fun createFromParcel(source: Parcel): PositionEnterResponse = PositionEnterResponse(source)
        override fun newArray(size: Int): Array<PositionEnterResponse?> = arrayOfNulls(size)
      }
    }
  }

  /**
   * One named group of stocks; the list may be null, which the stocks adapter shows as an empty
   * grid.
   */
  data class Content(val name: String?, val stockList: ArrayList<PersonStock>?): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.createTypedArrayList(PersonStock.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
      writeString(name)
      writeTypedList(stockList)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
        override fun createFromParcel(source: Parcel): Content = Content(source)
        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
      }
    }

    /**
     * Prefixes "* " to the name and colours only the first character, the star, red; e.g. "Tech"
     * becomes "* Tech" with a red star, and a null name gives "* null".
     */
    fun getNameSpan(): Spannable {
      val nameStr = "* $name"
      val spanStr = SpannableString(nameStr)
      val span = ForegroundColorSpan(Color.parseColor("#e43a3d"))
      spanStr.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      return spanStr
    }
  }

  /**
   * Titled collection of StockPoolItem entries, each of which PositionEnterSignalAdapter binds as
   * one row.
   */
  data class StockPool(val title: String?, val pools: List<StockPoolItem>?): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.createTypedArrayList(StockPoolItem.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
      writeString(title)
      writeTypedList(pools)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<StockPool> = object : Parcelable.Creator<StockPool> {
        override fun createFromParcel(source: Parcel): StockPool = StockPool(source)
        override fun newArray(size: Int): Array<StockPool?> = arrayOfNulls(size)
      }
    }

    /**
     * Same label rule as Content.getNameSpan, applied to the title.
     */
    fun getTitleSpan(): Spannable {
      val nameStr = "* $title"
      val spanStr = SpannableString(nameStr)
      val span = ForegroundColorSpan(Color.parseColor("#e43a3d"))
      spanStr.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      return spanStr
    }
  }

  /**
   * Name and code pair, written and read back in that order.
   */
  data class Stock(val stockName: String?, val stockCode: String?): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
      writeString(stockName)
      writeString(stockCode)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Stock> = object : Parcelable.Creator<Stock> {
        override fun createFromParcel(source: Parcel): Stock = Stock(source)
        override fun newArray(size: Int): Array<Stock?> = arrayOfNulls(size)
      }
    }


  }
}
