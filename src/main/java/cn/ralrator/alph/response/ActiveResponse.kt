/*
 * Holds an activity-screen reply (a status, an ActiveModel payload and four URL/title strings) and
 * moves it across Android Parcels. The Parcel constructor rebuilds an instance by reading fields
 * in the same order that writeToParcel writes them. Android calls CREATOR to create instances and
 * arrays when unparceling.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.ActiveModel
import cn.ralrator.alph.model.ResponseStatus

class ActiveResponse() : Parcelable {
    var responseStatus: ResponseStatus? = null
    var content: ActiveModel? = null
    var url: String? = null
    var contractUrl :String? = null
    var webTitle :String? = null
    var protocolUrl : String? = null
    /**
     * Reads must follow the write order exactly: the two parcelables, then url, contractUrl,
     * webTitle and protocolUrl. Moving any line shifts later values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        responseStatus = parcel.readParcelable(ResponseStatus::class.java.classLoader)
        content = parcel.readParcelable(ActiveModel::class.java.classLoader)
        url = parcel.readString()
        contractUrl = parcel.readString()
        webTitle = parcel.readString()
        protocolUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseStatus, flags)
        parcel.writeParcelable(content, flags)
        parcel.writeString(url)
        parcel.writeString(contractUrl)
        parcel.writeString(webTitle)
        parcel.writeString(protocolUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveResponse> {
        override fun createFromParcel(parcel: Parcel): ActiveResponse {
            return ActiveResponse(parcel)
        }

        override fun newArray(size: Int): Array<ActiveResponse?> {
            return arrayOfNulls(size)
        }
    }
}
