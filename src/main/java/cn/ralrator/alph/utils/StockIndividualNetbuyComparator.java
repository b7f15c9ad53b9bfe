/*
 * Orders RankStockModel items by their net-buy value string, parsed as a float. When sortType
 * equals up the order is ascending and null items or blank values come first. Any other sortType
 * reverses both, putting larger values first and nulls and blanks last. Blankness is judged by
 * Utils.isStringBlank before any parsing.
 */
package cn.ralrator.alph.utils;

import android.util.Log;

import cn.ralrator.alph.model.RankStockModel;

import java.util.Comparator;

/**
 * 资金净流入排序
 */
public class StockIndividualNetbuyComparator implements Comparator<RankStockModel> {
    /**
     * Checked on each compare, so changing it between sorts flips the order; only 1 means
     * ascending.
     */
    public int sortType;

    public final static int up = 1;
    public final static int down = 2;

    public StockIndividualNetbuyComparator(int sortType) {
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
                if (Utils.isStringBlank(lhs.getPureBuyValue())) {
                    return Utils.isStringBlank(rhs.getPureBuyValue()) ? 0 : -1;
                } else if (Utils.isStringBlank(rhs.getPureBuyValue())) {
                    return 1;
                } else {
                    // Left at 0 when parsing throws, so an unparsable value ties with its partner
                    // and the failure is only logged.
                    float x = 0.0f;
                    try {
                        x = Float.parseFloat(lhs.getPureBuyValue())
                                - Float.parseFloat(rhs.getPureBuyValue());
                    } catch (Exception e) {
                        Log.e("SQRC", e.toString());
                    }
                    if (x > 0)
                        return 1;
                    else if (x < 0)
                        return -1;
                    else
                        return 0;
                }
            }
        } else {
            // down
            if (lhs == null) {
                // Reversed from the ascending branch: a null lhs sorts after any non-null item.
                return rhs == null ? 0 : 1;
            } else if (rhs == null) {
                return -1;
            } else {
                if (Utils.isStringBlank(lhs.getPureBuyValue())) {
                    return Utils.isStringBlank(rhs.getPureBuyValue()) ? 0 : 1;
                } else if (Utils.isStringBlank(rhs.getPureBuyValue())) {
                    return -1;
                } else {
                    // Operands are swapped here, so for "5" against "12" the result 7 returns 1
                    // and the larger value sorts first.
                    float x = 0.0f;
                    try {
                        x = Float.parseFloat(rhs.getPureBuyValue())
                                - Float.parseFloat(lhs.getPureBuyValue());
                    } catch (Exception e) {
                        Log.e("SQRC", e.toString());
                    }
                    if (x > 0)
                        return 1;
                    else if (x < 0)
                        return -1;
                    else
                        return 0;
                }
            }
        }
    }
}
