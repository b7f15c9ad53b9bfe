/*
 * Parcels a nullable BaseResponse: writeToParcel writes the single field and CREATOR reads it back
 * into a new wrapper, so both sides share one layout.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcel
import android.os.Parcelable
import cn.ralrator.alph.response.BaseResponse

class BaseResponseWrapper: Parcelable {
    var response : BaseResponse? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseResponseWrapper> {
        override fun createFromParcel(parcel: Parcel): BaseResponseWrapper {
            var result = BaseResponseWrapper()
            // Reading with BaseResponse's class loader resolves the class name stored by
            // writeParcelable, and a null that was written reads back as null.
            result.response = parcel.readParcelable(BaseResponse::class.java?.classLoader)
            return result
        }

        override fun newArray(size: Int): Array<BaseResponseWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
