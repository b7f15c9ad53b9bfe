/*
 * setTimesList turns raw per-minute entries into a dense list indexed by trading minute, and
 * onDraw derives both the price scale and the volume scale from that list on every frame. Price,
 * average and safe-band values all use one mapping, y = upperBottom - (price - preClose + half) *
 * rate, with half taken from halfRange. Long-press state arrives through setShowDetailInfo.
 * drawDetails picks the minute nearest touchX and reports it to the listener or, if no listener is
 * set, to a hosting StockQuotaActivity. Set serverTime and preClose before setTimesList, which
 * reads both at once.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.activity.StockQuotaActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.model.SafelineModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当日分时图：上部为价格线、均价线和安全区间，价格轴以昨收为中心对称；下部为每分钟成交量。
 * 横轴 9:30–11:30、13:00–15:00 共241个点，服务器时间之前缺失的分钟沿用上一分钟的数据。
 * 长按时画十字线，并把该分钟的数据回调给监听者（横屏时交给 StockQuotaActivity）。
 */
public class TimesView extends View {

    /**
     * Slots 0–120 cover 9:30–11:30 and slots 121–240 cover 13:01–15:00; 11:30 and 13:00 share slot
     * 120.
     */
    private static final int SLOT_COUNT = 241;
    private static final int MORNING_END = 120;
    private final int textSize = Utils.dip2px(10);
    private final int axisHeight = Utils.dip2px(16);
    private final int topDistance = Utils.dip2px(5);
    private final int landscapeMargin = Utils.dip2px(40);
    private final int portraitMargin = Utils.dip2px(8);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final DashPathEffect dashEffect = new DashPathEffect(new float[]{10, 10}, 0);

    private Context mContext;
    private boolean isLandscape;
    private boolean isLongClick;
    private float preClose;
    private float highLimitPx;
    private float lowLimitPx;
    private int serverTime;
    private SafelineModel safeLine;
    private final List<TimesEntity> timesList = new ArrayList<>();
    private boolean showDetails;
    private float touchX, touchY;
    private OnSendDetailListener onSendDetailListener;

    public TimesView(Context context) {
        this(context, null);
    }

    public TimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mTextPaint.setTextSize(textSize);
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public void setHighLimitPx(float highLimitPx) {
        this.highLimitPx = highLimitPx;
    }

    public void setLowLimitPx(float lowLimitPx) {
        this.lowLimitPx = lowLimitPx;
    }

