/*
 * Parses four percentage strings from a FundFlowsModel into ring slices, in the order given by the
 * getters ZuLiBuyPct, YzBuyPct, YzSellPct, ZuLiSellPct. COLORS lists one color per slice in that
 * order. getZuNetBuy becomes the center title, and unparseable strings become 0, which gives a
 * zero-width slice.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.model.FundFlowsModel;

/**
 * 资金流向环形图：主力流入、游资流入、游资流出、主力流出四段，中间为主力净流入
 */
public class FundFlowCircle extends RingView {

    private static final int[] COLORS = {0xFFE8302F, 0xFFFF8C8B, 0xFF7DD9A4, 0xFF27BD6B};

    public FundFlowCircle(Context context) {
        super(context);
    }

    public FundFlowCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataModel(FundFlowsModel model) {
        float[] values = {
                BarLineView.parse(model.getZuLiBuyPct()), BarLineView.parse(model.getYzBuyPct()),
                BarLineView.parse(model.getYzSellPct()), BarLineView.parse(model.getZuLiSellPct())
        };
        setSlices(values, COLORS, model.getZuNetBuy(), "主力净流入");
    }
}
