/*
 * Sorts stock models by lastPrice parsed as a float: ascending when sortType is up, descending
 * otherwise. Null models and blank prices go to the front in ascending order and to the back in
 * descending order. The descending branch swaps the arguments passed to sign() instead of negating
 * its result.
 */
package cn.ralrator.alph.utils;

import android.util.Log;

import cn.ralrator.alph.model.StockListModel;

import java.util.Comparator;

/**
 * 现价排序
 */
public class QuotesListPriceComparator implements Comparator<StockListModel> {

	/**
	 * Any value other than up, including down, gives descending order.
	 */
	public int sortType;

	public final static int up   = 1;
	public final static int down = 2;

	public QuotesListPriceComparator(int sortType) {
		this.sortType = sortType;
	}

	@Override
	public int compare(StockListModel lhs, StockListModel rhs) {
		if (sortType == up) {
			if (lhs == null) {
				return rhs == null ? 0 : -1;
			} else if (rhs == null) {
				return 1;
			} else if (Utils.isStringBlank(lhs.getLastPrice())) {
				return Utils.isStringBlank(rhs.getLastPrice()) ? 0 : -1;
			} else if (Utils.isStringBlank(rhs.getLastPrice())) {
				return 1;
			}
			return sign(lhs.getLastPrice(), rhs.getLastPrice());
		} else {
			if (lhs == null) {
				return rhs == null ? 0 : 1;
			} else if (rhs == null) {
				return -1;
			} else if (Utils.isStringBlank(lhs.getLastPrice())) {
				return Utils.isStringBlank(rhs.getLastPrice()) ? 0 : 1;
			} else if (Utils.isStringBlank(rhs.getLastPrice())) {
				return -1;
			}
			return sign(rhs.getLastPrice(), lhs.getLastPrice());
		}
	}

	/**
	 * Returns the sign of a − b. For example, "12.5" against "9.8" gives 1. A price that fails to
	 * parse leaves the difference at 0, so the pair counts as equal.
	 */
	private int sign(String a, String b) {
		float x = 0.0f;
		try {
			x = Float.parseFloat(a) - Float.parseFloat(b);
		} catch (Exception e) {
			Log.e("QLPC", e.toString());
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
