/*
 * Shows a bottom popup that lists phone numbers, one row per number, and opens the dialer when a
 * row is tapped. A single shared instance is rebound to whichever Activity asks for it. setTelNum
 * stores a copy of the entries, and showDialog rebuilds the rows from that copy on each call. When
 * no entry yields a row, it falls back to a service number read from shared preferences, and a
 * cancel row is always added last. While the popup is open, the Activity window is dimmed to half
 * alpha, and the dismiss listener restores it.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.model.TelsModel;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服电话弹窗：底部列出首页接口下发的电话，点击进入拨号
 */
public class TelPopWindow {

    /**
     * One shared instance. getInstance rebinds it to the calling Activity instead of creating
     * another.
     */
    private static TelPopWindow instance;
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    /**
     * The instance keeps its own copy, so later changes to the caller's list do not alter the
     * rows.
     */
    private final List<TelsModel> mTels = new ArrayList<>();

    private TelPopWindow(Activity activity) {
        this.mActivity = activity;
    }

    public static TelPopWindow getInstance(Activity activity) {
        if (instance == null) {
            instance = new TelPopWindow(activity);
        } else if (instance.mActivity != activity) {
            // Dismissing before the Activity is swapped lets the dismiss listener restore alpha on
            // the old window, since setBackgroundAlpha reads mActivity.
            instance.dismiss();
            instance.mActivity = activity;
        }
        return instance;
    }

    public void setTelNum(List<TelsModel> tels) {
        // A null list leaves no entries. Duplicate entries are kept and produce duplicate rows.
        mTels.clear();
        if (tels != null) {
            mTels.addAll(tels);
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showDialog(View anchor) {
        // Closing the previous popup first avoids stacking two popups. Its listener restores full
        // alpha before the new dim is applied.
        dismiss();
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (TelsModel tel : mTels) {
            if (TextUtils.isEmpty(tel.getTelNum())) continue;
            // One entry can hold several numbers separated by '|'. For example, name "A" with
            // "400-1|400-2" gives rows "A：400-1" and "A：400-2".
            for (String num : tel.getTelNum().split("\\|")) {
                // The name and a full-width colon are prefixed only when the name is non-empty.
                String name = TextUtils.isEmpty(tel.getTelName()) ? "" : tel.getTelName() + "：";
                content.addView(createItem(name + num, 0xFF333333, v -> call(num)));
            }
        }
        // The fallback is used only when no number row was added. If the stored number is also
        // empty, only the cancel row appears.
        if (content.getChildCount() == 0) {
            String serviceTel = CowboySharedPreferences.getInstance(mActivity).getString(CowboyTransDocument.SERVICE_TEL);
            if (!TextUtils.isEmpty(serviceTel)) {
                content.addView(createItem("客服热线：" + serviceTel, 0xFF333333, v -> call(serviceTel)));
            }
        }
        content.addView(createItem("取消", 0xFF999999, v -> dismiss()));
        // The popup is focusable. Together with the transparent background and outside-touchable
        // set below, a tap outside or the back key closes it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // This runs on every dismissal path (cancel, outside tap, call), so the dim is always
        // undone.
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        setBackgroundAlpha(0.5f);
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each row spans the full width, is 50dp tall, has centered 16sp text, and runs the given
     * listener on click.
     */
    private TextView createItem(String text, int color, View.OnClickListener listener) {
        TextView item = new TextView(mActivity);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(50)));
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setTextColor(color);
        item.setText(text);
        item.setOnClickListener(listener);
        return item;
    }

    private void call(String number) {
        dismiss();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // trim drops spaces around each split piece, such as " 400-1 ".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * Does nothing when no popup is showing, so callers may invoke it repeatedly.
     */
    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Alpha applies to the whole Activity window, which is what dims the content behind the popup.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
