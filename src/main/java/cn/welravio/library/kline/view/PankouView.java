/*
 * Builds an order-book grid whose cells are created once in the constructor and kept in three
 * arrays indexed by row, so setData only changes text and color. Row labels come from the index: i
 * below 5 gives 卖(5-i), otherwise 买(i-4), so row 0 is 卖5 and row 5 is 买1.
 */
package cn.welravio.library.kline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.customview.stockview.StockUtils;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

/**
 * 五档盘口：前五行为卖5..卖1，后五行为买1..买5，每行"价格|成交量"，价格按昨收着色
 */
public class PankouView extends LinearLayout {

    private static final int ROWS = 10;
    private final TextView[] names = new TextView[ROWS];
    private final TextView[] prices = new TextView[ROWS];
    private final TextView[] volumes = new TextView[ROWS];

    public PankouView(Context context) {
        this(context, null);
    }

    public PankouView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < ROWS; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            names[i] = cell(context, i < 5 ? "卖" + (5 - i) : "买" + (i - 4), Gravity.START);
            prices[i] = cell(context, "--", Gravity.CENTER);
            volumes[i] = cell(context, "--", Gravity.END);
            row.addView(names[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(prices[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
            row.addView(volumes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
            // Zero height with weight 1 splits the view's height equally across the rows. Row 5
            // also gets a top margin that separates sells from buys.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
            if (i == 5) lp.topMargin = Utils.dip2px(6);
            addView(row, lp);
        }
    }

    private TextView cell(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setTextSize(11);
        tv.setTextColor(StockUtils.STOCK_TEXT_COLOR);
        tv.setGravity(gravity);
        tv.setSingleLine();
        tv.setText(text);
        return tv;
    }

    public void setData(ArrayList<String[]> list, float preClose) {
        // List entries beyond ten are ignored. Missing, null or short entries leave that row's
        // previous text and color.
        for (int i = 0; i < ROWS && i < list.size(); i++) {
            String[] item = list.get(i);
            if (item == null || item.length < 2) continue;
            float price = Float.parseFloat(item[0]);
            prices[i].setTextColor(price > preClose ? StockUtils.RED_COLOR
                    : price == preClose || price == 0 ? StockUtils.STOCK_TEXT_COLOR : StockUtils.GREEN_COLOR);
            prices[i].setText(CowboyMathUtil.num2StockQuoDisplayStr(item[0], 2));
            // Volume is cut at the first dot, so 1200.00 shows as 1200 with no rounding.
            volumes[i].setText(item[1].split("\\.")[0]);
        }
    }
}
