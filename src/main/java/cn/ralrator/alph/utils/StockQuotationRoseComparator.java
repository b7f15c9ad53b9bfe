/*
 * Orders PersonStock items by their price change ratio string, parsed as a float. sortType up
 * sorts ascending with null items and blank ratios first; any other sortType sorts descending with
 * them last. Blank checks use Utils.isStringBlank and come before any parsing.
 */
package cn.ralrator.alph.utils;

import android.util.Log;

import cn.ralrator.alph.model.PersonStock;

import java.util.Comparator;

/**
 * 自定义涨幅排序
 *
 */
public class StockQuotationRoseComparator implements Comparator<PersonStock> {

    /**
     * Only 1 picks ascending; the field is public and read at each compare.
     */
    public int sortType;

    public final static int up = 1;
    public final static int down = 2;

    public StockQuotationRoseComparator(int sortType) {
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
                if (Utils.isStringBlank(lhs.getPxChgRatio())) {
                    return Utils.isStringBlank(rhs.getPxChgRatio()) ? 0 : -1;
                } else if (Utils.isStringBlank(rhs.getPxChgRatio())) {
                    return 1;
                } else {
                    // Stays 0 when a ratio fails to parse, so the items compare equal and the
                    // error is only logged; "0.8" against "-0.3" gives 1.1 and returns 1.
                    float x = 0.0f;
                    try {
                        x = Float.parseFloat(lhs.getPxChgRatio())
                                - Float.parseFloat(rhs.getPxChgRatio());
                    } catch (Exception e) {
                        Log.e("SQRC", e.toString());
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
                // A null lhs goes after any non-null item, reversing the ascending rule.
                return rhs == null ? 0 : 1;
            } else if (rhs == null) {
                return -1;
            } else {
                if (Utils.isStringBlank(lhs.getPxChgRatio())) {
                    return Utils.isStringBlank(rhs.getPxChgRatio()) ? 0 : 1;
                } else if (Utils.isStringBlank(rhs.getPxChgRatio())) {
                    return -1;
                } else {
                    float x = 0.0f;
                    try {
                        // Using rhs minus lhs puts larger ratios first: "0.8" against "-0.3" gives
                        // -1.1, returning -1.
                        x = Float.parseFloat(rhs.getPxChgRatio())
                                - Float.parseFloat(lhs.getPxChgRatio());
                    } catch (Exception e) {
                        Log.e("SQRC", e.toString());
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
