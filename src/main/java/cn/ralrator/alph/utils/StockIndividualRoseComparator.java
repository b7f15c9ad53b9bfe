/*
 * Orders RankStockModel items by their up-down percent string, parsed as a float. With sortType
 * equal to up the order is ascending and null items or blank percents lead. Any other sortType
 * makes it descending with them trailing. Blank strings are filtered by Utils.isStringBlank before
 * parsing.
 */
package cn.ralrator.alph.utils;

import android.util.Log;

import cn.ralrator.alph.model.RankStockModel;

import java.util.Comparator;

/**
 * 自定义涨幅排序
 *
 */
public class StockIndividualRoseComparator implements Comparator<RankStockModel> {

    /**
     * Set at construction but public, and read on every compare; 1 means ascending.
     */
    public int sortType;

    public final static int up = 1;
    public final static int down = 2;

    public StockIndividualRoseComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public int compare(RankStockModel lhs, RankStockModel rhs) {
        if (sortType == up) {
            // up
            if (lhs == null) {
                return rhs == null ? 0 : -1;
            } else if (rhs == null) {
                return 1;
            } else {
                if (Utils.isStringBlank(lhs.getUpDownPercent())) {
                    return Utils.isStringBlank(rhs.getUpDownPercent()) ? 0 : -1;
                } else if (Utils.isStringBlank(rhs.getUpDownPercent())) {
                    return 1;
                } else {
                    // Unparsable input leaves x at 0 and is only logged, so the two items compare
                    // equal; e.g. "-2.5" against "1.0" gives -3.5 and returns -1.
                    float x = 0.0f;
                    try {
                        x = Float.parseFloat(lhs.getUpDownPercent())
                                - Float.parseFloat(rhs.getUpDownPercent());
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
                // A null lhs sorts after any non-null item here, the reverse of the ascending
                // branch.
                return rhs == null ? 0 : 1;
            } else if (rhs == null) {
                return -1;
            } else {
                if (Utils.isStringBlank(lhs.getUpDownPercent())) {
                    return Utils.isStringBlank(rhs.getUpDownPercent()) ? 0 : 1;
                } else if (Utils.isStringBlank(rhs.getUpDownPercent())) {
                    return -1;
                } else {
                    float x = 0.0f;
                    try {
                        // This is rhs minus lhs, so "3" against "-1" gives -4, returning -1 so the
                        // larger change sorts first.
                        x = Float.parseFloat(rhs.getUpDownPercent())
                                - Float.parseFloat(lhs.getUpDownPercent());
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
