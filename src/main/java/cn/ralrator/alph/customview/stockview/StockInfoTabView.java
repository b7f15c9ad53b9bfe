/*
 * Adds nothing to StockTabView beyond its two constructors. It also declares a lower-case
 * onTabChangeListener that only extends OnTabChangeListener.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.util.AttributeSet;

import cn.welravio.library.kline.view.StockTabView;

/**
 * 个股详情的K线周期标签栏，与 StockTabView 相同
 */
public class StockInfoTabView extends StockTabView {

    public StockInfoTabView(Context context) {
        super(context);
    }

    public StockInfoTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onTabChangeListener extends OnTabChangeListener {
    }
}
