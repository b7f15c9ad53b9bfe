/*
 * Shows the risk-assessment intro: AuthRiskInfoAsyncTask fetches the user's name, ID number, intro
 * text and question list, and doMessage fills the labels and keeps the questions and the
 * waitTimeSwitch flag. The first successful load also shows a warning in CustomNoticeWindow. When
 * the intent carries a non-empty "reappraise", onResume fetches again, so launch sends two
 * requests, from onCreate and onResume. The go button hands the questions and flag to
 * RiskAssQActivity and closes this screen.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.AuthRiskInfoAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.dialog.CustomNoticeWindow;
import cn.ralrator.alph.model.RiskQListModel;
import cn.ralrator.alph.model.RiskQModel;
import cn.ralrator.alph.response.RiskResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//风险测评
public class RiskAssActivity extends BaseActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView tv_risk_name;
    private TextView tv_risk_idNum;
    private TextView tv_risk_content;
    private List<RiskQListModel> assessmentQuestionList;
    /**
     * Replaced in onCreate by the intent extra, which may be null; TextUtils.isEmpty treats null
     * and "" alike.
     */
    private String reappraise = "" ;//重新评测标志位
    private CustomNoticeWindow noticeWindow;
    /**
     * Keeps the warning popup to the first successful response, even though data may reload on
     * every resume.
     */
    private boolean isFirst = true;
    /**
     * Taken from the latest successful response and forwarded to the question screen.
     */
    private boolean waitTimeSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_ass);
        reappraise = getIntent().getStringExtra("reappraise");
        noticeWindow = new CustomNoticeWindow(this, new CustomNoticeWindow.OnDimissListener() {
            @Override
            public void onDismiss() {

            }
        });
        initView();
        getDataFromService();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.evaluate);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_risk_name = findViewById(R.id.tv_risk_name);
        tv_risk_idNum = findViewById(R.id.tv_risk_idNum);
        tv_risk_content = findViewById(R.id.tv_risk_content);
        TextView btn = findViewById(R.id.btn_go);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_go:
                // Does nothing until a response has supplied a non-empty question list.
                if(assessmentQuestionList == null || assessmentQuestionList.size() == 0) {
                  return;
                }
                Intent intent = new Intent(this,RiskAssQActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("waitTimeSwitch",waitTimeSwitch);
                // The questions and flag travel under the keys "question" and "waitTimeSwitch";
                // finish() then closes this screen, so Back from the questions does not return
                // here.
                bundle.putParcelableArrayList("question", (ArrayList<? extends Parcelable>) assessmentQuestionList);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // With a reappraise flag, each return to the screen reloads the data.
        if(!TextUtils.isEmpty(reappraise)){
            getDataFromService();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getDataFromService() {
        showProgressDialog();
        AuthRiskInfoAsyncTask task = new AuthRiskInfoAsyncTask();
        task.setHandler(handler);
        task.setReappraise(reappraise);
        task.setUrl("https://api.example/api/user/newrisk/view");
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        // The base handler runs first, then the dialog is dismissed for every reply; a null status
        // shows a load-failure toast.
        super.doMessage(msg);
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);//加载失败
            return;
        }
        if (msg.what == CowboyHandlerKey.AUTH_RISK_HANDLER_KEY) {// 风险测评
            RiskResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    seuUIData(response);  //设置数据
                    // Only a successful response updates the flag, so a failed reload keeps the
                    // earlier value.
                    waitTimeSwitch = response.isWaitTimeSwitch();
                    if(isFirst){
                        String context = response.getRiskAssessmentWarning();//提示内容
                        String action = getString(R.string.btnIKnow);//按钮
                        noticeWindow.initPopWindow(context,action);
                        isFirst = false;
                    }
                } else {
                    showToast(statusInfo);
                }
            }
        }
    }

    //用户信息   姓名  证件号码
    private void seuUIData(RiskResponse response) {
        // A null info model leaves the labels and the question list unchanged.
        RiskQModel infoModel = response.getAssessmentIofo();
        if(infoModel != null) {
            String name = infoModel.getRealName();
            String idNum = infoModel.getCertificateNo();
            String riskIntroduction = infoModel.getQuestionnaireText();
            assessmentQuestionList = infoModel.getAssessmentQuestionList(); //风险测评题

            // The label prefix is always shown; the value is appended only when it is non-empty.
            tv_risk_name.setText(!TextUtils.isEmpty(name) ? "姓        名：" + name : "姓        名：");
            tv_risk_idNum.setText(!TextUtils.isEmpty(idNum) ? "证件号码：" + idNum : "证件号码：");
            tv_risk_content.setText(TextUtils.isEmpty(riskIntroduction) ? "" : riskIntroduction);
        }
    }
}
