/*
 * Shows a centered popup with a message and a button labelled with a service phone number. Tapping
 * the button records an analytics event, places the call and closes the popup; tapping the
 * background image only closes it. setWindowData builds the popup and dims the activity window
 * right away, showWindow places it, and dismissWindow discards it, so each showing needs a fresh
 * setWindowData.
 */
package cn.ralrator.alph.customview;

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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.statistics.ClickEnum;

import com.umeng.analytics.MobclickAgent;

public class DiagnosticLimitWindow {

    private Activity context;

    private PopupWindow mPopwindow;

    public DiagnosticLimitWindow(Activity context) {
        this.context = context;
    }

    /**
     * info and service_tel are shown as given. An empty number makes the call step do nothing,
     * though the popup still closes.
     */
    public void setWindowData(String info, String service_tel) {

        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        final String content = info;

        View m = LayoutInflater.from(context).inflate(R.layout.pop_diagnostic_limit, null, false);
        mPopwindow = new PopupWindow(m, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(0.5f);
        mPopwindow.setOnDismissListener(() -> setBackgroundAlpha(1f));

        TextView tv_limit_desc = m.findViewById(R.id.tv_limit_desc);
        tv_limit_desc.setText(content);

        TextView btn_result_cancel = m.findViewById(R.id.btn_limit_tel);
        btn_result_cancel.setText(service_tel);
        btn_result_cancel.setOnClickListener(v -> {
            // The event is sent before callTel, so it is counted even when no call starts.
            MobclickAgent.onEvent(context,ClickEnum.rising_point_diaglog_call.getId());
            callTel(service_tel);
            dismissWindow();
        });

        ImageView iv_stock_bg = m.findViewById(R.id.iv_stock_bg);
        iv_stock_bg.setOnClickListener(v -> dismissWindow());

    }


    public void dismissWindow() {
        if (mPopwindow != null) {
            if (mPopwindow.isShowing()) {
                setBackgroundAlpha(1f);
                mPopwindow.dismiss();
                // Clearing the field makes showWindow a no-op until setWindowData creates a new
                // popup.
                mPopwindow = null;
            }


        }
    }


    public void showWindow(View m) {
        if (mPopwindow != null) {
            if (!mPopwindow.isShowing()) {
                setBackgroundAlpha(0.5f);
                mPopwindow.showAtLocation(m, Gravity.CENTER, 0, 0);
            }
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Null or empty numbers are ignored. Without the CALL_PHONE permission the method returns
     * without requesting it. Otherwise ACTION_CALL starts the call directly.
     */
    public void callTel(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri uri = Uri.parse("tel:" + phone);
            intent.setData(uri);

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            context.startActivity(intent);
        }

    }

}
