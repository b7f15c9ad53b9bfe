/*
 * Orders PersonStock items by current price string, parsed as a float. sortType up gives ascending
 * order with null items and empty prices first; any other value gives descending order with them
 * last. TextUtils.isEmpty decides emptiness, so only null or zero-length strings skip parsing.
 */
package cn.ralrator.alph.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.ralrator.alph.model.PersonStock;

import java.util.Comparator;

/**
 * 现价排序
 */
public class StockQuotationPriceComparator implements Comparator<PersonStock> {

    /**
     * Read on each compare; only 1 selects the ascending branch.
     */
    public int sortType;

    public final static int up = 1;
    public final static int down = 2;

    public StockQuotationPriceComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public int compare(PersonStock lhs, PersonStock rhs) {
        if (sortType == up) {
            // up
            if (lhs == null) {
                return rhs == null ? 0 : -1;
            } else if (rhs == null) {
                return 1;
            } else {
                if (TextUtils.isEmpty(lhs.getCurrentPrice())) {
                    return TextUtils.isEmpty(rhs.getCurrentPrice()) ? 0 : -1;
                } else if (TextUtils.isEmpty(rhs.getCurrentPrice())) {
                    return 1;
                } else {
                    // A parse failure is logged and leaves x at 0, so the pair ties; e.g. "12.5"
                    // against "12.50" also gives 0 and returns 0.
                    float x = 0.0f;
                    try {
                        x = Float.parseFloat(lhs.getCurrentPrice()) - Float.parseFloat(rhs.getCurrentPrice());
                    } catch (Exception e) {
                        Log.e("SQPC", e.toString());
                    }
                    if (x > 0) {
                        return 1;
                    } else if (x < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        } else {
            // down
            if (lhs == null) {
                // Null items and, below, empty prices get the signs opposite to the ascending
                // branch, so they go last.
                return rhs == null ? 0 : 1;
            } else if (rhs == null) {
                return -1;
            } else {
                if (TextUtils.isEmpty(lhs.getCurrentPrice())) {
                    return TextUtils.isEmpty(rhs.getCurrentPrice()) ? 0 : 1;
                } else if (TextUtils.isEmpty(rhs.getCurrentPrice())) {
                    return -1;
                } else {
                    float x = 0.0f;
                    try {
                        // Swapped operands put higher prices first: "8" against "6.5" gives -1.5
                        // and returns -1.
                        x = Float.parseFloat(rhs.getCurrentPrice())
                                - Float.parseFloat(lhs.getCurrentPrice());
                    } catch (Exception e) {
                        Log.e("SQPC", e.toString());
                    }
                    if (x > 0) {
                        return 1;
                    } else if (x < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        }
    }
}
