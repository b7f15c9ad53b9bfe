/*
 * Makes a PersonalStockResponse parcelable by wrapping it. On write, one nested Parcelable goes
 * into the parcel. On read, CREATOR builds an empty PersonalStockResponseWaller and sets the
 * decoded value on it.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.PersonalStockResponse;

public class PersonalStockResponseWaller implements Parcelable {

    private PersonalStockResponse response;

    public PersonalStockResponse getResponse() {
        return response;
    }

    public void setResponse(PersonalStockResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name ahead of the data so that the reader can choose the response's
        // CREATOR.
        dest.writeParcelable(response,flags);
    }
    public PersonalStockResponseWaller() {
    }

    public static final Parcelable.Creator<PersonalStockResponseWaller> CREATOR = new Parcelable.Creator<PersonalStockResponseWaller>() {
        @Override
        public PersonalStockResponseWaller createFromParcel(Parcel source) {
            PersonalStockResponseWaller subclass = new PersonalStockResponseWaller();
            // The order and count of reads here must match writeToParcel, since nothing else is
            // stored.
            subclass.setResponse((PersonalStockResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public PersonalStockResponseWaller[] newArray(int size) {
            return new PersonalStockResponseWaller[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero means the wrapper reports no file descriptors among its contents.
        return 0;
    }
}
