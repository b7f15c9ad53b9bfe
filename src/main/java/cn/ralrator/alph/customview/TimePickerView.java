/*
 * Shows a bottom-anchored dialog with year, month and day wheels plus cancel and confirm buttons,
 * set up through the nested Builder. The current choice lives in one Calendar, selected. Each
 * wheel listener updates it and then rebuilds the wheels below it: year refreshes months, which
 * refresh days, so each list only offers dates inside the start–end range. The wheels stay empty
 * until setDate fills the year list and starts that cascade, so call it before show. Confirm
 * reports selected's time and cancel calls the cancel listener, and both then dismiss.
 */
package cn.ralrator.alph.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 底部弹出的年月日选择器，由三个 WheelView 组成
 */
public class TimePickerView {

    /**
     * Padding rows given to every wheel. The listeners treat the index a wheel reports as shifted
     * by this amount and subtract it to get a position in their list, while setSeletion takes
     * unshifted positions.
     */
    private static final int OFFSET = 2;
    private final Builder builder;
    private final Dialog dialog;
    private final WheelView wvYear, wvMonth, wvDay;
    /**
     * Holds the chosen date. The wheels only set year, month and day, so the Date sent on confirm
     * keeps the time of day taken from setDate's argument.
     */
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start, end;
    private OnDismissListener onDismissListener;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Builder calendars are cloned so later changes by the caller do not move the range.
        // Without a range, 1900-01-01 to 2100-12-31 is used, with months 0-based as Calendar
        // expects.
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : dayOf(1900, 0, 1);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : dayOf(2100, 11, 31);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = createButton(context, builder.cancelText, builder.cancelColor, Gravity.START | Gravity.CENTER_VERTICAL);
        TextView title = createButton(context, "", builder.titleColor, Gravity.CENTER);
        TextView submit = createButton(context, builder.submitText, builder.submitColor, Gravity.END | Gravity.CENTER_VERTICAL);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(0, Utils.dip2px(44), 1));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, Utils.dip2px(44), 1));
        titleBar.addView(submit, new LinearLayout.LayoutParams(0, Utils.dip2px(44), 1));
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        wvYear = addWheel(context, wheels, "年");
        wvMonth = addWheel(context, wheels, "月");
        wvDay = addWheel(context, wheels, "日");
        root.addView(wheels);

        wvYear.setOnWheelViewListener((index, item) -> {
            // With start year 2000, a reported index of 5 selects 2000 + 5 - 2 = 2003.
            selected.set(Calendar.YEAR, start.get(Calendar.YEAR) + index - OFFSET);
            refreshMonths();
        });
        wvMonth.setOnWheelViewListener((index, item) -> {
            // The day is parked at 1 before the month changes so that, for example, 31 January
            // switched to February does not roll into March under Calendar's lenient handling. It
            // is then clamped to the new month's length.
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.MONTH, firstMonth() + index - OFFSET);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            refreshDays();
        });
        // Day lists begin at firstDay, so the index is mapped back relative to it. No further
        // cascade is needed below the day wheel.
        wvDay.setOnWheelViewListener((index, item) -> selected.set(Calendar.DAY_OF_MONTH, firstDay() + index - OFFSET));

        cancel.setOnClickListener(v -> {
            if (builder.cancelListener != null) builder.cancelListener.onCancel();
            dismiss();
        });
        submit.setOnClickListener(v -> {
            // getTime creates a new Date, so the value given to the listener does not follow later
            // wheel moves.
            if (builder.timeSelectListener != null) builder.timeSelectListener.onTimeSelect(selected.getTime(), v);
            dismiss();
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        // Runs for both buttons and for an outside-touch cancel, and passes this picker as the
        // object.
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.onDismiss(this);
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * month is 0-based, and the time of day stays at the current time because only the date fields
     * are set.
     */
    private static Calendar dayOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c;
    }

    private TextView createButton(Context context, String text, int color, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(builder.titleSize);
        tv.setGravity(gravity);
        tv.setPadding(Utils.dip2px(15), 0, Utils.dip2px(15), 0);
        return tv;
    }

    private WheelView addWheel(Context context, LinearLayout parent, String label) {
        WheelView wheel = new WheelView(context);
        wheel.setOffset(OFFSET);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (builder.centerLabel) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setTextSize(builder.contentSize);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            parent.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return wheel;
    }

    /**
     * Inclusive range. With centerLabel the unit appears once as a separate label beside the
     * wheel; otherwise it is appended to each item, so 3 becomes "3月".
     */
    private List<String> range(int from, int to, String label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(builder.centerLabel ? String.valueOf(i) : i + label);
        }
        return list;
    }

    private boolean isStartYear() {
        return selected.get(Calendar.YEAR) == start.get(Calendar.YEAR);
    }

    private boolean isEndYear() {
        return selected.get(Calendar.YEAR) == end.get(Calendar.YEAR);
    }

    /**
     * Months before the start month are hidden only in the start year; every other year begins in
     * January.
     */
    private int firstMonth() {
        return isStartYear() ? start.get(Calendar.MONTH) : 0;
    }

    /**
     * Days before the start day are hidden only in the start year's start month.
     */
    private int firstDay() {
        return isStartYear() && selected.get(Calendar.MONTH) == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private void refreshMonths() {
        int first = firstMonth();
        int last = isEndYear() ? end.get(Calendar.MONTH) : 11;
        // The previously chosen month is clamped into the months allowed for the new year. For
        // example, if the range starts in March 2020 and January was chosen, moving to 2020 lands
        // on March.
        int month = Math.max(first, Math.min(last, selected.get(Calendar.MONTH)));
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.MONTH, month);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The wheel shows 1-based month numbers while Calendar months are 0-based, hence the +1 on
        // both ends. The selection is relative to first.
        wvMonth.setItems(range(first + 1, last + 1, "月"));
        wvMonth.setSeletion(month - first);
        refreshDays();
    }

    private void refreshDays() {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        int first = firstDay();
        // The last day is the end date's day only in the end year's end month. Otherwise it is the
        // month's length, for example 29 for February 2024.
        int last = isEndYear() && selected.get(Calendar.MONTH) == end.get(Calendar.MONTH)
                ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(first, Math.min(last, day));
        selected.set(Calendar.DAY_OF_MONTH, day);
        wvDay.setItems(range(first, last, "日"));
        wvDay.setSeletion(day - first);
    }

    public void setDate(Calendar date) {
        // Out-of-range dates snap to start or end. The comparison includes time of day, so a date
        // on the start day but earlier in the day also snaps to start.
        Calendar c = date.before(start) ? start : date.after(end) ? end : date;
        selected.setTimeInMillis(c.getTimeInMillis());
        wvYear.setItems(range(start.get(Calendar.YEAR), end.get(Calendar.YEAR), "年"));
        // The year list begins at the start year, so the selection is the year difference with no
        // offset.
        wvYear.setSeletion(selected.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        refreshMonths();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnTimeSelectCancelListener {
        void onCancel();
    }

    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private final OnTimeSelectCancelListener cancelListener;
        private String cancelText = "取消";
        private String submitText = "确定";
        private int contentSize = 18;
        private int titleSize = 16;
        private int titleColor = Color.BLACK;
        private int submitColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        private boolean outSideCancelable = true;
        private boolean centerLabel = true;
        private Calendar startDate, endDate;

        public Builder(Context context, OnTimeSelectListener timeSelectListener, OnTimeSelectCancelListener cancelListener) {
            this.context = context;
            this.timeSelectListener = timeSelectListener;
            this.cancelListener = cancelListener;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * 滚轮不循环滚动，只接受 false
         */
        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        /**
         * 选中项颜色由 WheelView 决定
         */
        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
