/*
 * Orders stock models ascending by defaultIndex. Null models come first, then models with a null
 * defaultIndex, then the numbered ones.
 */
package cn.ralrator.alph.utils;

import cn.ralrator.alph.model.StockListModel;

import java.util.Comparator;

/**
 * 默认指标号排序
 */
public class QuotesListDefaultIndexComparator implements Comparator<StockListModel> {

	@Override
	public int compare(StockListModel lhs, StockListModel rhs) {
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
				// Both values are known non-null here. Integer.compare avoids the overflow that
				// subtracting them could cause.
				return Integer.compare(lhs.getDefaultIndex(), rhs.getDefaultIndex());
			}
		}
	}
}
