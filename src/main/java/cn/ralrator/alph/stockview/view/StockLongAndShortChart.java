/*
 * Draws one indicator panel below the K-line chart from eight index-aligned string lists, with the
 * newest entry first. setData, insertDataLeft and insertDataRight fill the lists through insert,
 * which keeps all eight the same length and trims them to KLineShowEntity's date count. onDraw
 * takes the visible window and slot width from KLineShowEntity and scales every visible value into
 * the plot under the title strip. It then draws bars, signal marks or two lines according to
 * chartType, and finally the title row for the index selected through KLineCurrentEntity.
 */
package cn.ralrator.alph.stockview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.customview.stockview.StockUtils;
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity;
import cn.ralrator.alph.stockview.bean.KLineShowEntity;
import cn.ralrator.alph.stockview.response.StockIndexAllModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * K线下方的指标副图，与 KChartView 同步：数据按最新在前排列，显示哪一段、每根宽度都取自
 * KChartView 的 KLineShowEntity，长按时十字线位置取自 KLineCurrentEntity。
 * 按指标类型画图：1–9 为 MA5 柱和 MA4/MA8 线（7–9 以1为0轴），11 为强弱双线，
 * 10 为多空波段，14 为信号三角，12 为按 mark 着色的柱子，其他类型画 MA 线。
 */
public class StockLongAndShortChart extends View {

    /**
     * Horizontal padding on both sides of the plot; the title strip of titleHeight sits above it.
     */
    private final int leftDistance = Utils.dip2px(8);
    private final int rightDistance = Utils.dip2px(8);
    private final int titleHeight = Utils.dip2px(18);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Parallel series: entry i of every list belongs to entry i of tradeDates, and index 0 is the
     * newest. Missing values are stored as empty strings, which value reads as 0.
     */
    private final List<String> tradeDates = new ArrayList<>();
    private final List<String> strValue = new ArrayList<>();
    private final List<String> mark = new ArrayList<>();
    private final List<String> ma4 = new ArrayList<>();
    private final List<String> ma5 = new ArrayList<>();
    private final List<String> ma8 = new ArrayList<>();
    private final List<String> xList = new ArrayList<>();
    private final List<String> yList = new ArrayList<>();

    private String chartType = "";
    private String chartName = "";
    /**
     * 1 by default; 0 or 2 make drawTitle show a red label on the right of the title row.
     */
    private int mHasRight = 1;
    private String mUrl;
    private String webTitle;
    private String contractUrl;
    private String protocolUrl;
    private boolean openLabelList;
    private boolean showDetails;
    private KLineCurrentEntity kLineCurrentEntity;
    private KLineShowEntity kLineShowEntity;

    public StockLongAndShortChart(Context context) {
        this(context, null);
    }

