/*
 * Builds ring slices from either ratio strings or lock-volume-rate strings, one slice per list
 * item in list order, then passes fixed titles to RingView. colors() gives the first five items
 * distinct colors, and every later item gets the last, grey entry.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.model.F10StockModel;
import cn.ralrator.alph.model.StkLockObjList;

import java.util.ArrayList;

/**
 * 占比环形图：主营收入构成（setNumList）或增发对象占比（setIncreaseList）。
 * 前五段颜色与列表前的圆点一致（黄、蓝、绿、紫、红），其余为灰。
 */
public class RevenueCircle extends RingView {

    private static final int[] COLORS = {0xFFFFBA00, 0xFF3B97F2, 0xFF27BD6B, 0xFF9B59E8, 0xFFFF413F, 0xFFBBBBBB};

    public RevenueCircle(Context context) {
        super(context);
    }

    public RevenueCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param type 1 主营行业，2 主营产品，3 地区
     */
    public void setNumList(ArrayList<F10StockModel> list, String type) {
        float[] values = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = BarLineView.parse(list.get(i).getRatio());
        }
        // Type "2" and type "3" pick their titles; any other value, including null, falls back to
        // 主营行业.
        setSlices(values, colors(list.size()), "2".equals(type) ? "主营产品" : "3".equals(type) ? "地区" : "主营行业", "收入占比");
    }

    public void setIncreaseList(ArrayList<StkLockObjList> list) {
        float[] values = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = BarLineView.parse(list.get(i).getLockVolRate());
        }
        setSlices(values, colors(list.size()), "增发对象", "认购占比");
    }

    private static int[] colors(int size) {
        // At least one entry, even for an empty list. Example: size 8 gives five distinct colors
        // for indices 0 to 4, then grey for 5 to 7.
        int[] colors = new int[Math.max(1, size)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = COLORS[Math.min(i, COLORS.length - 1)];
        }
        return colors;
    }
}