    /**
     * @param serverTime HHMM，例如 1435
     */
    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public void setSafeLineData(SafelineModel safeLine) {
        this.safeLine = safeLine;
        postInvalidate();
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    public void setOnSendDetailListener(OnSendDetailListener onSendDetailListener) {
        this.onSendDetailListener = onSendDetailListener;
    }

    /**
     * 按分钟排好位置：缺失的分钟（不晚于服务器时间或最后一条数据）沿用上一分钟
     */
    public void setTimesList(List<TimesEntity> list) {
        TimesEntity[] slots = new TimesEntity[SLOT_COUNT];
        // lastSlot starts at the server time's slot, so minutes up to now are filled even when the
        // newest entries are missing. A serverTime of 0 maps to -1, which leaves the data alone to
        // decide.
        int lastSlot = slotOf(String.valueOf(serverTime));
        for (TimesEntity entity : list) {
            int slot = slotOf(entity.getDate());
            if (slot >= 0) {
                // A later entry for the same minute overwrites an earlier one. Entries whose date
                // cannot be parsed or is before 9:30 are dropped.
                slots[slot] = entity;
                lastSlot = Math.max(lastSlot, slot);
            }
        }
        timesList.clear();
        TimesEntity previous = null;
        // previous is seeded with the first real entry, so minutes before the first trade get
        // copies of it instead of being left out.
        for (int i = 0; previous == null && i <= lastSlot; i++) previous = slots[i];
        for (int i = 0; i <= lastSlot; i++) {
            if (slots[i] != null) {
                previous = slots[i];
            } else if (previous != null) {
                // A fresh copy is made for each gap so each keeps its own date. Copies carry the
                // previous minute's prices with zero volume, so filled minutes draw no volume bar.
                previous = new TimesEntity(previous);
                previous.setDate(timeOfSlot(i));
                previous.setVolume(0);
            }
            if (previous != null) timesList.add(previous);
        }
        if (onSendDetailListener != null && !timesList.isEmpty()) {
            // The average reported is that of the last filled minute, which may be a copy of an
            // earlier one.
            onSendDetailListener.onSendAvg(String.valueOf(timesList.get(timesList.size() - 1).getAvgPrice()), preClose);
        }
        postInvalidate();
    }

    private static int slotOf(String hhmm) {
        int time;
        try {
            time = Integer.parseInt(hhmm.replace(":", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
        // Converts HHMM to minutes since midnight. For example, 1435 gives 14*60+35 = 875, which
        // maps to slot 120 + 875 - 780 = 215. Lunch-break minutes map to slot 120 and anything
        // after 15:00 maps to 240.
        int minutes = time / 100 * 60 + time % 100;
        if (minutes < 570) return -1;
        if (minutes <= 690) return minutes - 570;
        if (minutes < 780) return MORNING_END;
        return Math.min(SLOT_COUNT - 1, MORNING_END + minutes - 780);
    }

    private static String timeOfSlot(int slot) {
        // Inverse of slotOf. Morning results have three digits, so slot 0 gives "930" and slot 215
        // gives "1435"; slot 120 always comes back as "1130".
        int minutes = slot <= MORNING_END ? 570 + slot : 780 + slot - MORNING_END;
        return String.valueOf(minutes / 60 * 100 + minutes % 60);
    }

    public void setShowDetailInfo(float touchX, float touchY, boolean showDetails) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.showDetails = showDetails;
        // Hiding also clears the outside detail display: the listener is notified if present,
        // otherwise the hosting activity is.
        if (!showDetails) {
            if (onSendDetailListener != null) {
                onSendDetailListener.onHideDetail();
            } else if (mContext instanceof StockQuotaActivity) {
                ((StockQuotaActivity) mContext).hideLongPressLayout();
            }
        }
        postInvalidate();
    }

    /**
     * Half the price axis: the largest distance of any price or average from preClose, capped by
     * the farther price limit when both limits are set, which keeps the axis symmetric around
     * preClose. With no movement it falls back to 1% of preClose, at least 0.01, so rate never
     * divides by zero.
     */
    private float halfRange() {
        float half = 0;
        for (TimesEntity entity : timesList) {
            half = Math.max(half, Math.abs(entity.getNowPrice() - preClose));
            half = Math.max(half, (float) Math.abs(entity.getAvgPrice() - preClose));
        }
        if (highLimitPx > 0 && lowLimitPx > 0) {
            half = Math.min(half, Math.max(highLimitPx - preClose, preClose - lowLimitPx));
        }
        return half > 0 ? half : Math.max(preClose * 0.01f, 0.01f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float margin = isLandscape ? landscapeMargin : portraitMargin;
        float left = margin, right = getWidth() - margin;
        float height = getHeight() - topDistance;
        // The volume pane gets a quarter of what remains after the axis strip. For example, a
        // height of 400 with a 16px strip gives lowerHeight 96, the price pane ends at 288 and
        // volume starts at 304.
        float lowerHeight = (height - axisHeight) / 4;
        float upperTop = topDistance, upperBottom = height - axisHeight - lowerHeight;
        float lowerTop = upperBottom + axisHeight, lowerBottom = getHeight() - 1;
        float slotWidth = (right - left) / (SLOT_COUNT - 1);
        float half = halfRange();
        // Pixels per price unit. With preClose 10, half 0.5 and a 200px price pane, rate is 200,
        // so a price of 10.25 sits 50px above the middle line.
        float rate = (upperBottom - upperTop) / (half * 2);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setPathEffect(null);
        mPaint.setColor(StockUtils.DEFAULT_BORDER_COLOR);
        canvas.drawRect(left, upperTop, right, upperBottom, mPaint);
        canvas.drawRect(left, lowerTop, right, lowerBottom, mPaint);
        for (int i = 1; i < 4; i++) {
            float y = upperTop + (upperBottom - upperTop) * i / 4;
            float x = left + (right - left) * i / 4;
            canvas.drawLine(left, y, right, y, mPaint);
            canvas.drawLine(x, upperTop, x, upperBottom, mPaint);
            canvas.drawLine(x, lowerTop, x, lowerBottom, mPaint);
        }
        mPaint.setColor(StockUtils.MIDDLE_LINE_COLOR);
        mPaint.setPathEffect(dashEffect);
        float middle = (upperTop + upperBottom) / 2;
        canvas.drawLine(left, middle, right, middle, mPaint);
        mPaint.setPathEffect(null);

        if (safeLine != null) {
            float up = BarLineView.parse(safeLine.getSaveUpLine());
            float down = BarLineView.parse(safeLine.getSaveDownLine());
            if (up > 0 && down > 0) {
                // Band edges are clamped to the price pane. The band is skipped when the clamped
                // bottom is not below the top, for example when both lines lie above the visible
                // range.
                float top = Math.max(upperTop, upperBottom - (up - preClose + half) * rate);
                float bottom = Math.min(upperBottom, upperBottom - (down - preClose + half) * rate);
                if (bottom > top) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(StockUtils.STOCK_SAFE_LINE_FILL);
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }

        drawAxisLabels(canvas, left, right, upperTop, upperBottom, lowerTop, half);
        // Grid and labels are drawn even with no data; everything after this needs at least one
        // minute.
        if (timesList.isEmpty()) return;

        float maxVolume = 0;
        for (TimesEntity entity : timesList) maxVolume = Math.max(maxVolume, entity.getVolume());
        // volumeRate stays 0 when every volume is zero, so bars collapse to nothing instead of
        // dividing by zero.
        float volumeRate = maxVolume > 0 ? (lowerBottom - lowerTop) / maxVolume : 0;

        mPath.reset();
        Path avgPath = new Path();
        float prePrice = preClose;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < timesList.size(); i++) {
            TimesEntity entity = timesList.get(i);
            float x = left + slotWidth * i;
            float y = upperBottom - (entity.getNowPrice() - preClose + half) * rate;
            float avgY = (float) (upperBottom - (entity.getAvgPrice() - preClose + half) * rate);
            if (i == 0) {
                mPath.moveTo(x, y);
                avgPath.moveTo(x, avgY);
            } else {
                mPath.lineTo(x, y);
                avgPath.lineTo(x, avgY);
            }
            // A volume bar is red when the price is at or above the previous minute's price, and
            // the first minute compares against preClose.
            mPaint.setColor(entity.getNowPrice() >= prePrice ? StockUtils.RED_COLOR : StockUtils.GREEN_COLOR);
            prePrice = entity.getNowPrice();
            canvas.drawRect(x - slotWidth / 3, lowerBottom - entity.getVolume() * volumeRate, x + slotWidth / 3, lowerBottom, mPaint);
        }
        // The fill runs from the price line down to the bottom of the price pane to shade the area
        // under it, and the line itself is stroked on top afterwards.
        Path fill = new Path(mPath);
        fill.lineTo(left + slotWidth * (timesList.size() - 1), upperBottom);
        fill.lineTo(left, upperBottom);
        fill.close();
        mPaint.setColor(StockUtils.TIMES_RECT_COLOR);
        canvas.drawPath(fill, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.dip2px(1));
        mPaint.setColor(StockUtils.TIMES_LINE_COLOR);
        canvas.drawPath(mPath, mPaint);
        mPaint.setColor(StockUtils.AVG_LINE_COLOR);
        canvas.drawPath(avgPath, mPaint);
        mPaint.setStrokeWidth(1);

        if (showDetails) {
            drawDetails(canvas, left, right, upperTop, upperBottom, lowerTop, lowerBottom, slotWidth, half, rate);
        }
    }

    private void drawAxisLabels(Canvas canvas, float left, float right, float upperTop, float upperBottom, float lowerTop, float half) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float topBaseline = upperTop - fm.ascent;
        float bottomBaseline = upperBottom - fm.descent;
        // The percentage labels are the half-range relative to preClose, for example half 0.5 on
        // preClose 10 shows ±5.00%.
        float ratio = preClose > 0 ? half / preClose * 100 : 0;
        String high = CowboyMathUtil.num2formate2(preClose + half, 2), low = CowboyMathUtil.num2formate2(preClose - half, 2);
        String highRate = "+" + CowboyMathUtil.num2formate2(ratio, 2) + "%", lowRate = "-" + CowboyMathUtil.num2formate2(ratio, 2) + "%";
        // In landscape the labels sit in the side margins outside the chart; in portrait they are
        // drawn 4px inside the borders.
        float textLeft = isLandscape ? left - mTextPaint.measureText(high) - 4 : left + 4;
        mTextPaint.setColor(StockUtils.RED_COLOR);
        canvas.drawText(high, textLeft, topBaseline, mTextPaint);
        canvas.drawText(highRate, isLandscape ? right + 4 : right - mTextPaint.measureText(highRate) - 4, topBaseline, mTextPaint);
        mTextPaint.setColor(StockUtils.GREEN_COLOR);
        canvas.drawText(low, isLandscape ? left - mTextPaint.measureText(low) - 4 : left + 4, bottomBaseline, mTextPaint);
        canvas.drawText(lowRate, isLandscape ? right + 4 : right - mTextPaint.measureText(lowRate) - 4, bottomBaseline, mTextPaint);

        mTextPaint.setColor(StockUtils.STOCK_VALUE_TEXT_COLOR);
        // Centres the time labels vertically in the strip between the two panes.
        float axisBaseline = (upperBottom + lowerTop) / 2 - (fm.ascent + fm.descent) / 2;
        canvas.drawText("09:30", left, axisBaseline, mTextPaint);
        String noon = "11:30/13:00";
        canvas.drawText(noon, (left + right - mTextPaint.measureText(noon)) / 2, axisBaseline, mTextPaint);
        canvas.drawText("15:00", right - mTextPaint.measureText("15:00"), axisBaseline, mTextPaint);
    }

    private void drawDetails(Canvas canvas, float left, float right, float upperTop, float upperBottom,
                             float lowerTop, float lowerBottom, float slotWidth, float half, float rate) {
        // Nearest minute to the touch, clamped to the data present, so touching beyond the last
        // minute shows the latest point.
        int index = Math.round((touchX - left) / slotWidth);
        index = Math.max(0, Math.min(timesList.size() - 1, index));
        TimesEntity entity = timesList.get(index);
        float x = left + slotWidth * index;
        float y = upperBottom - (entity.getNowPrice() - preClose + half) * rate;

        mPaint.setColor(0x96000000);
        canvas.drawLine(x, upperTop, x, upperBottom, mPaint);
        canvas.drawLine(x, lowerTop, x, lowerBottom, mPaint);
        canvas.drawLine(left, y, right, y, mPaint);

        String date = entity.getDate();
        // Inserts a colon before the last two digits, so "930" becomes "9:30" and "1435" becomes
        // "14:35".
        String time = date.length() > 2 ? date.substring(0, date.length() - 2) + ":" + date.substring(date.length() - 2) : date;
        String price = CowboyMathUtil.num2formate2(entity.getNowPrice(), 2);
        float boxWidth = mTextPaint.measureText(price) + 8;
        // The price box is drawn on the side away from the finger so it is not hidden under it.
        float boxLeft = touchX > getWidth() / 2f ? left : right - boxWidth;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(boxLeft, y - textSize / 2f - 2, boxLeft + boxWidth, y + textSize / 2f + 2, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(0xFFFFFFFF);
        canvas.drawText(price, boxLeft + 4, y + textSize / 2f - 2, mTextPaint);

        float fluctuateRate = preClose > 0 ? (entity.getNowPrice() - preClose) / preClose * 100 : 0;
        String volume = CowboyMathUtil.num2StockQuoDisplayStr(entity.getVolume(), 2);
        String avg = CowboyMathUtil.num2formate2(entity.getAvgPrice(), 2);
        // A listener takes priority. The activity fallback runs only when there is no listener and
        // CowboySetting.isShowDetail is set.
        if (onSendDetailListener != null) {
            onSendDetailListener.onSendDetail(entity.getNowPrice(), fluctuateRate, volume, avg, time, preClose);
        } else if (mContext instanceof StockQuotaActivity && CowboySetting.isShowDetail) {
            ((StockQuotaActivity) mContext).showStockInfo(entity.getNowPrice(), fluctuateRate, avg, volume, time, preClose);
        }
    }

    public interface OnSendDetailListener {
        /**
         * @param price     该分钟价格
         * @param rate      涨跌幅（%）
         * @param volume    成交量
         * @param avgPrice  均价
         * @param time      HH:MM
         * @param lastClose 昨收
         */
        void onSendDetail(float price, float rate, String volume, String avgPrice, String time, float lastClose);

        /**
         * 新数据到达时回调最新均价
         */
        void onSendAvg(String avgPrice, float lastClose);

        void onHideDetail();
    }
}
