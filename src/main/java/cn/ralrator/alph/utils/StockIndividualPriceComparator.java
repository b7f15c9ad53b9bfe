/*
 * Orders RankStockModel items by close price string, parsed as a float. sortType up gives
 * ascending order with null items and empty prices first; every other sortType gives descending
 * order with them last. Emptiness is checked with TextUtils.isEmpty, so a string of spaces still
 * reaches Float.parseFloat.
 */
package cn.ralrator.alph.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.ralrator.alph.model.RankStockModel;

import java.util.Comparator;

/**
 * 收盘价排序
 */
public class StockIndividualPriceComparator implements Comparator<RankStockModel> {

    /**
     * Only the value 1 selects ascending; 2 and anything else take the descending branch.
     */
    public int sortType;

    public final static int up = 1;
    public final static int down = 2;

    public StockIndividualPriceComparator(int sortType) {
        this.sortType = sortType;
    }

    // 股票排名排序
    @Override
    public int compare(RankStockModel lhs, RankStockModel rhs) {
        if (sortType == up) {
            // up
            if (lhs == null) {
                return rhs == null ? 0 : -1;
            } else if (rhs == null) {
                return 1;
            } else {
                if (TextUtils.isEmpty(lhs.getClosePrice())) {
                    return TextUtils.isEmpty(rhs.getClosePrice()) ? 0 : -1;
                } else if (TextUtils.isEmpty(rhs.getClosePrice())) {
                    return 1;
                } else {
                    // If either price cannot be parsed, the exception is logged and x stays 0,
                    // returning 0; e.g. "9.8" against "10.2" gives -0.4 and -1.
                    float x = 0.0f;
                    try {
                        x = Float.parseFloat(lhs.getClosePrice()) - Float.parseFloat(rhs.getClosePrice());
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
                // Nulls and empty prices return the opposite signs from the ascending branch, so
                // they collect at the end.
                return rhs == null ? 0 : 1;
            } else if (rhs == null) {
                return -1;
            } else {
                if (TextUtils.isEmpty(lhs.getClosePrice())) {
                    return TextUtils.isEmpty(rhs.getClosePrice()) ? 0 : 1;
                } else if (TextUtils.isEmpty(rhs.getClosePrice())) {
                    return -1;
                } else {
                    float x = 0.0f;
                    try {
                        // Subtracting lhs from rhs reverses the order: "10.2" against "9.8"
                        // returns -1, so the higher price comes first.
                        x = Float.parseFloat(rhs.getClosePrice())
                                - Float.parseFloat(lhs.getClosePrice());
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
