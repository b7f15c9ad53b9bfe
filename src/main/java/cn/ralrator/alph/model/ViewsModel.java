/*
 * Holds one parcelable item made of an id, an int type, creation time, font color, text content
 * and a list of PhotoInfo images. The scalar fields are written and read first and the image list
 * last, as a typed list, so PhotoInfo must itself be Parcelable and expose CREATOR.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.welravio.library.picture.model.PhotoInfo;

import java.util.ArrayList;

public class ViewsModel implements Parcelable {
    private String viewId;
    private int type;
    private String createTime;
    private String fontColor;
    private String content;
    private ArrayList<PhotoInfo> imgs;

    protected ViewsModel(Parcel in) {
        viewId = in.readString();
        type = in.readInt();
        createTime = in.readString();
        fontColor = in.readString();
        content = in.readString();
        // createTypedArrayList rebuilds each PhotoInfo with PhotoInfo.CREATOR. It returns null if
        // writeTypedList was given null, so imgs may be null, not just empty.
        imgs = in.createTypedArrayList(PhotoInfo.CREATOR);
    }

    public static final Creator<ViewsModel> CREATOR = new Creator<ViewsModel>() {
        @Override
        public ViewsModel createFromParcel(Parcel in) {
            return new ViewsModel(in);
        }

        @Override
        public ViewsModel[] newArray(int size) {
            return new ViewsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viewId);
        dest.writeInt(type);
        dest.writeString(createTime);
        dest.writeString(fontColor);
        dest.writeString(content);
        dest.writeTypedList(imgs);
    }

    public String getViewId() {
        return viewId;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the live list, so a caller that adds or removes elements changes this model.
     */
    public ArrayList<PhotoInfo> getImgs() {
        return imgs;
    }
}
