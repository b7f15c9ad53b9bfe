/*
 * Fills the inherited info rows for the minute selected on the intraday chart, passing five
 * labels, five values and five colours as parallel arrays to show; the time row carries an empty
 * value and colour 0.
 */
package cn.welravio.library.kline.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.stockview.bean.KLineCurrentEntity;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.customview.stockview.StockUtils;

/**
 * 分时图长按时显示所选分钟的时间、价格、涨跌额、涨跌幅和成交量
 */
public class TimeInfoView extends KLineInfoView {

    public TimeInfoView(Context context) {
        super(context);
    }

    public TimeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(KLineCurrentEntity entity) {
        // One colour, chosen by priceColor from the change compared with 0, is shared by the
        // price, change and rate rows.
        int color = priceColor(entity.getFluctuate(), 0);
        show(new String[]{entity.getStockInfoTime(), "价", "涨跌", "幅", "量"},
                new String[]{"",
                        CowboyMathUtil.num2formate2(entity.getNowPrice(), 2),
                        CowboyMathUtil.num2formate2(entity.getFluctuate(), 2),
                        rate(entity.getFluctuateRate()),
                        entity.getTurnOver() == null ? volume(entity.getTurnVolume()) : entity.getTurnOver()},
                new int[]{0, color, color, color, StockUtils.STOCK_TEXT_COLOR});
    }
}
