/*
 * Shows a centred confirmation popup with a title and a body that is passed through BBCodeRule,
 * and reports the user's choice through OnConfirmListener. setWindowData builds the window and
 * dims the activity, and showWindow displays it. dismissWindow restores full opacity and drops the
 * window, so setWindowData must run again before the popup can be shown again. Outside touches and
 * focus are switched off, so the popup's own controls for closing it are its two buttons.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.BBCodeRule;

/**
 * 隐私政策确认弹窗
 */
public class PrivacyPolicyDialog {

    private Activity context;
    private PopupWindow mPopwindow;
    private OnConfirmListener listener;
    /**
     * Created once in the constructor and applied to the body text each time setWindowData runs.
     */
    private BBCodeRule bbCodeRule;


    public PrivacyPolicyDialog(Activity context, OnConfirmListener listener) {
        this.context = context;
        this.listener = listener;
        bbCodeRule = new BBCodeRule(context);
    }


    public void setWindowData(String title, String content) {
        Rect rect = new Rect();
        context.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        View v;
        LayoutInflater inflater = LayoutInflater.from(context);
        v = inflater.inflate(R.layout.privacy_policy_dialog,
                null, false);

        mPopwindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With outside touch and focus disabled, tapping outside the popup does not close it.
        mPopwindow.setOutsideTouchable(false);
        mPopwindow.setFocusable(false);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        // The activity is dimmed as soon as the window is built, even before showWindow is called.
        setBackgroundAlpha(0.5f);

        // Restores full opacity on every dismiss, whatever closed the window.
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        TextView titleView = v.findViewById(R.id.titleView);
        titleView.setText(title);
        TextView contentText = v.findViewById(R.id.contentView);
        contentText.setText(content);
        // Runs after setText, so the matcher works on the final body text.
        bbCodeRule.BBCodeMatcher(contentText);
        bbCodeRule.setLinkColor(Color.parseColor("#3478f6"));

        Button cancelBtn = v.findViewById(R.id.btnCancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the window closes, so the callback sees the popup
                // still showing.
                listener.probationCancel();
                dismissWindow();
            }
        });
        Button confirmBtn = v.findViewById(R.id.btnConfirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.probationConfirm();
                dismissWindow();
            }
        });
    }
    /**
     * Returns false before setWindowData has run and after dismissWindow, because dismissWindow
     * clears the reference.
     */
    public boolean isShowing(){
        if (mPopwindow != null){
            return mPopwindow.isShowing();
        }
        return false;
    }

    public void dismissWindow() {
        if (mPopwindow != null && mPopwindow.isShowing()) {
            setBackgroundAlpha(1f);
            mPopwindow.dismiss();
            // Clearing the reference makes showWindow a no-op until setWindowData builds a new
            // window.
            mPopwindow = null;
        }
    }

    public void showWindow(View v) {
        if (mPopwindow != null && !mPopwindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            mPopwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.5 while the popup is up and 1 after it
        // closes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //回调接口
    public interface OnConfirmListener {
        void probationCancel();
        void probationConfirm();
    }
}
