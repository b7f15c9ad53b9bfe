/*
 * Describes one row in the stock-picking search and polling results. Each row is parcelled field
 * by field and reports modelType as its adapter item type. Reading and writing follow a fixed
 * sequence of sixteen values. Adding, removing or reordering a property means changing the
 * constructor and writeToParcel together.
 */
package cn.ralrator.alph.stockpicking.bean

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.QuotesData
import cn.ralrator.alph.model.StocksList

import com.chad.library.adapter.base.entity.MultiItemEntity

class SearchInfo(
		val modelType: Int,
		val name: String?,
		val stockList: ArrayList<StocksList>?,
		val url: String?,
		val hasRight: String?,
		val indexReform: String?,
		val webTitle: String?,
		val contracturl: String?,
		val protocolurl: String?,
		val productType: String?,
		var data: QuotesData?,
		val desc: String?,
		val poolType: String?,
		val poolName: String?,
		val rightContent: String?,
		val isTradeTime: Int
) : Parcelable, MultiItemEntity {

	/**
	 * Values are read in exactly the order writeToParcel writes them. One shifted read would
	 * misalign every later string and the final int.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readString(),
			parcel.createTypedArrayList(StocksList.CREATOR),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readSerializable() as QuotesData?,
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(modelType)
		parcel.writeString(name)
		parcel.writeTypedList(stockList)
		parcel.writeString(url)
		parcel.writeString(hasRight)
		parcel.writeString(indexReform)
		parcel.writeString(webTitle)
		parcel.writeString(contracturl)
		parcel.writeString(protocolurl)
		parcel.writeString(productType)
		// QuotesData goes through Java serialization rather than Parcelable, so it has to stay
		// Serializable; a null value is written and read back as null.
		parcel.writeSerializable(data)
		parcel.writeString(desc)
		parcel.writeString(poolType)
		parcel.writeString(poolName)
		parcel.writeString(rightContent)
		parcel.writeInt(isTradeTime)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The multi-item adapter reads this value to pick the view type for the row.
	 */
	override fun getItemType(): Int {
		return modelType
	}

	companion object CREATOR : Parcelable.Creator<SearchInfo> {
		override fun createFromParcel(parcel: Parcel): SearchInfo {
			return SearchInfo(parcel)
		}

		override fun newArray(size: Int): Array<SearchInfo?> {
			return arrayOfNulls(size)
		}
	}
}
