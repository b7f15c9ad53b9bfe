/*
 * Bundles a status, a title, a description and four IndexSelectModel values (cycle, trend,
 * position and energy) for transfer in a Parcel. All fields are read-only and set once by the
 * primary constructor. writeToParcel emits status, title and describe, then the four models in
 * that fixed order. The Parcel constructor consumes them in the same order.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.IndexSelectModel
import cn.ralrator.alph.model.ResponseStatus

/**
 * 板块指标应答
 */
class IndexSelectInitResponse : Parcelable {
    constructor(responseStatus: ResponseStatus?, title: String?, describe: String?,
                cycle: IndexSelectModel?,
                trend: IndexSelectModel?,
                position: IndexSelectModel?,
                energy: IndexSelectModel?) {
        this.responseStatus = responseStatus
        this.title = title
        this.describe = describe
        this.cycle = cycle
        this.trend = trend
        this.position = position
        this.energy = energy
    }

    /**
     * Each readParcelable returns null where null was written, so a missing model comes back as a
     * null field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ResponseStatus::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(IndexSelectModel::class.java.classLoader),
            parcel.readParcelable(IndexSelectModel::class.java.classLoader),
            parcel.readParcelable(IndexSelectModel::class.java.classLoader),
            parcel.readParcelable(IndexSelectModel::class.java.classLoader))


    val responseStatus: ResponseStatus?

    val title: String?

    val describe: String?

    val cycle: IndexSelectModel?

    val trend: IndexSelectModel?

    val position: IndexSelectModel?

    val energy: IndexSelectModel?

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseStatus, flags)
        parcel.writeString(title)
        parcel.writeString(describe)
        // The four models share one type, so a swapped pair would not fail. Their values would
        // silently trade places, because only this order tells the reader which one is cycle,
        // trend, position or energy.
        parcel.writeParcelable(cycle, flags)
        parcel.writeParcelable(trend, flags)
        parcel.writeParcelable(position, flags)
        parcel.writeParcelable(energy, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndexSelectInitResponse> {
        override fun createFromParcel(parcel: Parcel): IndexSelectInitResponse {
            return IndexSelectInitResponse(parcel)
        }

        override fun newArray(size: Int): Array<IndexSelectInitResponse?> {
            return arrayOfNulls(size)
        }
    }

}
