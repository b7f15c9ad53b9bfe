/*
 * Builds and drives a full-screen confirmation popup in which the user must tick an agreement
 * checkbox before a submit callback runs. initPopupWindow inflates the layout, picks the agreement
 * text from proprietyStatus, wires the clicks and creates the PopupWindow. It must run before
 * showAtLocation or setOnePopupWindowBtn, because both use the window and views it creates.
 * onClick routes the submit, cancel and background taps, and calls Go2Pay.go2Sub only when the box
 * is ticked and a callback was set through setOnClick.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.BBCodeRule;

/***
 * 风险提示书
 */
public class AdequacyWindow implements View.OnClickListener {

    private Button buttonPay;
    private Button btnCancel;
    private PopupWindow popupWindow;
    private Activity context;
    private BBCodeRule bbCodeRule;
    private CheckBox mCheckBox;
    private Go2Pay go2Pay;
    private View btnLine;
    /**
     * Kept from initPopupWindow so that onClick can choose the matching reminder toast; only "1"
     * and "0" are handled.
     */
    private String proprietyStatus;

    public AdequacyWindow(Activity context) {
        this.context = context;
        bbCodeRule = new BBCodeRule(context);
    }

    public void initPopupWindow(String promoteText, String agreementname, String proprietyStatus) {
        this.proprietyStatus = proprietyStatus;

        Rect rect = new Rect();
        View decorView = context.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);

        View mMenuView = LayoutInflater.from(context).inflate(R.layout.popup_promote_adequacy, null, false);

        LinearLayout layoutOutRisk = mMenuView.findViewById(R.id.layoutOutRiskWindow);
        layoutOutRisk.setOnClickListener(this);

        TextView textAgreement = mMenuView.findViewById(R.id.aggreement_tv);
        // Status "1" and status "0" each choose a different agreement title, and any other value
        // leaves the line empty. The text carries inline markup holding the agreement name, which
        // BBCodeMatcher then processes.
        if ("1".equals(proprietyStatus)) {
            textAgreement.setText("我已阅读和接受<!12|《产品或服务风险警示及投资者确认书》|" + agreementname + "!>");
        } else if ("0".equals(proprietyStatus)) {
            textAgreement.setText("我已阅读和接受<!12|《适当性匹配意见及投资者确认书》|" + agreementname + "!>");
        } else {
            textAgreement.setText("");
        }
        bbCodeRule.BBCodeMatcher(textAgreement);

        LinearLayout cowboyAgreement = mMenuView.findViewById(R.id.cowboy_agreement);
        mCheckBox = mMenuView.findViewById(R.id.agree_login_agreement_check);
        // The whole agreement row toggles the checkbox, so a tap anywhere on the row flips the
        // ticked state.
        cowboyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckBox.isChecked()) {
                    mCheckBox.setChecked(false);
                } else {
                    mCheckBox.setChecked(true);
                }
            }
        });

        btnCancel = mMenuView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnLine = mMenuView.findViewById(R.id.dialog_line);
        buttonPay = mMenuView.findViewById(R.id.btnSub);
        buttonPay.setOnClickListener(this);

        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The window is sized to match its parent, so it covers the screen. Its outer layout is
        // also wired to onClick, so a tap on the background closes the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimWindowChangeFade);
        //文字说明
        TextView tvPromote = mMenuView.findViewById(R.id.tv_promote);
        // When the promote text is null or empty, the layout's own text stays in place.
        if (!TextUtils.isEmpty(promoteText)) {
            tvPromote.setText(promoteText);
            bbCodeRule.BBCodeMatcher(tvPromote);
        }
    }

    public void showAtLocation(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSub) {
            if (go2Pay != null) {
                // Submitting needs the tick: go2Sub runs first and then the popup closes. If no
                // callback was set, the tap does nothing.
                if (mCheckBox.isChecked()) {
                    go2Pay.go2Sub();
                    dismissPopupWindow();
                } else {
                    // If the box is unticked and the status is neither "1" nor "0", no reminder
                    // appears.
                    if ("1".equals(proprietyStatus)) {
                        Toast.makeText(context, "阅读和接受《产品或服务风险警示及投资者确认书》", Toast.LENGTH_SHORT).show();
                    } else if ("0".equals(proprietyStatus)) {
                        Toast.makeText(context, "阅读和接受《适当性匹配意见及投资者确认书》", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (id == R.id.btnCancel || id == R.id.layoutOutRiskWindow) {
            dismissPopupWindow();
        }
    }

    private void dismissPopupWindow() {
        // The guard lets this be called again, or before the window has been shown, without
        // effect.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnClick(Go2Pay go2Pay) {
        this.go2Pay = go2Pay;
    }

    public interface Go2Pay {
        void go2Sub();
    }

    /**
     * With true, hides the submit button and the divider and relabels cancel, leaving a single
     * close button; false leaves both buttons as they are.
     */
    public void setOnePopupWindowBtn(boolean isShowClose){
        if(isShowClose){
            buttonPay.setVisibility(View.GONE);
            btnCancel.setText(R.string.close_btn);
            btnLine.setVisibility(View.GONE);
        }
    }
}
