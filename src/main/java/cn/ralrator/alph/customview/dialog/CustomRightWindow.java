/*
 * Offers a popup with two actions: calling the customer service number stored in
 * CowboySharedPreferences, or passing sendUrl and a title to ActivityUtils.skipActivity.
 * setWindowData builds the popup and dims the host Activity at once, and showWindow centers it
 * over a parent view. Either action closes the popup. dismissWindow clears the field, so
 * setWindowData must run again before the next showWindow.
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.utils.ActivityUtils;

public class CustomRightWindow {
    private PopupWindow mPopwindow;
    private Activity context;
    private String type;

    public CustomRightWindow(Activity context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setWindowData(String title, String sendUrl) {

        //        客服电话
        final String tel = CowboySharedPreferences.getInstance(context).getString(CowboyTransDocument.SERVICE_TEL);

        Rect r = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        View mRootView = LayoutInflater.from(context).inflate(R.layout.pop_index_right, null, false);

        mPopwindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(0.5f);
        // Restores full alpha on any dismissal, including outside touches.
        mPopwindow.setOnDismissListener(() -> setBackgroundAlpha(1f));

        Button btn_service_tel = mRootView.findViewById(R.id.btn_service_tel);
        btn_service_tel.setOnClickListener(v -> {
            // Dials first, then closes. With no number or no permission, the call is skipped but
            // the popup still closes.
            callTel(tel);
            dismissWindow();
        });

        TextView btn_service_know = mRootView.findViewById(R.id.btn_service_know);
        btn_service_know.setOnClickListener(v -> {
            ActivityUtils.skipActivity(context, sendUrl, "", title, "");
            dismissWindow();
        });
    }

    public void dismissWindow() {
        if (mPopwindow != null && mPopwindow.isShowing()) {
            setBackgroundAlpha(1f);
            mPopwindow.dismiss();
            mPopwindow = null;
        }
    }

    public void showWindow(View parent) {
        if (mPopwindow != null && !mPopwindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            mPopwindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Unlike the other branch, a value of exactly 1 also clears FLAG_DIM_BEHIND, so the
        // Activity window returns to its undimmed state; any other value sets the flag.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    public void callTel(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // CALL_PHONE is checked before starting it.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            // Without the granted permission the method returns silently; it does not request the
            // permission.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            context.startActivity(intent);
        }
    }
}
