/*
 * Sorts PersonStock items ascending by default index: null items first, then items with no index,
 * then indices in numeric order.
 */
package cn.ralrator.alph.utils;

import cn.ralrator.alph.model.PersonStock;

import java.util.Comparator;

/**
 * 股票默认指标号排序
 */
public class StockQuotationDefaultIndexComparator implements Comparator<PersonStock> {

    @Override
    public int compare(PersonStock lhs, PersonStock rhs) {
        if (lhs == null) {
            return rhs == null ? 0 : -1;
        } else if (rhs == null) {
            return 1;
        } else {
            if (lhs.getDefaultIndex() == null) {
                return rhs.getDefaultIndex() == null ? 0 : -1;
            } else if (rhs.getDefaultIndex() == null) {
                return 1;
            } else {
                // The difference is reduced to its sign, so 5 against 2 gives 3 and returns 1.
                int x = lhs.getDefaultIndex() - rhs.getDefaultIndex();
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
