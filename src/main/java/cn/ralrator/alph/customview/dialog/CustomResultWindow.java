/*
 * Shows the result of a risk assessment in a centered popup. setWindowData builds the view from a
 * RiskResponse and fills it through setUIData, and showWindow displays it over a parent view while
 * dimming the host Activity. The confirm button reports item 0 to the OnClickItemListener only
 * once the agreement check box is ticked; otherwise it shows a toast asking the user to accept the
 * notice. Every dismissal notifies OnDismissWindow and restores the Activity's full alpha.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnClickItemListener;
import cn.ralrator.alph.model.RiskModel;
import cn.ralrator.alph.response.RiskResponse;
import cn.ralrator.alph.utils.BBCodeRule;

public class CustomResultWindow {
    private PopupWindow mPopWindow;
    private Activity context;
    private OnClickItemListener onClickItemListener;
    private int width = 0;
    private TextView tv_live_notice;
    private TextView tv_risk_result;
    private ImageView iv_risk_result;
    private TextView aggreement_tv;
    private CheckBox mCheckBox;
    private BBCodeRule bbCodeRule;

    private String assessmentResultUrl;

    private OnDismissWindow onDismissWindow;

    public CustomResultWindow(Activity context, OnClickItemListener onClickItemListener,OnDismissWindow onDismissWindow) {
        this.context = context;
        this.onClickItemListener = onClickItemListener;
        this.onDismissWindow = onDismissWindow;
        width = context.getWindowManager().getDefaultDisplay().getWidth();
        // Popup width is the display width divided by 1.2; for example, 1080 pixels gives 900.
        width = (int) (width / 1.2);

        bbCodeRule = new BBCodeRule(context);
    }

    public void setWindowData(RiskResponse riskResponse) {
        View mRootView = LayoutInflater.from(context).inflate(R.layout.item_risk_test_result, null);
        tv_live_notice = mRootView.findViewById(R.id.tv_live_notice);

        TextView btn_result_confirm = mRootView.findViewById(R.id.btn_result_confirm);
        // Confirming does not close the popup; closing is left to the listener or the cancel
        // button.
        btn_result_confirm.setOnClickListener(v -> {
            if (mCheckBox.isChecked()) {
                onClickItemListener.onClickItem(0);
            } else {
                Toast.makeText(context, "阅读和接受《投资者风险承受能力评估结果告知书》", Toast.LENGTH_SHORT).show();
            }
        });

        TextView btn_result_cancel = mRootView.findViewById(R.id.btn_result_cancel);
        btn_result_cancel.setOnClickListener(view -> {
            dismissWindow();
            onDismissWindow.onDismiss();
        });

        aggreement_tv = mRootView.findViewById(R.id.aggreement_tv);
        // Lets clickable spans in the agreement text respond to taps.
        aggreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout cowboy_agreement = mRootView.findViewById(R.id.cowboy_agreement);
        mCheckBox = mRootView.findViewById(R.id.agree_login_agreement_check);
        // Tapping anywhere on this row toggles the check box, so the user does not have to hit the
        // box itself.
        cowboy_agreement.setOnClickListener(v -> {
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
        });

        iv_risk_result = mRootView.findViewById(R.id.iv_risk_result);
        tv_risk_result = mRootView.findViewById(R.id.tv_risk_result);

        mPopWindow = new PopupWindow(mRootView, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        // A touch outside the popup does not dismiss it.
        mPopWindow.setOutsideTouchable(false);
        // Fires on any dismissal, including the one started by dismissWindow, so the callback and
        // the alpha reset happen however the popup closes.
        mPopWindow.setOnDismissListener(() -> {
            onDismissWindow.onDismiss();
            setBackgroundAlpha(1.0f);
        });
        // Runs last, after every view field above is assigned, because setUIData writes into them.
        setUIData(riskResponse);
    }

    public void dismissWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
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

    public interface OnDismissWindow {
        void onDismiss();
    }

    private void setUIData(RiskResponse riskResponse) {
        // A response without an assessment result leaves the agreement text, notice text, image
        // and label as the layout defines them.
        RiskModel riskModel = riskResponse.getAssessmentResult();
        if (riskModel == null) {
            return;
        }
        String level = riskModel.getLevel();
        String riskText = riskModel.getRiskText();
        assessmentResultUrl = riskModel.getAssessmentResultUrl();
        // The notice title and assessmentResultUrl are wrapped in the markup that BBCodeMatcher
        // reads from the text view right after it is set.
        String stateList = "我已阅读和接受<!12|《投资者风险承受能力评估结果告知书》|" + assessmentResultUrl + "!>";
        aggreement_tv.setText(stateList);
        bbCodeRule.BBCodeMatcher(aggreement_tv);
        // Null or empty risk text clears the notice view.
        tv_live_notice.setText(TextUtils.isEmpty(riskText) ? "" : riskText);
        // With no level, the texts are filled but the image and label keep their layout values.
        if (TextUtils.isEmpty(level)) {
            return;
        }
        // Level strings map to tiers: "-10" and "1" both take the first image and label, and "2"
        // to "5" each take their own. Any other value leaves the image and label unchanged.
        if ("-10".equals(level) || "1".equals(level)) {
            iv_risk_result.setImageResource(R.mipmap.fxpg_one);
            tv_risk_result.setText("保守型");
            return;
        }

        if ("2".equals(level)) {
            iv_risk_result.setImageResource(R.mipmap.fxpg_two);
            tv_risk_result.setText("谨慎型");
            return;
        }

        if ("3".equals(level)) {
            iv_risk_result.setImageResource(R.mipmap.fxpg_three);
            tv_risk_result.setText("稳健型");
            return;
        }

        if ("4".equals(level)) {
            iv_risk_result.setImageResource(R.mipmap.fxpg_four);
            tv_risk_result.setText("积极型");
            return;
        }

        if ("5".equals(level)) {
            iv_risk_result.setImageResource(R.mipmap.fxpg_five);
            tv_risk_result.setText("激进型");
            return;
        }
    }

}
