/*
 * Holds a ResponseStatus, two BaseActiveModel objects and a list of MinuteHotKeys, and writes them
 * straight into the Parcel instead of through a Bundle. Because nothing is keyed, writeToParcel
 * and createFromParcel must write and read the four values in the same order: status, basic,
 * activity, then the list.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.BaseActiveModel;
import cn.ralrator.alph.model.MinuteHotKeys;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class BaseGradeResponse implements Parcelable{

    private ResponseStatus responseStatus;
    private BaseActiveModel basic;
    private BaseActiveModel activity;
    private ArrayList<MinuteHotKeys> minuteHotKeys;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public BaseActiveModel getBasic() {
        return basic;
    }

    public void setBasic(BaseActiveModel basic) {
        this.basic = basic;
    }

    public BaseActiveModel getActivity() {
        return activity;
    }

    public void setActivity(BaseActiveModel activity) {
        this.activity = activity;
    }

    public ArrayList<MinuteHotKeys> getMinuteHotKeys() {
        return minuteHotKeys;
    }

    public void setMinuteHotKeys(ArrayList<MinuteHotKeys> minuteHotKeys) {
        this.minuteHotKeys = minuteHotKeys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is the wire format; swapping two writes would make createFromParcel
        // read one value into the wrong field. A null value is written as null and read back as
        // null.
        dest.writeParcelable(responseStatus, flags);
        dest.writeParcelable(basic, flags);
        dest.writeParcelable(activity, flags);
        // writeList writes the size and then each element by its runtime type; a null list is read
        // back as null by readArrayList.
        dest.writeList(minuteHotKeys);

    }

    public static final Creator<BaseGradeResponse> CREATOR = new Creator<BaseGradeResponse>(){
        @Override
        public BaseGradeResponse createFromParcel(Parcel source) {
            BaseGradeResponse data = new BaseGradeResponse();

            data.setResponseStatus(source.readParcelable(ResponseStatus.class.getClassLoader()));
            data.setBasic(source.readParcelable(BaseActiveModel.class.getClassLoader()));
            data.setActivity(source.readParcelable(BaseActiveModel.class.getClassLoader()));
            // The MinuteHotKeys class loader lets the elements be rebuilt; the list comes back as
            // a raw ArrayList and is passed to the setter unchecked.
            data.setMinuteHotKeys(source.readArrayList(MinuteHotKeys.class.getClassLoader()));

            return data;
        }

        @Override
        public BaseGradeResponse[] newArray(int size) {
            return new BaseGradeResponse[size];
        }
    };
}
