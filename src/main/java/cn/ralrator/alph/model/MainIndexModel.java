/*
 * Parcelable holder for a type code and a list of ColumnEntity items. Both are packed into a
 * single Bundle keyed by field name rather than written by position.
 */
package cn.ralrator.alph.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.customview.stockview.ColumnEntity;

import java.util.ArrayList;

/**
 * 首页指数Model
 */
public class MainIndexModel implements Parcelable {

    private int type;
    ArrayList<ColumnEntity> indexItem;

    public static final Creator<MainIndexModel> CREATOR = new Creator<MainIndexModel>() {

        @Override
        public MainIndexModel createFromParcel(Parcel source) {
            MainIndexModel mainIndexModel = new MainIndexModel();
            // The ColumnEntity class loader is needed for the Bundle to unmarshal the parcelable
            // list. A null Bundle leaves type at 0 and indexItem null.
            Bundle data = source.readBundle(ColumnEntity.class.getClassLoader());
            if (data != null) {
                // getInt returns 0 for a missing key and getParcelableArrayList returns null, so a
                // Bundle lacking either key still yields an object with those defaults.
                mainIndexModel.setType(data.getInt("type"));
                mainIndexModel.setIndexItem(data.<ColumnEntity> getParcelableArrayList("indexItem"));
            }
            return mainIndexModel;
        }

        @Override
        public MainIndexModel[] newArray(int size) {
            return new MainIndexModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ColumnEntity> getIndexItem() {
        return indexItem;
    }

    public void setIndexItem(ArrayList<ColumnEntity> indexItem) {
        this.indexItem = indexItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putParcelableArrayList("indexItem", indexItem);
        dest.writeBundle(data);
    }
}
