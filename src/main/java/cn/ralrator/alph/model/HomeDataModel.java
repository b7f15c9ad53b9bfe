/*
 * Bundles one data element with twenty string fields followed by six typed lists of DataModel,
 * NavigationModel and StockPoints items, all flattened into an Android Parcel. writeToParcel
 * writes the strings in declaration order and then the lists, and the Parcel constructor reads
 * them back in that same sequence. CREATOR is how the framework rebuilds an instance. The three
 * count fields can be replaced through setters; every other value is only read through getters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeDataModel implements Parcelable {
    private String elementId;
    private String columnId;
    private String id;
    private String title;
    private String subTitle;
    private String name;
    private String brief;
    private String theme;
    private String imgUrl;
    private String content;
    private String url;
    private String videoUrl;
    private String status;
    private String statusName;
    private String isPromotion;
    private String promotionUrl;
    private String promotionContent;
    private String joinCount;
    private String todayDiagnoseCount;
    private String totalDiagnoseCount;
    private List<DataModel> ADs;
    private List<DataModel> articles;
    private List<DataModel> reports;
    private List<DataModel> videos;
    private List<NavigationModel> navigations;
    private List<StockPoints> stocks;

    /**
     * Order is part of the format: each readString consumes the next string written by
     * writeToParcel, so adding or moving a field means changing both methods together, or every
     * later field shifts by one.
     */
    protected HomeDataModel(Parcel in) {
        elementId = in.readString();
        columnId = in.readString();
        id = in.readString();
        title = in.readString();
        subTitle = in.readString();
        name = in.readString();
        brief = in.readString();
        theme = in.readString();
        imgUrl = in.readString();
        content = in.readString();
        url = in.readString();
        videoUrl = in.readString();
        status = in.readString();
        statusName = in.readString();
        isPromotion = in.readString();
        promotionUrl = in.readString();
        promotionContent = in.readString();
        joinCount = in.readString();
        todayDiagnoseCount = in.readString();
        totalDiagnoseCount = in.readString();
        // The four DataModel lists come first, in the same order writeTypedList wrote them; each
        // element is rebuilt through the element type's CREATOR, and a list written as null reads
        // back as null rather than empty.
        ADs = in.createTypedArrayList(DataModel.CREATOR);
        articles = in.createTypedArrayList(DataModel.CREATOR);
        reports = in.createTypedArrayList(DataModel.CREATOR);
        videos = in.createTypedArrayList(DataModel.CREATOR);
        // These two lists use their own CREATORs, so each must match the element type written in
        // the same position.
        navigations = in.createTypedArrayList(NavigationModel.CREATOR);
        stocks = in.createTypedArrayList(StockPoints.CREATOR);
    }

    /**
     * The framework finds this static field by name when unparcelling; newArray only allocates an
     * array of null slots of the given size.
     */
    public static final Creator<HomeDataModel> CREATOR = new Creator<HomeDataModel>() {
        @Override
        public HomeDataModel createFromParcel(Parcel in) {
            return new HomeDataModel(in);
        }

        @Override
        public HomeDataModel[] newArray(int size) {
            return new HomeDataModel[size];
        }
    };

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings first, then lists, matching the constructor; writeTypedList writes the list size and
     * then flattens each element with its own writeToParcel, so the element classes' formats are
     * nested inside this one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementId);
        dest.writeString(columnId);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(name);
        dest.writeString(brief);
        dest.writeString(theme);
        dest.writeString(imgUrl);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(videoUrl);
        dest.writeString(status);
        dest.writeString(statusName);
        dest.writeString(isPromotion);
        dest.writeString(promotionUrl);
        dest.writeString(promotionContent);
        dest.writeString(joinCount);
        dest.writeString(todayDiagnoseCount);
        dest.writeString(totalDiagnoseCount);
        dest.writeTypedList(ADs);
        dest.writeTypedList(articles);
        dest.writeTypedList(reports);
        dest.writeTypedList(videos);
        dest.writeTypedList(navigations);
        dest.writeTypedList(stocks);
    }

    public String getElementId() {
        return elementId;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getTheme() {
        return theme;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public String getPromotionContent() {
        return promotionContent;
    }

    public String getJoinCount() {
        return joinCount;
    }

    /**
     * The three counters can change after construction; they are replaced here as plain strings
     * with no parsing or validation.
     */
    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }

    public String getTodayDiagnoseCount() {
        return todayDiagnoseCount;
    }

    public void setTodayDiagnoseCount(String todayDiagnoseCount) {
        this.todayDiagnoseCount = todayDiagnoseCount;
    }

    public String getTotalDiagnoseCount() {
        return totalDiagnoseCount;
    }

    public void setTotalDiagnoseCount(String totalDiagnoseCount) {
        this.totalDiagnoseCount = totalDiagnoseCount;
    }

    /**
     * Getters hand out the stored list itself, so a caller that modifies it changes this model,
     * and the result can be null when the parcel held a null list.
     */
    public List<DataModel> getADs() {
        return ADs;
    }

    public List<DataModel> getArticles() {
        return articles;
    }

    public List<DataModel> getReports() {
        return reports;
    }

    public List<DataModel> getVideos() {
        return videos;
    }

    public List<NavigationModel> getNavigations() {
        return navigations;
    }

    public List<StockPoints> getStocks() {
        return stocks;
    }
}
