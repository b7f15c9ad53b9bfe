/*
 * Holds one MyOrderResponse that Gson can fill from JSON and that Android can pass in a Parcel.
 * The JSON key and the parcel format are independent, so either can change without affecting the
 * other.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.MyOrderResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps one MyOrderResponse, read from the reply's "response".
 */
public class MyOrderResponseWrapper implements Parcelable {

    /**
     * The annotation sets the JSON key, not the field name, so the field can be renamed freely as
     * long as the annotation stays.
     */
    @SerializedName("response")
    private MyOrderResponse myOrderResponse;

    public MyOrderResponse getResponse() {
        return myOrderResponse;
    }

    public void setResponse(MyOrderResponse myOrderResponse) {
        this.myOrderResponse = myOrderResponse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name and then the response, and the read side casts back to
        // MyOrderResponse.
        dest.writeParcelable(myOrderResponse,flags);
    }

    public MyOrderResponseWrapper() {
    }

    public static final Parcelable.Creator<MyOrderResponseWrapper> CREATOR = new Parcelable.Creator<MyOrderResponseWrapper>() {
        @Override
        public MyOrderResponseWrapper createFromParcel(Parcel source) {
            MyOrderResponseWrapper subclass = new MyOrderResponseWrapper();
            // Uses the Creator's own class loader so that readParcelable can resolve the response
            // class.
            subclass.setResponse((MyOrderResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public MyOrderResponseWrapper[] newArray(int size) {
            return new MyOrderResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
