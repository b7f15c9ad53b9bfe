/*
 * Describes one item of a switchable stock-market feed: identifiers, title, brief, promotion
 * fields, a time string, label and hyperlink text lists, and a list of StocksList entries.
 * writeToParcel writes nine strings, then the labels list, the stocks list, the titles list and a
 * final string. CREATOR reads the same thirteen values back in the same order. The nested stocks
 * are flattened through StocksList's own writeToParcel and rebuilt with StocksList.CREATOR, so a
 * change to that class's parcel layout carries into this one.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 股市现场切换Model
 */
public class StockModel implements Parcelable {
    private String stockType;
    private String elementId;
    private String columnId;
    private String title;
    private String brief;
    /**
     * Kept as a string, not a boolean; nothing here parses it, so callers decide how its value is
     * read.
     */
    private String isPromotion;
    private String promotionUrl;
    private String promotionContent;
    private String time;
    private List<String> labels;    //标签集合
    private List<StocksList> stocks;    //股票组合
    private List<String> titles;    //超链接
    private String operateDiscipline;

    /**
     * Starts from a no-argument instance and fills it through the setters. A list written as null
     * comes back null from createStringArrayList and createTypedArrayList, not as an empty list,
     * so callers still need null checks after unparcelling.
     */
    public static final Parcelable.Creator<StockModel> CREATOR = new Parcelable.Creator<StockModel>() {

        @Override
        public StockModel[] newArray(int size) {
            return new StockModel[size];
        }

        @Override
        public StockModel createFromParcel(Parcel source) {
            StockModel item = new StockModel();
            item.setStockType(source.readString());
            item.setElementId(source.readString());
            item.setColumnId(source.readString());
            item.setTitle(source.readString());
            item.setBrief(source.readString());
            item.setIsPromotion(source.readString());
            item.setPromotionUrl(source.readString());
            item.setPromotionContent(source.readString());
            item.setTime(source.readString());
            item.setLabels(source.createStringArrayList());
            // Uses StocksList.CREATOR to build each element; this element type must match what
            // writeTypedList stored.
            item.setStocks(source.createTypedArrayList(StocksList.CREATOR));
            item.setTitles(source.createStringArrayList());
            item.setOperateDiscipline(source.readString());
            return item;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockType);
        dest.writeString(elementId);
        dest.writeString(columnId);
        dest.writeString(title);
        dest.writeString(brief);
        dest.writeString(isPromotion);
        dest.writeString(promotionUrl);
        dest.writeString(promotionContent);
        dest.writeString(time);
        dest.writeStringList(labels);
        // Writes a length prefix, then calls each StocksList's writeToParcel in turn.
        dest.writeTypedList(stocks);
        dest.writeStringList(titles);
        dest.writeString(operateDiscipline);
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public String getPromotionContent() {
        return promotionContent;
    }

    public void setPromotionContent(String promotionContent) {
        this.promotionContent = promotionContent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<StocksList> getStocks() {
        return stocks;
    }

    public void setStocks(List<StocksList> stocks) {
        this.stocks = stocks;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public String getOperateDiscipline() {
        return operateDiscipline;
    }

    public void setOperateDiscipline(String operateDiscipline) {
        this.operateDiscipline = operateDiscipline;
    }
}
