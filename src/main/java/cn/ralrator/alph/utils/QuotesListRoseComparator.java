/*
 * Orders StockListModel items by their rank value string, parsed as a float. The order is
 * ascending when sortType equals up and descending for any other value. Null items and blank rank
 * values go to the front in ascending order and to the back otherwise.
 */
package cn.ralrator.alph.utils;

import android.util.Log;

import cn.ralrator.alph.model.StockListModel;

import java.util.Comparator;

/**
 * 自定义涨幅排序
 * 
 */
public class QuotesListRoseComparator implements Comparator<StockListModel> {
	
    /**
     * Read on every compare call; only 1 selects ascending, so 2 or any other number gives
     * descending.
     */
    public int sortType;
	
	public final static int up   = 1;
	public final static int down = 2;
	
	public QuotesListRoseComparator(int sortType) {
		this.sortType = sortType;
	}

	@Override
	public int compare(StockListModel lhs, StockListModel rhs) {
		if(sortType == up) {
			// up
			if (lhs == null) {
				return rhs == null ? 0 : -1;
			} else if (rhs == null) {
				return 1;
			} else {
				if (Utils.isStringBlank(lhs.getRankValue())) {
					return Utils.isStringBlank(rhs.getRankValue()) ? 0 : -1;
				} else if (Utils.isStringBlank(rhs.getRankValue())) {
					return 1;
				} else {
					// Stays 0 if either string fails to parse, so that pair compares as equal;
					// e.g. "1.5" against "2.0" gives -0.5 and returns -1.
					float x = 0.0f;
					try {
						x = Float.parseFloat(lhs.getRankValue())
								- Float.parseFloat(rhs.getRankValue());
					} catch(Exception e) {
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
				return rhs == null ? 0 : 1;
			} else if (rhs == null) {
				return -1;
			} else {
				if (Utils.isStringBlank(lhs.getRankValue())) {
					return Utils.isStringBlank(rhs.getRankValue()) ? 0 : 1;
				} else if (Utils.isStringBlank(rhs.getRankValue())) {
					return -1;
				} else {
					float x = 0.0f;
					try {
						x = Float.parseFloat(rhs.getRankValue())
								- Float.parseFloat(lhs.getRankValue());
					} catch(Exception e) {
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
