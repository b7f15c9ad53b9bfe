/*
 * Shows a centered popup with a description and a phone number and dims the activity behind it.
 * Tapping the number records an analytics event, places the call and closes the popup.
 * setWindowData builds the window and showWindow displays it; dismissWindow and the dismiss
 * listener both restore full opacity.
 */
package cn.ralrator.alph.customview.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.statistics.ClickEnum;

import com.umeng.analytics.MobclickAgent;

public class DiagnosticLimitWindow {

    private PopupWindow mPopwindow;
    private Activity context;

    public DiagnosticLimitWindow(Activity context) {
        this.context = context;
    }

    public void setWindowData(String desc, String telStr) {
        // 获取屏幕
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        //获取自定义布局的视图
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_diagnostic_limit, null, false);
        // Wraps its content in both directions, unlike the full-width bottom windows, and is shown
        // at Gravity.CENTER.
        mPopwindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        // Dimming starts here, before showWindow, and showWindow sets the same value again.
        setBackgroundAlpha(0.5f);

        // 关闭时恢复透明度
        mPopwindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        TextView description = popView.findViewById(R.id.tv_limit_desc);
        description.setText(desc);
        TextView tel = popView.findViewById(R.id.btn_limit_tel);
        tel.setText(telStr);
        // The event is logged before callTel, so it is recorded even when callTel returns without
        // placing a call.
        tel.setOnClickListener(view -> {
            MobclickAgent.onEvent(context, ClickEnum.rising_point_diaglog_call.getId());
            callTel(telStr);
            dismissWindow();
        });
        // Tapping the background image closes the window without logging or calling.
        ImageView cancel = popView.findViewById(R.id.iv_stock_bg);
        cancel.setOnClickListener(view -> {
            dismissWindow();
        });
    }

    /**
     * 关闭窗口
     */
    public void dismissWindow() {
        // Only a showing window is dismissed and cleared. After that, showWindow does nothing
        // until setWindowData runs again.
        if (null != mPopwindow) {
            if (mPopwindow.isShowing()) {
                setBackgroundAlpha(1f);
                mPopwindow.dismiss();
                mPopwindow = null;
            }
        }
    }

    /**
     * 展示窗口
     */
    public void showWindow(View view) {
        if (null != mPopwindow && !mPopwindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            // 参照哪个控件来展示，展示的位置，x,y坐标，这里要注意x，y不是相对于parent的坐标，而是相对于屏幕左上角的坐标
            mPopwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * A null or empty number does nothing. ACTION_CALL dials directly and needs CALL_PHONE; if
     * that permission is not granted, the method returns quietly without asking for it. Example:
     * subTel 123 gives the Uri tel:123.
     */
    public void callTel(String subTel) {
        if (!TextUtils.isEmpty(subTel)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + subTel);
            intent.setData(data);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            context.startActivity(intent);
        }
    }
}
