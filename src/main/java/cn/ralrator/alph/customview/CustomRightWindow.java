/*
 * Builds a centered popup with two actions, and both close the popup afterwards. One places a
 * phone call to a service number read from shared preferences. The other hands a message and a
 * target to ActivityUtils.skipActivity. setWindowData creates the popup and dims the activity
 * window at once, showWindow places it, and dismissWindow discards it, so each showing needs a
 * fresh setWindowData.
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.utils.ActivityUtils;

public class CustomRightWindow {

    private Activity context;

    private PopupWindow mPopwindow;

    private String type;


    public CustomRightWindow(Activity context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setWindowData(String message, final String whichActivity) {

        // The number is read once here and captured by the click handler, so a value stored later
        // is not seen until setWindowData runs again.
        final String service_tel = CowboySharedPreferences.getInstance(context).getString(CowboyTransDocument.SERVICE_TEL);

        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        View m = LayoutInflater.from(context).inflate(R.layout.pop_index_right, null, false);
        mPopwindow = new PopupWindow(m, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        // The dim starts here, before showWindow. The dismiss listener restores alpha 1 for
        // outside taps and any other dismissal.
        setBackgroundAlpha(0.5f);
        mPopwindow.setOnDismissListener(() -> setBackgroundAlpha(1f));


        Button btn_service_tel = m.findViewById(R.id.btn_service_tel);
        btn_service_tel.setOnClickListener(v -> {
                callTel(service_tel);
                dismissWindow();
        });

        TextView btn_service_know = m.findViewById(R.id.btn_service_know);
        btn_service_know.setOnClickListener(v -> {
            ActivityUtils.skipActivity(context, whichActivity, "", message, "");
            dismissWindow();
        });
    }


    public void dismissWindow() {
        if (mPopwindow != null) {
            if (mPopwindow.isShowing()) {
                setBackgroundAlpha(1f);
                mPopwindow.dismiss();
                // Clearing the field makes showWindow a no-op until setWindowData builds a new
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

    /**
     * Sets the alpha of the activity window itself, 0.5 while the popup is up and 1 after, and
     * keeps FLAG_DIM_BEHIND set.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * A null or empty number does nothing. Without the CALL_PHONE permission the method also
     * returns silently, neither requesting the permission nor opening the dialer. Otherwise
     * ACTION_CALL places the call directly.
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
