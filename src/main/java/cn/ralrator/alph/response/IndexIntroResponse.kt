/*
 * Holds a status and five text fields for an intro and copies them to and from an Android Parcel.
 * The Parcel constructor reads status, title, summary, desc, propagandaUrl and webTitle and passes
 * them to the primary constructor. writeToParcel writes them in that same sequence, and CREATOR
 * rebuilds instances from a Parcel.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.ResponseStatus

/**
 * 点睛应答
 */
class IndexIntroResponse : Parcelable {
    constructor(responseStatus: ResponseStatus?, title: String?, summary: String?,
                desc: String?, propagandaUrl: String?,
                webTitle: String?) {
        this.responseStatus = responseStatus
        this.title = title
        this.summary = summary
        this.desc = desc
        this.propagandaUrl = propagandaUrl
        this.webTitle = webTitle
    }

    /**
     * Reads must match the write order in writeToParcel exactly, because a Parcel holds no field
     * names. A skipped or reordered read shifts every later string into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ResponseStatus::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    val responseStatus: ResponseStatus?

    var summary: String?

    var desc: String?

    var propagandaUrl: String?

    var webTitle: String?
    val title: String?

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseStatus, flags)
        // Title is written second even though it is declared last, so the read order follows this
        // method and not the order of the declarations.
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(desc)
        parcel.writeString(propagandaUrl)
        parcel.writeString(webTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndexIntroResponse> {
        override fun createFromParcel(parcel: Parcel): IndexIntroResponse {
            return IndexIntroResponse(parcel)
        }

        override fun newArray(size: Int): Array<IndexIntroResponse?> {
            return arrayOfNulls(size)
        }
    }

}
