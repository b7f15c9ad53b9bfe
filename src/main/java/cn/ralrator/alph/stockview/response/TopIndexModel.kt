/*
 * Carries an indicator's display settings, links, strategy text and price, time and operation
 * lists between Android components by flattening them into a Parcel. writeToParcel writes each
 * property in a fixed sequence, and the secondary constructor, reached through CREATOR, reads them
 * back in that same sequence. Any added or reordered property must change both places together.
 */
package cn.ralrator.alph.stockview.response

import android.os.Parcel
import android.os.Parcelable

class TopIndexModel(
    val hasRight: Int,
    val kindexType: String?,//显示的指标
    val url: String,
    val webTitle: String,
    val strategy: String,
    val contractUrl: String?,
    val protocolUrl: String?,
    val name: String?,
    val strValue: List<String>,
    var historyPoint: Array<String>?,
    var multiSpace: Array<String>?,
    val strategyMap: HashMap<String, String>,
    val desc: List<String>,
    val timeList: List<String>,
    val priceList: List<String>,
    val operateList: List<String>,
    val descSubMap: HashMap<String, String>,
    val descMap: HashMap<String, String>
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them. For example, hasRight is the
     * first int and descMap the last map, so inserting a read in one place only would shift every
     * later read onto the wrong value.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createStringArrayList(),
        source.createStringArray(),
        source.createStringArray(),
        source.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>,
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>,
        source.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>
    ) {
    }

    /**
     * Zero, because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hasRight)
        dest.writeString(kindexType)
        dest.writeString(url)
        dest.writeString(webTitle)
        dest.writeString(strategy)
        dest.writeString(contractUrl)
        dest.writeString(protocolUrl)
        dest.writeString(name)
        dest.writeStringList(strValue)
        // A null array is written as a length marker that createStringArray reads back as null.
        dest.writeStringArray(historyPoint)
        dest.writeStringArray(multiSpace)
        dest.writeMap(strategyMap)
        dest.writeStringList(desc)
        dest.writeStringList(timeList)
        dest.writeStringList(priceList)
        dest.writeStringList(operateList)
        dest.writeMap(descSubMap)
        dest.writeMap(descMap)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable unmarshalling
         * looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TopIndexModel> = object : Parcelable.Creator<TopIndexModel> {
            override fun createFromParcel(source: Parcel): TopIndexModel {
                return TopIndexModel(source)
            }

            override fun newArray(size: Int): Array<TopIndexModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
