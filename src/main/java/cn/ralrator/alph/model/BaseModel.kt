/*
 * Holds a set of string and integer fields plus six optional nested Parcelable sections, and
 * converts them to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order, because a Parcel is read back positionally.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class BaseModel() : Parcelable {
    var hasRight = 0
    var stockCode = ""
    var stockName = ""
    var updateDate = ""
    var overview: BaseOverView? = null
    var profit: BaseItemModel? = null
    var debt: BaseItemModel? = null
    var effective: BaseItemModel? = null
    var institutionRating: InstitutionRatingModel? = null
    var industryStockTop: IndustryStockTop? = null

    /**
     * If you add or remove a field, change it at the same position here and in createFromParcel.
     * writeParcelable records each nested object's class name and also accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(hasRight)
        writeString(stockCode)
        writeString(stockName)
        writeString(updateDate)
        writeParcelable(overview, flags)
        writeParcelable(profit, flags)
        writeParcelable(debt, flags)
        writeParcelable(effective, flags)
        writeParcelable(institutionRating,flags)
        writeParcelable(industryStockTop, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<BaseModel> {
        /**
         * Starts from a blank BaseModel and assigns each field in the order the fields were
         * written.
         */
        override fun createFromParcel(parcel: Parcel) = with(BaseModel()) {
            hasRight = parcel.readInt()
            stockCode = parcel.readString()
            stockName = parcel.readString()
            updateDate = parcel.readString()
            // Each nested read passes that type's class loader so that the class name stored by
            // writeParcelable can be resolved.
            overview = parcel.readParcelable(BaseOverView::class.java.classLoader)
            profit = parcel.readParcelable(BaseItemModel::class.java.classLoader)
            debt = parcel.readParcelable(BaseItemModel::class.java.classLoader)
            effective = parcel.readParcelable(BaseItemModel::class.java.classLoader)
            institutionRating = parcel.readParcelable(InstitutionRatingModel::class.java.classLoader)
            industryStockTop = parcel.readParcelable(IndustryStockTop::class.java.classLoader)
            // with returns its last expression, so the populated instance is the result.
            this
        }

        override fun newArray(size: Int): Array<BaseModel?> {
            return arrayOfNulls(size)
        }
    }

}
