/*
 * Holds one lockObjName and lockVolRate string pair and flattens it into an Android Parcel for
 * passing between components.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StkLockObjList implements Parcelable {
    private String lockObjName;
    private String lockVolRate;

    /**
     * Reads the two strings in the order writeToParcel writes them; a null in either slot reads
     * back as null.
     */
    protected StkLockObjList(Parcel in) {
        lockObjName = in.readString();
        lockVolRate = in.readString();
    }

    public static final Creator<StkLockObjList> CREATOR = new Creator<StkLockObjList>() {
        @Override
        public StkLockObjList createFromParcel(Parcel in) {
            return new StkLockObjList(in);
        }

        @Override
        public StkLockObjList[] newArray(int size) {
            return new StkLockObjList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lockObjName);
        dest.writeString(lockVolRate);
    }

    public String getLockObjName() {
        return lockObjName;
    }

    public String getLockVolRate() {
        return lockVolRate;
    }
}
