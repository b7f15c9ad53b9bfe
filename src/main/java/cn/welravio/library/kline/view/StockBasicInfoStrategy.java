/*
 * Builds a two-row header plus a free-text block in the constructor: a quote row with name, price
 * and change, a strategy row with title, description and date, and then the multi-line info text.
 * setData fills the quote only when at least five quote fields are given, and fills the strategy
 * only when strategyVo is non-null. Otherwise those views keep their earlier text. The quote color
 * follows the change amount, and the description color follows the strategy type code.
 */
package cn.welravio.library.kline.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.customview.stockview.StockUtils;
import cn.welravio.library.kline.bean.StrategyInfo;

import java.util.List;

/**
 * 策略页头部：股票名称代码、现价涨跌，下面是当前策略（建仓/加仓/减仓/空仓按颜色区分）、日期和说明
 */
public class StockBasicInfoStrategy extends LinearLayout {

    private final TextView nameView, priceView, changeView;
    private final TextView strategyTitleView, strategyView, strategyDateView, strategyInfoView;

    public StockBasicInfoStrategy(Context context) {
        this(context, null);
    }

    public StockBasicInfoStrategy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout quote = new LinearLayout(context);
        quote.setGravity(Gravity.CENTER_VERTICAL);
        nameView = text(context, 15, 0xFF333333);
        priceView = text(context, 18, StockUtils.STOCK_TEXT_COLOR);
        changeView = text(context, 12, StockUtils.STOCK_TEXT_COLOR);
        // The name takes the remaining width, so price and change sit at the right end of the row.
        quote.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        quote.addView(priceView);
        quote.addView(changeView);
        addView(quote);

        LinearLayout strategy = new LinearLayout(context);
        strategy.setGravity(Gravity.CENTER_VERTICAL);
        strategy.setPadding(0, 12, 0, 0);
        strategyTitleView = text(context, 13, StockUtils.STOCK_VALUE_TEXT_COLOR);
        strategyView = text(context, 15, 0xFF333333);
        strategyDateView = text(context, 12, StockUtils.STOCK_VALUE_TEXT_COLOR);
        strategy.addView(strategyTitleView);
        strategy.addView(strategyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        strategy.addView(strategyDateView);
        addView(strategy);

        strategyInfoView = text(context, 12, StockUtils.STOCK_TEXT_COLOR);
        // text() makes every view single-line, so the info view turns that off again to let long
        // notes wrap.
        strategyInfoView.setSingleLine(false);
        strategyInfoView.setPadding(0, 8, 0, 0);
        addView(strategyInfoView);
    }

    private TextView text(Context context, int size, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(size);
        tv.setTextColor(color);
        tv.setSingleLine();
        // A right padding of 16 pixels spaces out views placed side by side in a row.
        tv.setPadding(0, 0, 16, 0);
        return tv;
    }

    /**
     * @param expMinData 行情：名称、代码、现价、涨跌额、涨跌幅
     * @param version    "4" 短线策略，"6" 钻石顶底
     */
    public void setData(List<String> expMinData, StrategyInfo strategyVo, String version) {
        if (expMinData != null && expMinData.size() >= 5) {
            nameView.setText(expMinData.get(0) + "(" + expMinData.get(1) + ")");
            int color;
            try {
                // The color comes from field 3, the change amount. If that throws
                // NumberFormatException, both price and change use the plain text color.
                color = StockUtils.getColorByStockPxChange(expMinData.get(3));
            } catch (NumberFormatException e) {
                color = StockUtils.STOCK_TEXT_COLOR;
            }
            priceView.setText(expMinData.get(2));
            priceView.setTextColor(color);
            changeView.setText(expMinData.get(3) + "  " + expMinData.get(4));
            changeView.setTextColor(color);
        }
        // Any version other than "6", including null, gets the short-term title.
        strategyTitleView.setText("6".equals(version) ? "钻石策略：" : "短线策略：");
        if (strategyVo != null) {
            strategyView.setText(strategyVo.getStrategyDesc());
            strategyView.setTextColor(strategyColor(strategyVo.getStrategyType()));
            strategyDateView.setText(strategyVo.getStrategyDate());
            String info = strategyVo.getStrategyInfo();
            if (!TextUtils.isEmpty(strategyVo.getStrategySubDesc())) {
                // The sub-description is appended on a new line, or used alone when the main info
                // is empty.
                info = TextUtils.isEmpty(info) ? strategyVo.getStrategySubDesc() : info + "\n" + strategyVo.getStrategySubDesc();
            }
            strategyInfoView.setText(info);
        }
    }

    /**
     * Codes "1" to "4" map to the four position colors. Anything else, including null, falls back
     * to 0xFF333333.
     */
    private static int strategyColor(String type) {
        if ("1".equals(type)) return StockUtils.TAKE_POSITION_COLOR;
        if ("2".equals(type)) return StockUtils.ADD_POSITION_COLOR;
        if ("3".equals(type)) return StockUtils.REDUCE_POSITION_COLOR;
        if ("4".equals(type)) return StockUtils.SHORT_POSITION_COLOR;
        return 0xFF333333;
    }
}
