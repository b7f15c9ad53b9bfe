/*
 * Shows the outcome of a risk assessment. On creation it sends the answer list and risk sign from
 * the launching Intent to the server through an AsyncTask, and doMessage receives the reply on the
 * handler. A successful reply fills in a level image and label, a description, the assessment time
 * and the report address used by the report button. The other button restarts the assessment and
 * closes this screen.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.AuthRiskInfoAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.AskResultModel;
import cn.ralrator.alph.model.RiskModel;
import cn.ralrator.alph.response.RiskResponse;
import cn.ralrator.alph.utils.ActivityUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RiskAssResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView btn_go_repeat,btn_go_report; //再次测评，查看报告
    private ImageView iv_risk_result; //评估结果图
    private TextView tv_risk_result; //风险等级
    private TextView tv_risk_result_note; //风险评估描述
    private TextView tv_risk_result_time; //评估时间
    private Toolbar toolbar;
    /**
     * Set only by a successful reply; until then the report button does nothing.
     */
    private String assessmentResultUrl;
    // 答题结果
    private ArrayList<AskResultModel> resultModelList;

    // 风评标识
    private String riskSign="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_ass_result);

        Bundle bundle = getIntent().getExtras();
        // When started without extras, as after the questionnaire's info reply, resultModelList
        // stays null and is passed to the task as it is.
        if(bundle!=null){
            resultModelList = bundle.getParcelableArrayList("result");
            riskSign=bundle.getString("riskSign");
        }
        initView();
        getDataFromService();
    }

    private void initView() {
        toolbar = findViewById(R.id.custom_tool_bar);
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

        btn_go_repeat= findViewById(R.id.btn_go_repeat);
        btn_go_repeat.setOnClickListener(this);
        btn_go_report= findViewById(R.id.btn_go_report);
        btn_go_report.setOnClickListener(this);
        iv_risk_result= findViewById(R.id.iv_risk_result);
        tv_risk_result= findViewById(R.id.tv_risk_result);
        tv_risk_result_note= findViewById(R.id.tv_risk_result_note);
        tv_risk_result_time= findViewById(R.id.tv_risk_result_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_repeat:
                Intent intent =new Intent(RiskAssResultActivity.this,RiskAssActivity.class);
                // Marks the new assessment as a repeat, and finish() keeps back navigation from
                // returning to this old result.
                intent.putExtra("reappraise","1");
                startActivity(intent);
                finish();
                break;
            case R.id.btn_go_report:
                if(!TextUtils.isEmpty(assessmentResultUrl)){
                    ActivityUtils.skipActivity(this,assessmentResultUrl,"","评估结果告知书","");
                }
                break;
            default:
                break;
        }

    }


    /**
     *          获取风评
     */
    private void getDataFromService() {
        // The dialog stays up until doMessage dismisses it.
        showProgressDialog();
        AuthRiskInfoAsyncTask authRiskInfoAsyncTask = new AuthRiskInfoAsyncTask();
        authRiskInfoAsyncTask.setHandler(handler);
        authRiskInfoAsyncTask.setRiskSign(riskSign);
        authRiskInfoAsyncTask.setModel(resultModelList);
        authRiskInfoAsyncTask.setUrl("https://api.example/api/user/newrisk/view");
        authRiskInfoAsyncTask.execute();
    }
    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // No status means no usable server reply, so only the connection-error toast is shown.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        // Only the risk key is handled; a null response leaves the screen unchanged.
        if (msg.what == CowboyHandlerKey.AUTH_RISK_HANDLER_KEY) {
            RiskResponse mResponse = data.getParcelable("response");
            if (mResponse != null) {
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    seuUIData(mResponse);
                } else {
                    showToast(statusInfo);
                }
            }
        }
    }

    /**
     * 展示数据
     * @param mResponse
     */
    private void seuUIData(RiskResponse mResponse) {
        RiskModel mModel=mResponse.getAssessmentResult();
        if(mModel!=null){
            String level=mModel.getLevel();
            String note=mModel.getRiskText();
            assessmentResultUrl=mModel.getAssessmentResultUrl();
            String time=mModel.getDtUpdateTime();
            // Empty fields show blank text, and a non-empty time is shown after its label.
            tv_risk_result_note.setText(TextUtils.isEmpty(note)?"":note);
            tv_risk_result_time.setText(TextUtils.isEmpty(time)?"":"评估时间："+time);
            // An empty level leaves the image and label as the layout defines them.
            if(TextUtils.isEmpty(level)){
                return;
            }
            // 风险等级：-10 1 2 3 4 5

            if("-10".equals(level)||"1".equals(level)){
                iv_risk_result.setImageResource(R.mipmap.fxpg_one);
                tv_risk_result.setText("保守型");
            }else if("2".equals(level)){
                iv_risk_result.setImageResource(R.mipmap.fxpg_two);
                tv_risk_result.setText("谨慎型");
            }else if("3".equals(level)){
                iv_risk_result.setImageResource(R.mipmap.fxpg_three);
                tv_risk_result.setText("稳健型");
            }else if("4".equals(level)){
                iv_risk_result.setImageResource(R.mipmap.fxpg_four);
                tv_risk_result.setText("积极型");
            }else if("5".equals(level)){
                iv_risk_result.setImageResource(R.mipmap.fxpg_five);
                tv_risk_result.setText("激进型");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session; it is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
