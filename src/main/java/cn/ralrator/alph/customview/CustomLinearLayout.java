/*
 * Builds a vertical column of row-title TextViews for one of four report types, rebuilding it from
 * scratch on each call. Row heights come from the per-report SECTION_ROWS table so the titles line
 * up with the data column. For the cash flow report, selected rows are measured after layout and
 * their line counts are sent to the handler, so the data column can match their height.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

/**
 * 财报详情左侧的科目名称列，行高与右侧 CustomDataLinearLayout 的数据列一致
 */
public class CustomLinearLayout extends LinearLayout {

    /**
     * 各报表中右侧为 32dp 行（空白分组行、利润表合计行）的行号：0 基本指标、1 利润表、2 资产负债表、3 现金流量表
     */
    private static final int[][] SECTION_ROWS = {
            {1, 5, 11, 16, 18},
            {1, 3, 13, 16, 18, 21, 24, 25},
            {1, 13, 28, 41, 50},
            {1, 12, 25, 38}
    };
    /**
     * 现金流量表中标题可能折行的行，行数依次以消息 113..118 回传
     */
    private static final int[] CASH_WRAP_ROWS = {15, 16, 19, 21, 41, 44};

    public CustomLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * index selects the report and must be 0 to 3, or the SECTION_ROWS lookup throws. Entry i of
     * titles becomes row i of the column.
     */
    public void onCreateView(int index, Handler handler, List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(0xFF333333);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(Utils.dip2px(10), 0, Utils.dip2px(5), 0);
            // Rows listed for the report are 32dp and all others 40dp; for example, in report 1
            // row 3 is 32dp and row 4 is 40dp.
            boolean shortRow = contains(SECTION_ROWS[index], i);
            tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(shortRow ? 32 : 40)));
            addView(tv);
            // wrapIndex is the position within CASH_WRAP_ROWS, so row 19 of report 3 gives 2 and
            // is reported under SEND_VALUE15_HANDLER_KEY + 2.
            int wrapIndex = index == 3 ? indexOf(CASH_WRAP_ROWS, i) : -1;
            if (wrapIndex >= 0) {
                // Posted because getLineCount only holds a real value once the TextView has been
                // laid out. Titles longer than two lines grow to 53dp, and the line count is sent
                // in every case so the matching data row can resize too.
                tv.post(() -> {
                    int lineCount = tv.getLineCount();
                    if (lineCount > 2) {
                        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(53)));
                    }
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(CowboyHandlerKey.SEND_VALUE15_HANDLER_KEY + wrapIndex, lineCount));
                    }
                });
            }
        }
    }

    private static boolean contains(int[] rows, int row) {
        return indexOf(rows, row) >= 0;
    }

    private static int indexOf(int[] rows, int row) {
        for (int k = 0; k < rows.length; k++) {
            if (rows[k] == row) return k;
        }
        return -1;
    }
}
