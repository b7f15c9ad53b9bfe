/*
 * Builds and shows a centered popup that reports a risk-assessment result. setWindowData inflates
 * the layout, wires the buttons and fills the views from a RiskResponse; showWindow then places
 * the popup over the activity and dims the activity window. The confirm button reports index 0 to
 * the OnClickItemListener only while the agreement checkbox is ticked, and otherwise shows a
 * toast. Every way the popup closes calls OnDismissWindow and restores the activity window's alpha
 * to 1. setWindowData must run before showWindow, because showWindow does nothing until the popup
 * exists.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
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

    private Activity context;

    private OnDismissWindow onDismissWindow;

    private TextView tv_live_notice;

    private TextView aggreement_tv;

    private OnClickItemListener onClickItemListener;

    private PopupWindow mPopWindow;

    private ImageView iv_risk_result;

    private CheckBox mCheckBox;

    private TextView tv_risk_result;

    private String assessmentResultUrl;

    private int width = 0;

    private BBCodeRule bbCodeRule;

    /**
     * Sizes the popup to the default display's width divided by 1.2, truncated, so a
     * 1080-pixel-wide display gives 900. The width is computed once here and is not updated later.
     */
    public CustomResultWindow(Activity context, OnClickItemListener onClickItemListener, OnDismissWindow onDismissWindow) {
        this.context = context;
        this.onClickItemListener = onClickItemListener;
        this.onDismissWindow = onDismissWindow;
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();
        width = (int) (d.getWidth() / 1.2);

        bbCodeRule = new BBCodeRule(context);

    }

    public void setWindowData(RiskResponse response) {

        View m = LayoutInflater.from(context).inflate(R.layout.item_risk_test_result, null);
        tv_live_notice = m.findViewById(R.id.tv_live_notice);

        TextView btn_result_confirm = m.findViewById(R.id.btn_result_confirm);
        btn_result_confirm.setOnClickListener(v -> {

                // Confirm does not close the popup itself.
                if (mCheckBox.isChecked()) {
                    onClickItemListener.onClickItem(0);
                } else {
                    Toast.makeText(context, "阅读和接受《投资者风险承受能力评估结果告知书》", Toast.LENGTH_SHORT).show();
                }

        });

        TextView btn_result_cancel = m.findViewById(R.id.btn_result_cancel);
        btn_result_cancel.setOnClickListener(v -> {
            // The dismiss listener installed below also calls onDismiss when the popup closes, so
            // this path notifies OnDismissWindow twice.
            dismissWindow();
            onDismissWindow.onDismiss();
        });

        aggreement_tv = m.findViewById(R.id.aggreement_tv);
        aggreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout cowboy_agreement = m.findViewById(R.id.cowboy_agreement);
        mCheckBox = m.findViewById(R.id.agree_login_agreement_check);
        // Tapping anywhere on the agreement row flips the checkbox, so the row and the box toggle
        // the same state that confirm reads.
        cowboy_agreement.setOnClickListener(v -> {
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
        });

        iv_risk_result = m.findViewById(R.id.iv_risk_result);
        tv_risk_result = m.findViewById(R.id.tv_risk_result);

        mPopWindow = new PopupWindow(m, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        // Runs on every dismissal, not only from the cancel button, and is what brings the
        // activity window back to full opacity.
        mPopWindow.setOnDismissListener(() -> {
            onDismissWindow.onDismiss();
            setBackgroundAlpha(1f);
        });

        // Called last because it writes into the views looked up above.
        setUIData(response);

    }

    /**
     * mPopWindow is kept after dismissal, so showWindow can show it again without another
     * setWindowData.
     */
    public void dismissWindow() {
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
                setBackgroundAlpha(1f);
            }

        }
    }

    public void showWindow(View m) {
        if (mPopWindow != null) {
            if (!mPopWindow.isShowing()) {
                // The activity window is dimmed before the popup appears and is restored by the
                // dismiss listener.
                setBackgroundAlpha(0.5f);
                mPopWindow.showAtLocation(m, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup, and keeps FLAG_DIM_BEHIND
     * set on it: 0.5 while the popup is shown and 1 after.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public interface OnDismissWindow {
        void onDismiss();
    }

    private void setUIData(RiskResponse response){
        // response must be non-null. A null assessment leaves every view as it was inflated from
        // the layout.
        RiskModel assementResult = response.getAssessmentResult();
        if (assementResult == null){
            return;

        }else {
            String level = assementResult.getLevel();
            String tipMsg = assementResult.getRiskText();
            assessmentResultUrl = assementResult.getAssessmentResultUrl();

            // The agreement text is written with inline markup carrying the link title and URL,
            // and BBCodeMatcher then runs on the TextView holding it. The LinkMovementMethod set
            // earlier lets taps reach any links that result. A null URL is concatenated as the
            // text "null".
            String json = "我已阅读和接受<!12|《投资者风险承受能力评估结果告知书》|" + assessmentResultUrl + "!>";

            aggreement_tv.setText(json);
            bbCodeRule.BBCodeMatcher(aggreement_tv);

            // A null or empty risk text clears the notice view instead of leaving earlier text in
            // place.
            String notice = "";
            if (TextUtils.isEmpty(tipMsg)) notice = "";
            else {
                notice = tipMsg;
            }
            tv_live_notice.setText(notice);

            // The notice is already set by now, so an empty level skips only the image and the
            // label.
            if (TextUtils.isEmpty(level)) return;
            // Both "-10" and "1" map to the first level. Any other unmatched value, such as "6",
            // leaves the image and label as they were.
            if ("-10".equals(level) || "1".equals(level)) {//保守型
                iv_risk_result.setImageResource(R.mipmap.fxpg_one);
                tv_risk_result.setText("保守型");
            } else if ("2".equals(level)) {//谨慎型
                iv_risk_result.setImageResource(R.mipmap.fxpg_two);
                tv_risk_result.setText("谨慎型");
            } else if ("3".equals(level)) {//稳健型
                iv_risk_result.setImageResource(R.mipmap.fxpg_three);
                tv_risk_result.setText("稳健型");
            } else if ("4".equals(level)) {//积极型
                iv_risk_result.setImageResource(R.mipmap.fxpg_four);
                tv_risk_result.setText("积极型");
            } else if ("5".equals(level)) {//激进型
                iv_risk_result.setImageResource(R.mipmap.fxpg_five);
                tv_risk_result.setText("激进型");
            }

        }

    }
}
