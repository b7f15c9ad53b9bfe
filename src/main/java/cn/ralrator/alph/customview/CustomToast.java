/*
 * Builds and shows a short, centered toast whose view is a rounded, translucent dark label. Each
 * showToast call creates a new TextView and Toast.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.utils.Utils;

/**
 * 居中显示的"保存成功"提示
 */
public class CustomToast {

    private final Context mContext;

    public CustomToast(Context context) {
        // Keeping only the application context means the instance holds no reference to an
        // Activity passed in.
        this.mContext = context.getApplicationContext();
    }

    public void showToast() {
        TextView textView = new TextView(mContext);
        textView.setText("✓\n保存成功");
        textView.setTextSize(15);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
        int padding = Utils.dip2px(20);
        // Horizontal padding is twice the vertical padding: 40dp left and right, 20dp top and
        // bottom.
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(Utils.dip2px(8));
        textView.setBackground(bg);
        Toast toast = new Toast(mContext);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
