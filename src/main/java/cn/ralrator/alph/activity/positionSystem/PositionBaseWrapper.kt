/*
 * Defines Parcelable containers for a position's basic info: a wrapper holding one optional
 * PositionBaseResponse, the response with its status, titles, links, stock identity and nested
 * models, and a small stock name/code pair. Each class writes its fields to a Parcel in a fixed
 * order in writeToParcel and reads them back through its Parcel constructor, which its CREATOR
 * calls. The constructor must read in the same order that writeToParcel writes, because changing
 * one side without the other shifts every later field.
 */
package cn.ralrator.alph.activity.positionSystem

import android.os.Parcel
import android.os.Parcelable

import cn.welravio.library.kline.bean.StrategyInfo
import cn.ralrator.alph.model.BaseActiveModel
import cn.ralrator.alph.model.CommunityModel
import cn.ralrator.alph.model.ResponseStatus
import cn.ralrator.alph.stockinfo.bean.HotKey

import java.util.ArrayList

class PositionBaseWrapper(
    val response: PositionBaseResponse?
) : Parcelable {

    /**
     * Reads the nested response using PositionBaseResponse's class loader, and a null written by
     * writeToParcel is read back as null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<PositionBaseResponse>(PositionBaseResponse::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(response, 0)
    }

    /**
     * Holds the full server payload for the position page, and its Parcel constructor reads the
     * fields back in exactly the order that writeToParcel writes them.
     */
    class PositionBaseResponse(
        val responseStatus: ResponseStatus?,
        val url: String?, // 动态链接
        val holdColor4Time: String?, // 日期修改颜色
        val isConcerned: String, // 强势股是否关注
        val mainTitle: String?, // 主产品描述
        val productTitle: String?, // 主产品页header的title
        val webTitle: String?, // 主产品页的标题
        val hasRight: String?, // 主产品页是否有权限
        val stockCode: String,
        val stockName: String,
        val propagandaUrl: String?, // 宣传页的链接
        val activity: BaseActiveModel?,
        val community: CommunityModel?,
        val updateTime: String?,
        val declare: String?,
        val basic: BaseActiveModel?,
        val strategyInfo: StrategyInfo?,
        val hotKey: ArrayList<HotKey>?,
        val tradingRight: String?,
        val freeCount: Int,
        val studyUrl: String?
    ) : Parcelable {

        /**
         * The !! reads match the non-null properties isConcerned, stockCode and stockName, which
         * writeToParcel always writes as non-null strings, so the !! reads only fail on a parcel
         * written some other way.
         */
        constructor(source: Parcel) : this(
            source.readParcelable<ResponseStatus>(ResponseStatus::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readParcelable<BaseActiveModel>(BaseActiveModel::class.java.classLoader),
            source.readParcelable<CommunityModel>(CommunityModel::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readParcelable<BaseActiveModel>(BaseActiveModel::class.java.classLoader),
            source.readParcelable<StrategyInfo>(StrategyInfo::class.java.classLoader),
            source.createTypedArrayList(HotKey.CREATOR),
            source.readString(),
            source.readInt(),
            source.readString()
        )

        /**
         * Returns true only when hasRight is exactly "1", so a null value, "0", or any other
         * string such as "true" gives false.
         */
        fun isHasRight() = "1" == hasRight

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(responseStatus, 0)
            dest.writeString(url)
            dest.writeString(holdColor4Time)
            dest.writeString(isConcerned)
            dest.writeString(mainTitle)
            dest.writeString(productTitle)
            dest.writeString(webTitle)
            dest.writeString(hasRight)
            dest.writeString(stockCode)
            dest.writeString(stockName)
            dest.writeString(propagandaUrl)
            dest.writeParcelable(activity, 0)
            dest.writeParcelable(community, 0)
            dest.writeString(updateTime)
            dest.writeString(declare)
            dest.writeParcelable(basic, 0)
            dest.writeParcelable(strategyInfo, 0)
            // A null hotKey list is written as a marker that createTypedArrayList reads back as
            // null, so the list's nullness survives the round trip.
            dest.writeTypedList(hotKey)
            dest.writeString(tradingRight)
            // Written with writeInt at this position to match the readInt in the constructor, and
            // Int has no null case.
            dest.writeInt(freeCount)
            dest.writeString(studyUrl)
        }

        companion object {
            /**
             * Exposes CREATOR as a static Java field, which the Android Parcelable mechanism needs
             * in order to find the creator for this class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PositionBaseResponse> = object : Parcelable.Creator<PositionBaseResponse> {
                override fun createFromParcel(source: Parcel): PositionBaseResponse = PositionBaseResponse(source)
                override fun newArray(size: Int): Array<PositionBaseResponse?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a nullable stock name and code, and as a data class it compares and hashes on both
     * fields, which are parcelled name first.
     */
    data class Stock(
        val stockName: String?,
        val stockCode: String?
    ) : Parcelable {

        constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(stockName)
            dest.writeString(stockCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Stock> = object : Parcelable.Creator<Stock> {
                override fun createFromParcel(source: Parcel): Stock = Stock(source)
                override fun newArray(size: Int): Array<Stock?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Creates the outer wrapper from a Parcel, which in turn unparcels the nested response
         * through that response's own constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PositionBaseWrapper> = object : Parcelable.Creator<PositionBaseWrapper> {
            override fun createFromParcel(source: Parcel): PositionBaseWrapper = PositionBaseWrapper(source)
            override fun newArray(size: Int): Array<PositionBaseWrapper?> = arrayOfNulls(size)
        }
    }
}
