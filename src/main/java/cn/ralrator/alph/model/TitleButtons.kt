/*
 * Describes a button with a position, name, description, color and redirect target, and can be
 * parceled between components. The four strings go first, then redirectInfo travels through Java
 * serialization, so the cast to Serializable fails at runtime unless the object implements it.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/* 按钮跳转 */
class TitleButtons(val positon: String?, val name: String?, val desc: String?,
                   val color: String?, val redirectInfo: RedirectInfo?) : Parcelable {
    /**
     * readSerializable returns null where null was written, so the nullable cast keeps a missing
     * redirect as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readSerializable() as RedirectInfo?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(positon)
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeString(color)
        parcel.writeSerializable(redirectInfo as Serializable?)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleButtons> {
        override fun createFromParcel(parcel: Parcel): TitleButtons {
            return TitleButtons(parcel)
        }

        override fun newArray(size: Int): Array<TitleButtons?> {
            return arrayOfNulls(size)
        }
    }
}
