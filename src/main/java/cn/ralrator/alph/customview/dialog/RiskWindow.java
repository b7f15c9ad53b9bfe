/*
 * Shows a full-screen popup whose message text is passed through BBCodeRule. It has a cancel
 * button and a submit button that calls Go2Pay. initPopupWindow creates the window and buttons, so
 * it must run before showAtLocation and setOnePopupWindowBtn. onClick serves the three clickable
 * views: cancel or the outer layout closes the popup, and submit calls go2Sub and then closes it.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.BBCodeRule;

public class RiskWindow implements View.OnClickListener{
    private Activity context;
    private BBCodeRule bbCodeRule;
    private PopupWindow popupWindow;
    private Button btnCancel;
    private Button buttonPay;
    private View btnLine;

    /**
     * Optional submit handler. Without it, the submit button neither calls anything nor closes the
     * popup.
     */
    private Go2Pay go2Pay;

    public RiskWindow(Activity context) {
        this.context = context;
        bbCodeRule = new BBCodeRule(context);
    }

    public void initPopupWindow(String promote) {
        Rect rect = new Rect();
        context.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        View v = LayoutInflater.from(context).inflate(R.layout.popup_promote_realname, null, false);
        LinearLayout layoutOutRiskWindow = (LinearLayout) v
                .findViewById(R.id.layoutOutRiskWindow);
        // Taps on the outer layout go to onClick, which closes the popup.
        layoutOutRiskWindow.setOnClickListener(this);
        btnCancel = v.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnLine = v.findViewById(R.id.dialog_line);
        buttonPay = v.findViewById(R.id.btnSub);
        buttonPay.setOnClickListener(this);
        // The window fills the screen in both dimensions, so the outer layout covers the whole
        // display.
        popupWindow = new PopupWindow(v, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimWindowChangeFade);
        TextView txtPromote = v.findViewById(R.id.tv_promote);
        // An empty or null message keeps the layout's own text, and no BBCode matching is applied.
        if(!TextUtils.isEmpty(promote)) {
            txtPromote.setText(promote);
            bbCodeRule.BBCodeMatcher(txtPromote);
        }
    }

    /**
     * Has no null or showing check, so initPopupWindow must have run first.
     */
    public void showAtLocation(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
            case R.id.layoutOutRiskWindow:
                dismissPopupWindow();
                break;
            case R.id.btnSub:
                // Without a Go2Pay set, a tap on submit leaves the popup open.
                if(null!=go2Pay) {
                    go2Pay.go2Sub();
                    dismissPopupWindow();
                }
                break;
        }
    }

    public void setOnClick(Go2Pay go2Pay){
        this.go2Pay = go2Pay;
    }


    private void dismissPopupWindow() {
        if(popupWindow!=null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Only a true value changes anything: it hides the submit button and the line, and relabels
     * cancel as close. A later call with false does not restore them.
     */
    public void setOnePopupWindowBtn(boolean isOne) {
        if(isOne) {
            buttonPay.setVisibility(View.GONE);
            btnCancel.setText(R.string.close_btn);
            btnLine.setVisibility(View.GONE);
        }
    }

    public interface Go2Pay{
        void go2Sub();
    }

}
