/*
 * Shows a closable notice popup whose text is set by setWindowData; it appears only when
 * showWindow is called afterwards. The popup is 1/1.2 of the display width and focusable. It
 * restores the Activity's full alpha when it closes, whether through the close button or
 * otherwise.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;

public class CustomPopWindow {
    private PopupWindow mPopWindow;
    private Activity context;
    private int width = 0;

    public CustomPopWindow(Activity context) {
        this.context = context;
        width = context.getWindowManager().getDefaultDisplay().getWidth();
        // For example, a 1080-pixel-wide display gives (int)(1080 / 1.2) = 900.
        width = (int) (width / 1.2);
    }

    public void setWindowData(String item) {
        View mRootView = LayoutInflater.from(context).inflate(R.layout.item_live_notice_pop, null);

        TextView tvpop = mRootView.findViewById(R.id.tv_live_notice);
        tvpop.setText(item);

        TextView btnpop = mRootView.findViewById(R.id.btn_close);
        btnpop.setOnClickListener(view -> dismissWindow());

        mPopWindow = new PopupWindow(mRootView, width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        // Covers dismissals not made through dismissWindow, so the dimmed background is restored
        // on those as well.
        mPopWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    }

    private void dismissWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            // After this, showWindow does nothing until setWindowData builds a new popup.
            mPopWindow = null;
            setBackgroundAlpha(1.0f);
        }
    }

    public void showWindow(View parent) {
        if (mPopWindow != null && !mPopWindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
