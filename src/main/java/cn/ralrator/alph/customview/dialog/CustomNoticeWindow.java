/*
 * Builds and immediately shows a full-screen notice popup over an Activity, with body text, a
 * button label and an optional title. Showing lowers the Activity window's alpha to 0.5, and
 * dismissing restores it to 1.0. The confirm button is the only dismissal path the code wires up,
 * and it calls the listener before closing.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.JustifyTextView;

/**
 * 通用显示提示框 ，可自定义显示文字和按钮文字
 *
 */

public class CustomNoticeWindow {
    /**
     * Replaced with a fresh PopupWindow on every initPopWindow call.
     */
    private PopupWindow mPopwindow;
    private Activity context;
    private TextView titleView;
    private OnDimissListener listener;

    public interface OnDimissListener {
        void onDismiss();
    }

    public CustomNoticeWindow(Activity context, OnDimissListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 显示框 无标题显示
     *
     * @param content - 显示内容
     * @param buttonStr - 按钮文字
     */
    public void initPopWindow(String content, String buttonStr) {
        View mRootView = LayoutInflater.from(context).inflate(R.layout.pop_notice_window, null, false);
        mPopwindow = new PopupWindow(mRootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        JustifyTextView tvInviteLogin =  mRootView.findViewById(R.id.tvInviteLogin);
        tvInviteLogin.setText(content);

        TextView btConfirm = mRootView.findViewById(R.id.btConfirm);
        btConfirm.setText(buttonStr);
        // The listener runs first, then the window closes and the background alpha is restored.
        btConfirm.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDismiss();
            }
            dismissWindow();
        });

        // Kept as a field so the three-argument initPopWindow can fill it after this method
        // returns.
        titleView = mRootView.findViewById(R.id.titleView);
        showWindow(mRootView);
    }

    /**
     * 显示框 有标题显示
     *
     * @param title - 标题内容
     * @param content - 显示内容
     * @param buttonStr - 按钮文字
     */
    public void initPopWindow(String title, String content, String buttonStr) {
        // Must run first, because it inflates the view and assigns titleView, which the lines
        // below depend on. A null or empty title leaves the title view as the layout defines it.
        initPopWindow(content, buttonStr);

        if (!TextUtils.isEmpty(title)) {
            if (titleView != null) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void dismissWindow() {
        if (mPopwindow != null && mPopwindow.isShowing()) {
            setBackgroundAlpha(1.0f);
            mPopwindow.dismiss();
        }
    }

    public void showWindow(View parent) {
        // The isShowing check stops a second call from dimming again or showing the same popup
        // twice.
        if (mPopwindow != null && !mPopwindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            mPopwindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the host Activity window's own alpha, so everything behind the popup fades: 0.5
        // dims and 1.0 restores.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
