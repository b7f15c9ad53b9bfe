/*
 * A vertical set of table rows rebuilt from FinanceModel entries. Each call to onCreateView clears
 * the old rows and inflates one row per entry. The height, visibility and text of each row's left
 * cell depend on the entry's type, profit flag and line count.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.FinanceModel;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

/**
 * Des : 自定义表格LinearLayout
 */
public class CustomDataLinearLayout extends LinearLayout {

    private LayoutInflater mInflater;

    public CustomDataLinearLayout(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public CustomDataLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    public CustomDataLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    public void onCreateView(List<FinanceModel> dataList) {
        removeAllViews();
        for(int i = 0; i < dataList.size(); i++) {
            // The row is inflated without a parent, so addView gives it this layout's default
            // layout params.
            View rowView = mInflater.inflate(R.layout.item_financial_data, null);
            TextView tvDataLeft = rowView.findViewById(R.id.tv_data_left);
            int type = dataList.get(i).getType();
            int lineCount = dataList.get(i).getLineCount();
            boolean isProfit = dataList.get(i).isProfit();
            // Type 0 with isProfit gives a 32dp cell. Other type 0 entries get 53dp when lineCount
            // is above 2, and 40dp when it is 2 or less.
            if (type == 0) {
                if (isProfit) {
                    tvDataLeft.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(32)));
                } else {
                    if (lineCount > 2) {
                        tvDataLeft.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(53)));
                    } else {
                        tvDataLeft.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(40)));
                    }
                }
                tvDataLeft.setVisibility(VISIBLE);
                String text = dataList.get(i).getText();
                // A null or empty text is shown as "--".
                if (TextUtils.isEmpty(text)) {
                    text = "--";
                }
                tvDataLeft.setText(text);
            } else {
                // INVISIBLE, unlike GONE, keeps the 32dp height in the layout while hiding the
                // text.
                tvDataLeft.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(32)));
                tvDataLeft.setVisibility(INVISIBLE);
            }
            addView(rowView);
        }

    }
}
