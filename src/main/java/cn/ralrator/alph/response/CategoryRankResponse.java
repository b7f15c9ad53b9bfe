/*
 * Carries a ResponseStatus with two ranking lists, one of CategoryRankModel and one of RankModel,
 * and moves them across a Parcel inside a single Bundle. writeToParcel stores the lists with
 * putParcelableArrayList, which compiles only because both element types are Parcelable, and
 * CREATOR fetches all three values back by the same keys.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.CategoryRankModel;
import cn.ralrator.alph.model.RankModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

/**
 * 排名实体类
 */
public class CategoryRankResponse implements Parcelable {
    /** 响应状态 */
    private ResponseStatus responseStatus;
    /** 行业排名 */
    private ArrayList<CategoryRankModel> categoryRank;
    /** 个股排名 */
    private ArrayList<RankModel> stockRank;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ArrayList<CategoryRankModel> getCategoryRank() {
        return categoryRank;
    }

    public void setCategoryRank(ArrayList<CategoryRankModel> categoryRank) {
        this.categoryRank = categoryRank;
    }

    public ArrayList<RankModel> getStockRank() {
        return stockRank;
    }

    public void setStockRank(ArrayList<RankModel> stockRank) {
        this.stockRank = stockRank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        // A null list is stored as null and comes back as null, not as an empty list, so callers
        // of getCategoryRank and getStockRank must allow for it.
        bundle.putParcelableArrayList("categoryRank", categoryRank);
        bundle.putParcelableArrayList("stockRank",stockRank);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<CategoryRankResponse> CREATOR = new Parcelable.Creator<CategoryRankResponse>() {
        @Override
        public CategoryRankResponse createFromParcel(Parcel source) {
            CategoryRankResponse dataRank = new CategoryRankResponse();
            // Reading needs the app class loader so the Bundle can rebuild the nested status and
            // the list elements.
            Bundle bundle = source.readBundle(getClass().getClassLoader());
            // Without a Bundle all three fields stay null.
            if (bundle != null) {
                dataRank.setResponseStatus((ResponseStatus) bundle
                        .getParcelable("responseStatus"));
                dataRank.setCategoryRank(bundle.getParcelableArrayList("categoryRank"));
                dataRank.setStockRank(bundle.getParcelableArrayList("stockRank"));
            }
            return dataRank;
        }

        @Override
        public CategoryRankResponse[] newArray(int size) {
            return new CategoryRankResponse[size];
        }
    };
}