    public StockLongAndShortChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(Utils.dip2px(10));
    }

    public void setData(List<String> dates, StockIndexAllModel model) {
        // Every series is emptied even when model is null, in which case the descriptive fields
        // keep the values from the previous call.
        for (List<String> list : allLists()) list.clear();
        if (model != null) {
            chartType = model.getIndexType();
            chartName = model.getName();
            mHasRight = model.getHasRight();
            mUrl = model.getUrl();
            webTitle = model.getWebTitle();
            contractUrl = model.getContractUrl();
            protocolUrl = model.getProtocolUrl();
        }
        insert(dates, model, false);
    }

    /**
     * 向左加载的更早数据接在末尾；超出主图保留的条数时从最新一端裁掉
     */
    public void insertDataLeft(List<String> dates, StockIndexAllModel model) {
        insert(dates, model, false);
    }

    /**
     * 新数据插在前面；超出主图保留的条数时从最早一端裁掉
     */
    public void insertDataRight(List<String> dates, StockIndexAllModel model) {
        insert(dates, model, true);
    }

    private List<List<String>> allLists() {
        List<List<String>> lists = new ArrayList<>();
        lists.add(tradeDates);
        lists.add(strValue);
        lists.add(mark);
        lists.add(ma4);
        lists.add(ma5);
        lists.add(ma8);
        lists.add(xList);
        lists.add(yList);
        return lists;
    }

    /**
     * Adds exactly dates.size() entries to each of the eight lists and trims each to the same
     * limit, which keeps them index-aligned. A null or empty dates list changes nothing but still
     * triggers a redraw.
     */
    private void insert(List<String> dates, StockIndexAllModel model, boolean atFront) {
        if (dates == null || dates.isEmpty()) {
            postInvalidate();
            return;
        }
        // The source order must match allLists: dates, strValue, mark, ma4, ma5, ma8, xList,
        // yList.
        List<List<String>> sources = new ArrayList<>();
        sources.add(dates);
        sources.add(model == null ? null : model.getStrValue());
        sources.add(model == null ? null : model.getMark());
        sources.add(model == null ? null : model.getMa4());
        sources.add(model == null ? null : model.getMa5());
        sources.add(model == null ? null : model.getMa8());
        sources.add(model == null ? null : model.getXlist());
        sources.add(model == null ? null : model.getYlist());
        List<List<String>> targets = allLists();
        for (int s = 0; s < targets.size(); s++) {
            List<String> target = targets.get(s);
            List<String> source = new ArrayList<>();
            for (int i = 0; i < dates.size(); i++) {
                List<String> from = sources.get(s);
                // A missing series, or one shorter than dates, is padded with empty strings.
                // Entries beyond dates.size() are dropped.
                source.add(from != null && i < from.size() ? from.get(i) : "");
            }
            target.addAll(atFront ? 0 : target.size(), source);
            // Without a positive date count from KLineShowEntity, nothing is trimmed. Example:
            // with keep 100 and 90 stored, appending 20 at the end gives 110, so the first 10 (the
            // newest) are removed. Inserting at the front instead drops the last 10 (the oldest).
            int keep = kLineShowEntity == null || kLineShowEntity.getDateCount() <= 0 ? target.size() : kLineShowEntity.getDateCount();
            if (target.size() > keep) {
                if (atFront) {
                    target.subList(keep, target.size()).clear();
                } else {
                    target.subList(0, target.size() - keep).clear();
                }
            }
        }
        postInvalidate();
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        postInvalidate();
    }

    public void setkLineCurrentEntity(KLineCurrentEntity kLineCurrentEntity) {
        this.kLineCurrentEntity = kLineCurrentEntity;
        postInvalidate();
    }

    public void setkLineShowEntity(KLineShowEntity kLineShowEntity) {
        this.kLineShowEntity = kLineShowEntity;
        postInvalidate();
    }

    public void setOpenLabelList(boolean openLabelList) {
        this.openLabelList = openLabelList;
        postInvalidate();
    }

    public int getmHasRight() {
        return mHasRight;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getChartType() {
        return chartType;
    }

    /**
     * An out-of-range index, empty text or unparsable text all count as 0, so gaps draw on the
     * zero line.
     */
    private static float value(List<String> list, int index) {
        if (index < 0 || index >= list.size() || TextUtils.isEmpty(list.get(index))) return 0f;
        try {
            return Float.parseFloat(list.get(index));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private boolean isMaType() {
        switch (chartType == null ? "" : chartType) {
            case "1": case "2": case "3": case "4": case "5": case "6": case "7": case "8": case "9":
                return true;
            default:
                return false;
        }
    }

    /**
     * For types 7 to 9 the series are shifted down by 1, so that a value of 1 lands on the zero
     * axis.
     */
    private float offset() {
        return "7".equals(chartType) || "8".equals(chartType) || "9".equals(chartType) ? 1f : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The plot runs from under the title strip to the last pixel row, and its width excludes
        // both side paddings.
        float top = titleHeight, bottom = getHeight() - 1;
        float width = getWidth() - leftDistance - rightDistance;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(StockUtils.DEFAULT_BORDER_COLOR);
        canvas.drawRect(leftDistance, top, leftDistance + width, bottom, mPaint);

        int dataSize = tradeDates.size();
        // Uses 60 slots when no positive showNum is given. start is the newest visible index and
        // defaults to 0.
        int showNum = kLineShowEntity != null && kLineShowEntity.getShowNum() != null && kLineShowEntity.getShowNum() > 0
                ? kLineShowEntity.getShowNum() : 60;
        int start = kLineShowEntity != null && kLineShowEntity.getMDataStartIndex() != null ? kLineShowEntity.getMDataStartIndex() : 0;
        float candleWidth = width / showNum;
        int end = Math.min(dataSize, start + showNum);

        // max and min begin at 0, so zero always lies inside the range. A start past the data
        // leaves end no larger than start, and nothing is plotted.
        float max = 0, min = 0;
        for (int index = start; index < end; index++) {
            for (List<String> list : new List[]{strValue, ma4, ma5, ma8, xList, yList}) {
                float v = value(list, index) - (list == strValue ? 0 : offset());
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
        }
        // Example: visible values of 3 and -1 give half = 3 and a range of -3 to 3. If every value
        // is 0, the range becomes -1 to 1. A non-symmetric range with max equal to min can only be
        // all zeros, and it is widened to 0 to 1.
        boolean symmetric = isMaType() || "10".equals(chartType) || "14".equals(chartType) || min < 0;
        if (symmetric) {
            float half = Math.max(Math.abs(max), Math.abs(min));
            max = half == 0 ? 1 : half;
            min = -max;
        } else if (max == min) {
            max = min + 1;
        }
        // Leaves 2 px free at the top and bottom. Example: top 18, bottom 117 and a range of -3 to
        // 3 give a rate of 95/6 ≈ 15.8, and zeroY = 115 - 3 × 15.8 ≈ 67.5, halfway between 20 and
        // 115.
        float rate = (bottom - top - 4) / (max - min);
        float zeroY = bottom - 2 - (0 - min) * rate;
        if (symmetric) {
            canvas.drawLine(leftDistance, zeroY, leftDistance + width, zeroY, mPaint);
        }

        Path line1 = new Path(), line2 = new Path();
        boolean firstPoint = true;
        for (int i = 0; i < end - start; i++) {
            int index = start + i;
            // i = 0 is the newest visible entry. With fewer entries than slots, the data is packed
            // from the left with the newest rightmost: 3 entries in 60 slots put i = 0 in slot 2
            // and i = 2 in slot 0. Otherwise the newest sits at the right edge and older entries
            // step left.
            float left = dataSize < showNum ? leftDistance + (dataSize - i - 1) * candleWidth
                    : leftDistance + width - (i + 1) * candleWidth;
            float center = left + candleWidth / 2;
            float barLeft = left + candleWidth / 8, barRight = left + candleWidth - candleWidth / 8;
            if (isMaType()) {
                // ma5 is the bar, red above zero and green at or below it; ma4 and ma8 become the
                // two line paths.
                float bar = value(ma5, index) - offset();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(bar > 0 ? StockUtils.RED_COLOR : StockUtils.GREEN_COLOR);
                canvas.drawRect(barLeft, Math.min(zeroY, zeroY - bar * rate), barRight, Math.max(zeroY, zeroY - bar * rate), mPaint);
                addPoint(line1, firstPoint, center, zeroY - (value(ma4, index) - offset()) * rate);
                addPoint(line2, firstPoint, center, zeroY - (value(ma8, index) - offset()) * rate);
            } else if ("11".equals(chartType)) {
                addPoint(line1, firstPoint, center, zeroY - value(xList, index) * rate);
                addPoint(line2, firstPoint, center, zeroY - value(yList, index) * rate);
            } else if ("10".equals(chartType) || "14".equals(chartType)) {
                float signal = value(strValue, index);
                if (signal != 0) {
                    // The mark reaches 60% of the distance from the zero line to the top, upward
                    // for a positive signal and mirrored downward for a negative one. A zero
                    // signal draws nothing.
                    float peak = zeroY - Math.signum(signal) * (zeroY - top) * 0.6f;
                    mPaint.setColor(signal > 0 ? StockUtils.RED_COLOR : StockUtils.GREEN_COLOR);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(2);
                    Path path = new Path();
                    // Type 14 draws a tent from both slot edges on the zero line up to the peak.
                    // Type 10 draws a flat stroke across the slot at peak height.
                    if ("14".equals(chartType)) {
                        path.moveTo(left, zeroY);
                        path.lineTo(center, peak);
                        path.lineTo(left + candleWidth, zeroY);
                    } else {
                        path.moveTo(left, peak);
                        path.lineTo(left + candleWidth, peak);
                    }
                    canvas.drawPath(path, mPaint);
                    mPaint.setStrokeWidth(1);
                }
            } else if ("12".equals(chartType) || ma4.isEmpty() && !strValue.isEmpty()) {
                float bar = value(strValue, index);
                boolean green = "0".equals(index < mark.size() ? mark.get(index) : "");
                mPaint.setStyle(green ? Paint.Style.FILL : Paint.Style.STROKE);
                mPaint.setColor(green ? StockUtils.GREEN_COLOR : StockUtils.RED_COLOR);
                canvas.drawRect(barLeft, Math.min(zeroY, zeroY - bar * rate), barRight, Math.max(zeroY, zeroY - bar * rate), mPaint);
            } else {
                // The remaining types draw ma4 and ma8 as lines without the 1-offset.
                addPoint(line1, firstPoint, center, zeroY - value(ma4, index) * rate);
                addPoint(line2, firstPoint, center, zeroY - value(ma8, index) * rate);
            }
            firstPoint = false;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.dip2px(1));
        mPaint.setColor(StockUtils.MA10_LINE_COLOR);
        // Paths that received no points draw nothing. line1 always uses the MA10 colour and line2
        // the MA30 colour.
        canvas.drawPath(line1, mPaint);
        mPaint.setColor(StockUtils.MA30_LINE_COLOR);
        canvas.drawPath(line2, mPaint);
        mPaint.setStrokeWidth(1);

        // Without an active long-press, the title shows values for start, the newest visible
        // entry.
        int selected = showDetails && kLineCurrentEntity != null ? kLineCurrentEntity.getSelectIndex() : start;
        if (showDetails && kLineCurrentEntity != null && kLineCurrentEntity.getStartX() != null) {
            mPaint.setColor(0x96000000);
            canvas.drawLine(kLineCurrentEntity.getStartX(), top, kLineCurrentEntity.getStartX(), bottom, mPaint);
        }
        drawTitle(canvas, selected);
    }

    private static void addPoint(Path path, boolean first, float x, float y) {
        if (first) path.moveTo(x, y); else path.lineTo(x, y);
    }

    private void drawTitle(Canvas canvas, int index) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically in the title strip. For example, ascent -10 and descent 3 in
        // an 18 px strip give a baseline of 9 + 3.5 = 12.5.
        float baseline = titleHeight / 2f - (fm.ascent + fm.descent) / 2;
        float x = leftDistance;
        mTextPaint.setColor(0xFF333333);
        String title = (chartName == null ? "" : chartName) + (openLabelList ? " ▲" : " ▼");
        canvas.drawText(title, x, baseline, mTextPaint);
        x += mTextPaint.measureText(title) + Utils.dip2px(8);
        if (index >= 0 && index < tradeDates.size()) {
            String first, second;
            // Line-style charts show two values: xList and yList for type 11, ma4 and ma8
            // otherwise. Both are unshifted and formatted by num2formate2. Other charts show the
            // raw strValue text.
            if (isMaType() || "11".equals(chartType) || !ma4.isEmpty()) {
                List<String> a = "11".equals(chartType) ? xList : ma4, b = "11".equals(chartType) ? yList : ma8;
                first = CowboyMathUtil.num2formate2(value(a, index), 2);
                second = CowboyMathUtil.num2formate2(value(b, index), 2);
                mTextPaint.setColor(StockUtils.MA10_LINE_COLOR);
                canvas.drawText(first, x, baseline, mTextPaint);
                x += mTextPaint.measureText(first) + Utils.dip2px(8);
                mTextPaint.setColor(StockUtils.MA30_LINE_COLOR);
                canvas.drawText(second, x, baseline, mTextPaint);
            } else if (index < strValue.size()) {
                mTextPaint.setColor(StockUtils.STOCK_TEXT_COLOR);
                canvas.drawText(strValue.get(index), x, baseline, mTextPaint);
            }
        }
        if (mHasRight == 0 || mHasRight == 2) {
            String lock = mHasRight == 0 ? "开通权限" : "解锁";
            mTextPaint.setColor(StockUtils.RED_COLOR);
            // The lock label is right-aligned 50 dp short of the right padding, which leaves room
            // for the final label at the far right.
            canvas.drawText(lock, getWidth() - rightDistance - Utils.dip2px(50) - mTextPaint.measureText(lock), baseline, mTextPaint);
        }
        mTextPaint.setColor(StockUtils.STOCK_VALUE_TEXT_COLOR);
        canvas.drawText("说明", getWidth() - rightDistance - mTextPaint.measureText("说明"), baseline, mTextPaint);
    }
}
