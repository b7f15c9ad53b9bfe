/*
 * Holder of two sort strings, priceSort and pxChgRatioSort, which are set through setters; it is
 * not Parcelable.
 */
package cn.ralrator.alph.model;

public class SortModel {
    private String priceSort;
    private String pxChgRatioSort;

    public void setPriceSort(String priceSort) {
        this.priceSort = priceSort;
    }

    public void setPxChgRatioSort(String pxChgRatioSort) {
        this.pxChgRatioSort = pxChgRatioSort;
    }
}
