/*
 * Holds a search reply: a status, a hasRight flag, titles, declaration text, a PersonStock history
 * list and the SearchInfo result rows. It is parcelled in one fixed order, including the nested
 * Parcelable and the two typed lists. The constructor and writeToParcel must therefore change
 * together.
 */
package cn.ralrator.alph.stockpicking.bean

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.PersonStock
import cn.ralrator.alph.model.ResponseStatus

class SearchInfoResponse(
		val responseStatus: ResponseStatus?,
		val hasRight: String?,
		val mainTitle: String?,
		val subTitle: String?,
		val declare: String?,
		val historyStock: ArrayList<PersonStock>?,
		val result: ArrayList<SearchInfo>?
) : Parcelable {

	/**
	 * The four strings read between the status and the lists match the writes of hasRight,
	 * mainTitle, subTitle and declare, in that order.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readParcelable(ResponseStatus::class.java.classLoader),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.createTypedArrayList(PersonStock.CREATOR),
			parcel.createTypedArrayList(SearchInfo.CREATOR)) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(responseStatus, flags)
		parcel.writeString(hasRight)
		parcel.writeString(mainTitle)
		parcel.writeString(subTitle)
		parcel.writeString(declare)
		parcel.writeTypedList(historyStock)
		parcel.writeTypedList(result)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SearchInfoResponse> {
		override fun createFromParcel(parcel: Parcel): SearchInfoResponse {
			return SearchInfoResponse(parcel)
		}

		override fun newArray(size: Int): Array<SearchInfoResponse?> {
			return arrayOfNulls(size)
		}
	}
}
