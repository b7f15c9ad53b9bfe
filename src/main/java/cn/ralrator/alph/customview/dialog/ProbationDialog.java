/*
 * Shows a centred trial prompt with a title, content and two buttons, and reports the user's
 * choice through OnConfirmListener. The isOpen flag chooses the button labels and is passed back
 * unchanged to both callbacks, so the caller can tell which variant was answered. setWindowData
 * builds the window and dims the activity, and it must run before showWindow. dismissWindow
 * restores opacity and drops the window, so the popup has to be rebuilt before it can be shown
 * again.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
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

/**
 * 试用提示弹窗
 */
public class ProbationDialog {

    private Activity context;
    private PopupWindow mPopwindow;
    private OnConfirmListener listener;


    public ProbationDialog(Activity context, OnConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * When isOpen is true the buttons use the standard confirm and cancel strings from resources.
     * When it is false they use fixed labels.
     */
    public void setWindowData(String title, String content, boolean isOpen) {
        Rect rect = new Rect();
        context.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        View v;
        LayoutInflater inflater = LayoutInflater.from(context);
        v = inflater.inflate(R.layout.probation_dialog_layout,
                null, false);

        mPopwindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With outside touch, focus and a background set, a tap outside closes the popup. Only the
        // dismiss listener runs then, restoring opacity, and neither callback is sent.
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        // The activity is dimmed as soon as the window is built, before showWindow is called.
        setBackgroundAlpha(0.5f);

        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        TextView titleView = v.findViewById(R.id.titleView);
        titleView.setText(title);

        TextView contentView = v.findViewById(R.id.contentView);
        contentView.setText(content);

        Button confirmBtn = v.findViewById(R.id.btnConfirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes back the isOpen value captured from this setWindowData call, then closes
                // the popup.
                listener.probationConfirm(isOpen);
                dismissWindow();
            }
        });

        Button cancelBtn = v.findViewById(R.id.btnCancel);
        // Only the label text depends on isOpen; both buttons keep the same listeners either way.
        if (isOpen) {
            confirmBtn.setText(R.string.confirm_btn);
            cancelBtn.setText(R.string.cancel);
        } else {
            confirmBtn.setText("联系客服开通");
            cancelBtn.setText("先了解一下");
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.probationCancel(isOpen);
                dismissWindow();
            }
        });
    }

    public void dismissWindow() {
        if (mPopwindow != null && mPopwindow.isShowing()) {
            setBackgroundAlpha(1f);
            mPopwindow.dismiss();
            // After the reference is cleared, showWindow does nothing until setWindowData runs
            // again.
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
        // Changes the alpha of the whole activity window, not of the popup itself.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //回调接口
    public interface OnConfirmListener {
        void probationConfirm(boolean isOpen);

        void probationCancel(boolean isOpen);
    }
}
