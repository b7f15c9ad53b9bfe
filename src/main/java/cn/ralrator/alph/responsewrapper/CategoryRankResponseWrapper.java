/*
 * Carries one CategoryRankResponse through a Parcel, writing it as a nested Parcelable and reading
 * it back in the constructor. It stores nothing else.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.CategoryRankResponse;

public class CategoryRankResponseWrapper implements Parcelable {
    private CategoryRankResponse response;

    protected CategoryRankResponseWrapper(Parcel in) {
        response = in.readParcelable(CategoryRankResponse.class.getClassLoader());
    }

    public static final Creator<CategoryRankResponseWrapper> CREATOR = new Creator<CategoryRankResponseWrapper>() {
        @Override
        public CategoryRankResponseWrapper createFromParcel(Parcel in) {
            return new CategoryRankResponseWrapper(in);
        }

        @Override
        public CategoryRankResponseWrapper[] newArray(int size) {
            return new CategoryRankResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Forwards flags so the nested response is written under the same flags. The constructor's
        // single readParcelable must remain the counterpart of this single write.
        dest.writeParcelable(response, flags);
    }

    public CategoryRankResponse getResponse() {
        return response;
    }
}
