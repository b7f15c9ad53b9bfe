/*
 * Lets a nullable probation response travel through Android Parcels by wrapping it in an outer
 * Parcelable. When written, the wrapper's writeToParcel passes the call to the nested
 * ProbationResponse, which writes its status, mark and free count. When read, each CREATOR calls
 * the matching Parcel-taking secondary constructor, so both sides must keep the same field order.
 */
package cn.ralrator.alph.stockview.response

import android.os.Parcel
import android.os.Parcelable
import cn.ralrator.alph.model.ResponseStatus

class ProbationWrapper constructor(val response: ProbationResponse?) : Parcelable {
    constructor(source: Parcel) : this(
            source.readParcelable<ProbationResponse>(ProbationResponse::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null response is written as a null marker, so reading it back yields null rather than
        // failing.
        dest.writeParcelable(response, 0)
    }

    override fun describeContents() = 0

    class ProbationResponse constructor(val responseStatus: ResponseStatus?, val mark: String?, val freeCount : Int) : Parcelable {
        /**
         * Reads fields in the order writeToParcel writes them: status, mark, then freeCount.
         * Reordering either side corrupts every later field.
         */
        constructor(source: Parcel) : this(
                source.readParcelable<ResponseStatus>(ResponseStatus::class.java.classLoader),
                source.readString(),
                source.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(responseStatus, 0)
            dest.writeString(mark)
            dest.writeInt(freeCount)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProbationResponse> = object : Parcelable.Creator<ProbationResponse> {
                override fun createFromParcel(source: Parcel): ProbationResponse = ProbationResponse(source)
                override fun newArray(size: Int): Array<ProbationResponse?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProbationWrapper> = object : Parcelable.Creator<ProbationWrapper> {
            override fun createFromParcel(source: Parcel): ProbationWrapper = ProbationWrapper(source)
            override fun newArray(size: Int): Array<ProbationWrapper?> = arrayOfNulls(size)
        }
    }
}
