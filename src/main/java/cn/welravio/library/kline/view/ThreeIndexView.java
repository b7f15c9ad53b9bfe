/*
 * Builds a horizontal row of three equal-width cells, each a rounded light-grey panel that stacks
 * a name, a price and a change line. The constructor creates all cells and their click listeners
 * once. setData fills the cells from the first three list entries and colours the price and change
 * lines from the change value. The list is kept in mStocks, so a later click reads whatever list
 * was set last and passes that stock and its cell index to the registered listener.
 */
package cn.welravio.library.kline.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.customview.stockview.StockUtils;
import cn.ralrator.alph.utils.Utils;
import cn.welravio.library.kline.bean.Stock;

import java.util.List;

/**
 * 三大指数：每格显示名称、现价、涨跌额和涨跌幅，按涨跌着色，点击回调该指数和位置
 */
public class ThreeIndexView extends LinearLayout {

    /**
     * The three TextView arrays are indexed by cell position, and setData reaches cell i through
     * getChildAt(i), so the cells must stay this view's only children, added in order.
     */
    private static final int COUNT = 3;
    private final TextView[] nameViews = new TextView[COUNT];
    private final TextView[] priceViews = new TextView[COUNT];
    private final TextView[] changeViews = new TextView[COUNT];
    private List<Stock> mStocks;
    private OnIndexItemClickListener mOnIndexItemClickListener;

    public ThreeIndexView(Context context) {
        this(context, null);
    }

    public ThreeIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each cell gets this margin on both sides, so neighbouring cells sit 8dp apart while the
        // outer edges get 4dp.
        int margin = Utils.dip2px(4);
        for (int i = 0; i < COUNT; i++) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, Utils.dip2px(8), 0, Utils.dip2px(8));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFF8F8F8);
            bg.setCornerRadius(Utils.dip2px(4));
            item.setBackground(bg);
            nameViews[i] = text(context, 13, 0xFF333333);
            priceViews[i] = text(context, 18, StockUtils.STOCK_TEXT_COLOR);
            changeViews[i] = text(context, 11, StockUtils.STOCK_TEXT_COLOR);
            item.addView(nameViews[i]);
            item.addView(priceViews[i]);
            item.addView(changeViews[i]);
            // Copies the loop index into a final local so each lambda keeps its own cell index.
            final int position = i;
            item.setOnClickListener(v -> {
                // The callback fires only when a listener is set and the current list has an entry
                // at this cell, so a list shorter than three or a null list produces no call.
                if (mOnIndexItemClickListener != null && mStocks != null && position < mStocks.size()) {
                    mOnIndexItemClickListener.onIndexItemClick(mStocks.get(position), position);
                }
            });
            // A zero width with weight 1 splits the row's width evenly across the three cells.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            addView(item, lp);
        }
    }

    /**
     * Creates a centred single-line label; the int size goes through TextView.setTextSize(float),
     * which treats it as sp.
     */
    private TextView text(Context context, int size, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(size);
        tv.setTextColor(color);
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Keeps the caller's list reference for the click listeners. A null list or a short list
     * leaves the later cells hidden.
     */
    public void setData(List<Stock> stocks) {
        mStocks = stocks;
        for (int i = 0; i < COUNT; i++) {
            boolean has = stocks != null && i < stocks.size();
            // INVISIBLE rather than GONE keeps an empty cell's space, so the cells that have data
            // stay one third wide.
            getChildAt(i).setVisibility(has ? VISIBLE : INVISIBLE);
            if (!has) continue;
            Stock stock = stocks.get(i);
            // One string is used both for the colour lookup and for the displayed change, so the
            // two always agree.
            String change = String.valueOf(stock.getPxChg());
            int color;
            try {
                color = StockUtils.getColorByStockPxChange(change);
            } catch (NumberFormatException e) {
                color = StockUtils.STOCK_TEXT_COLOR;
            }
            nameViews[i].setText(stock.getStockName());
            priceViews[i].setText(String.valueOf(stock.getCurrentPrice()));
            priceViews[i].setTextColor(color);
            // The change amount and the ratio share one label, separated by two spaces.
            changeViews[i].setText(change + "  " + stock.getPxChgRatio());
            changeViews[i].setTextColor(color);
        }
    }

    public void setOnIndexItemClickListener(OnIndexItemClickListener listener) {
        this.mOnIndexItemClickListener = listener;
    }

    public interface OnIndexItemClickListener {
        void onIndexItemClick(Stock stock, int position);
    }
}
