/*
 * Shows the steps an order needs after payment (identity, basic info, risk evaluation and
 * suitability check) and sends the final signing once all of them are done. Each onResume starts
 * PaySuccessAsynckTask for the order id. Its reply arrives in doMessage, which keeps the
 * AuthResponse and passes it to setUIData. setUIData copies statuses and URLs into fields and
 * restyles each row. Row clicks in onClick read those same fields to choose a screen or a toast.
 * The agree button checks them in order before it starts SignAgreementAsyncTask, and the agreement
 * checkbox is ticked only by a result returned from PayMoreAgreeActivity.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.PaySuccessAsynckTask;
import cn.ralrator.alph.asynctask.SignAgreementAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.AdequacyWindow;
import cn.ralrator.alph.customview.dialog.CustomNoticeWindow;
import cn.ralrator.alph.response.AuthResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.ActivityUtils;

import com.umeng.analytics.MobclickAgent;

public class PayMoreInfoActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private String orderId;
    /**
     * The empty default is overwritten in onCreate, possibly with null when the extra is absent,
     * so initToolbar tests it with TextUtils.isEmpty rather than comparing it to "".
     */
    private String title="";

    private ImageView img_basic;
    private ImageView img_realname;
    private ImageView img_evaluate;
    private ImageView img_adequacy;

    private TextView tv_realname;
    private TextView tv_realname_label;
    private TextView tv_basic;
    private TextView tv_basic_label;
    private TextView tv_evaluate;
    private TextView tv_evaluate_label;
    private TextView tv_adequacy;
    private TextView tv_adequacy_label;
    private TextView agree_bt;
    private TextView aggreement_tv;
    private ImageView mCheckBox;

    private RelativeLayout basicLayout;;
    private RelativeLayout adequacyLayout;
    private RelativeLayout realnameLayout;
    private RelativeLayout evaluateLayout;
    /**
     * Passed to startActivityForResult in go2Agreement; onActivityResult dispatches on resultCode
     * only and does not compare this value.
     */
    private static final int REQUEST_CODE = 1;

    private CustomNoticeWindow noticeWindow;

    /**
     * Status codes are compared as strings against server values. setUIData maps each code to a
     * label index, and RISK_STATUS appears only in the risk evaluation mapping.
     */
    public static final String STATUS01 = "0";
    public static final String STATUS02 = "1";
    public static final String STATUS03 = "2";
    public static final String STATUS04 = "3";
    public static final String STATUS05 = "4";
    public static final String RISK_STATUS = "-9";

    /**
     * These fields are filled by setUIData and read by onClick. They stay null until the first
     * successful reply, so clicks made before then take the branches for unverified identity.
     */
    private String basicStatus;
    private String realNameStatus;
    private String evaluateStatus;
    private String adequacyInfo;
    private String adequacyStatus;
    private String proprietyStatus;
    private String agreementUrl;
    private String contractUrl;
    private String protocolUrl;
    private String riskUrl;
    private String acceptWaitTime;
    private String agreementTitle;

    /**
     * 接口返回的认证信息
     */
    private AuthResponse response;

    /**
     * 是否同意协议
     */
    private boolean isChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_finish_layout);
        title = getIntent().getStringExtra("title");
        orderId = getIntent().getStringExtra("orderId");

        //消息
        noticeWindow = new CustomNoticeWindow(this,new CustomNoticeWindow.OnDimissListener(){
            @Override
            public void onDismiss() {
                onBackPressed();
            }
        });

        initToolbar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not only in onCreate, so returning from any step
        // screen reloads the statuses. The progress dialog opened here is closed in doMessage.
        requestService();

        MobclickAgent.onResume(this);
        CowboyAgent.pageOn(this, "PAY_SUCCESS", orderId, "", "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, "PAY_SUCCESS", orderId, "", "1");
    }

    private void initView() {
        tv_realname = findViewById(R.id.tv_realname);
        tv_realname_label = findViewById(R.id.tv_realname_label);

        tv_basic = findViewById(R.id.tv_basic);
        // Rows start greyed with their labels hidden, and setUIData enables them once the identity
        // status allows it.
        tv_basic.setTextColor(getResources().getColor(R.color.colord4d4d4));
        tv_basic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.two_normal, 0, 0, 0);
        tv_basic_label = findViewById(R.id.tv_basic_label);
        tv_basic_label.setVisibility(View.GONE);

        tv_evaluate = findViewById(R.id.tv_evaluate);
        tv_evaluate.setTextColor(getResources().getColor(R.color.colord4d4d4));
        tv_evaluate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.two_normal, 0, 0, 0);
        tv_evaluate_label = findViewById(R.id.tv_evaluate_label);
        tv_evaluate_label.setVisibility(View.GONE);

        tv_adequacy = findViewById(R.id.tv_adequacy);
        tv_adequacy.setTextColor(getResources().getColor(R.color.colord4d4d4));
        tv_adequacy.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.three_normal, 0, 0, 0);
        tv_adequacy_label = findViewById(R.id.tv_adequacy_label);
        tv_adequacy_label.setVisibility(View.GONE);

        aggreement_tv = findViewById(R.id.aggreement_tv);
        mCheckBox = findViewById(R.id.agree_login_agreement_check);
        // A ticked box can be unticked directly. An unticked box is not ticked here; it opens the
        // agreement screen, and ticking happens in onActivityResult.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckBox.isSelected()){
                    mCheckBox.setSelected(false);
                }else{
                    go2Agreement();
                }
            }
        });

        realnameLayout = findViewById(R.id.rl_realname);
        realnameLayout.setOnClickListener(this);
        basicLayout = findViewById(R.id.rl_basic);
        basicLayout.setOnClickListener(this);
        evaluateLayout = findViewById(R.id.rl_evaluate);
        evaluateLayout.setOnClickListener(this);
        // setOnClickListener marks a view clickable, so setClickable(false) has to come after it;
        // setUIData turns these rows back on when the status allows.
        evaluateLayout.setClickable(false);

        adequacyLayout = findViewById(R.id.rl_adequacy);
        adequacyLayout.setOnClickListener(this);
        adequacyLayout.setClickable(false);

        agree_bt = findViewById(R.id.agree_bt);
        agree_bt.setOnClickListener(this);

        img_realname = findViewById(R.id.img_realname);
        img_evaluate = findViewById(R.id.img_evaluate);
        img_adequacy = findViewById(R.id.img_adequacy);
        img_basic = findViewById(R.id.img_basic);
        // On a fresh onCreate, isChecked is still false, so the box starts unticked.
        mCheckBox.setSelected(isChecked);
    }

    private void requestService() {
        showProgressDialog();
        PaySuccessAsynckTask task = new PaySuccessAsynckTask();
        // The task reports back through the handler, which lands in doMessage with
        // PAY_SUCCESS_HANDLER_KEY as the key this screen handles for the load.
        task.setHandler(handler);
        task.setOrderId(orderId);
        task.execute();
    }

    private void initToolbar(){
        toolbar = findViewById(R.id.choice_country_toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        // isEmpty covers both a missing extra (null) and an empty one, and both fall back to the
        // string resource.
        if (TextUtils.isEmpty(title)){
            toolbar.setTitle(R.string.payDatail);
        }else{
            toolbar.setTitle(title);
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String respCode = bundle.getString("status");
        String respInfo = bundle.getString("statusInfo");
        // The dialog is dismissed before the null check, so a reply without a status still closes
        // the progress dialog.
        dismissDialog();
        if (respCode == null) {
            return ;
        }

        // Three reply kinds are told apart by msg.what: the status load, the final signing, and
        // the risk signing. Replies with any other key are ignored.
        if (msg.what == CowboyHandlerKey.PAY_SUCCESS_HANDLER_KEY) {
            response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(respCode)) {
                    setUIData(response);
                    // When the reply flags consent age, the notice window opens on top of the
                    // filled rows. Its dismissal listener then backs out of the screen.
                    if (response.isConsentAge()){
                        String content = response.getConsentAgeNotice();
                        String btnLabel = getString(R.string.btnBack);
                        noticeWindow.initPopWindow(content,btnLabel);
                    }
                } else {
                    showToast(respInfo);
                }
            }
        } else if (msg.what == CowboyHandlerKey.SIGN_SUCCSS_HANDLER_KEY){
            Response response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(respCode)) {
                    // A signing reply with getIsPaied "1" opens PaySuccessActivity and leaves this
                    // screen in the stack. Any other value just finishes this screen.
                    if ("1".equals(response.getIsPaied())) {
                        Intent intent = new Intent(this,PaySuccessActivity.class);
                        startActivity(intent);
                    }else{
                        finish();
                    }
                } else {
                    showToast(respInfo);
                }
            }
        }else if (msg.what == CowboyHandlerKey.SIGN_RISK_HANDLER_KEY){
            // After the risk signing, the statuses are fetched again so that the suitability row
            // shows the new state.
            Response response = bundle.getParcelable("response");
            if (response != null) {
                // 初始化页面
                requestService();
            }
        }
    }

    private void setUIData(AuthResponse response) {

        proprietyStatus = response.getProprietyStatus();

        realNameStatus = response.getCertificiteStatus();
        adequacyInfo = response.getRiskInfo();
        adequacyStatus = response.getIsAppropriateness();

        agreementUrl = response.getAgreementUrl();
        contractUrl = response.getContractUrl();
        protocolUrl = response.getProtocolUrl();
        riskUrl = response.getRiskUrl();
        acceptWaitTime = response.getAcceptWaitTime();
        agreementTitle = response.getAgreementTitle();

        // The span starts at index 7 and runs to the end of the formatted text. For a 20-character
        // text, characters 7 to 19 are clickable and 0 to 6 stay plain. setSpan needs start ≤ end,
        // so the formatted text must be at least seven characters long.
        aggreement_tv.setText(getString(R.string.basic_agree_text,agreementTitle));
        String str = aggreement_tv.getText().toString();
        int start = 7;
        int end = str.length();

        clickStyle(aggreement_tv,str,start,end);

        // With no identity status, the method stops after the agreement text is set, and the rows
        // keep their current look.
        if (TextUtils.isEmpty(realNameStatus))
            return;

        // Maps server codes to label cases: "0"→0 (auth_info_no), "1"→4 (wait), "2"→1 (already),
        // "3"→3 (wait), "4"→2 (faulty). Any other code stays -1, and the label is left unchanged.
        int realNameStatusId = -1;
        switch (realNameStatus) {
            case STATUS01:
                realNameStatusId = 0;
                break;
            case STATUS02:
                realNameStatusId = 4;
                break;
            case STATUS03:
                realNameStatusId = 1;
                break;
            case STATUS04:
                realNameStatusId = 3;
                break;
            case STATUS05:
                realNameStatusId = 2;
                break;
        }
        switch (realNameStatusId) {
            case 0:
                tv_realname_label.setText(R.string.auth_info_no);
                tv_realname_label.setTextColor(getResources().getColor(R.color.color3C7FE8));
                break;
            case 1:
                tv_realname_label.setText(R.string.auth_info_already);
                tv_realname_label.setTextColor(getResources().getColor(R.color.color999999));
                break;
            case 2:
                tv_realname_label.setText(R.string.auth_info_faulty);
                tv_realname_label.setTextColor(getResources().getColor(R.color.color3C7FE8));
                break;
            case 3:
                tv_realname_label.setText(R.string.auth_info_wait);
                tv_realname_label.setTextColor(getResources().getColor(R.color.color999999));
                break;
            case 4:
                tv_realname_label.setText(R.string.auth_info_wait);
                tv_realname_label.setTextColor(getResources().getColor(R.color.color999999));
                break;
        }
        // Only codes "1" and "2" unlock the later steps. The same test guards each branch of
        // onClick.
        if ("1".equals(realNameStatus) || "2".equals(realNameStatus)) {
            setClickable(basicLayout,true);
            img_realname.setVisibility(View.VISIBLE);
            tv_basic.setTextColor(getResources().getColor(R.color.color1222222));
            tv_basic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_basic, 0, 0, 0);
            // An empty basic status returns here, which also skips the risk evaluation and
            // suitability rows below. Only "0" and "1" change the label; other values show the
            // label with its previous text.
            basicStatus = response.getInformationStatus();
            if (TextUtils.isEmpty(basicStatus))
                return;
            int basicStatusId = -1;
            tv_basic_label.setVisibility(View.VISIBLE);
            switch (basicStatus) {
                case STATUS01:
                    basicStatusId = 0;
                    break;
                case STATUS02:
                    basicStatusId = 1;
                    break;
            }
            switch (basicStatusId) {
                case 0:
                    tv_basic_label.setText(R.string.basic_info_no);
                    tv_basic_label.setTextColor(getResources().getColor(R.color.color3C7FE8));
                    img_basic.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tv_basic_label.setText(R.string.basic_info_ok);
                    tv_basic_label.setTextColor(getResources().getColor(R.color.color999999));
                    img_basic.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            setClickable(basicLayout,false);
            img_basic.setVisibility(View.INVISIBLE);
        }
        // The condition is repeated as a separate block, so the risk evaluation and suitability
        // rows are reached only when the basic status above was not empty.
        if ("1".equals(realNameStatus) || "2".equals(realNameStatus)) {
            setClickable(evaluateLayout,true);
            img_realname.setVisibility(View.VISIBLE);

            tv_evaluate.setTextColor(getResources().getColor(R.color.color1222222));
            tv_evaluate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_basic, 0, 0, 0);
            evaluateStatus = response.getRiskStatus();
            if (TextUtils.isEmpty(evaluateStatus))
                return;
            int evaluateStatusId = -1;
            tv_evaluate_label.setVisibility(View.VISIBLE);
            // Risk evaluation mapping: "1"→1 (overdue), "2"→2 (already), "3"→3 (invalid), "-9"→0
            // (not done). "0" has no case here, so it stays -1, and the label appears with its
            // previous text.
            switch (evaluateStatus) {
                case STATUS02:
                    evaluateStatusId = 1;
                    break;
                case STATUS03:
                    evaluateStatusId = 2;
                    break;
                case STATUS04:
                    evaluateStatusId = 3;
                    break;
                case RISK_STATUS:
                    evaluateStatusId = 0;
                    break;
            }
            switch (evaluateStatusId) {
                case 0:
                    setClickable(adequacyLayout, false);
                    tv_evaluate_label.setText(R.string.risk_info_no);
                    tv_evaluate_label.setTextColor(getResources().getColor(R.color.color3C7FE8));
                    tv_adequacy_label.setVisibility(View.GONE);
                    tv_adequacy.setTextColor(getResources().getColor(R.color.colord4d4d4));
                    img_evaluate.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    setClickable(adequacyLayout,false);
                    tv_evaluate_label.setText(R.string.risk_info_overdue);
                    tv_adequacy_label.setVisibility(View.GONE);
                    tv_evaluate_label.setTextColor(getResources().getColor(R.color.color3C7FE8));
                    tv_adequacy.setTextColor(getResources().getColor(R.color.colord4d4d4));
                    img_evaluate.setVisibility(View.INVISIBLE);
                    break;
                // Only a completed evaluation ("2") makes the suitability row clickable. Its label
                // then depends on getIsAppropriateness: "1" shows the view label and the tick
                // image, and anything else shows the prompt to run the check.
                case 2:
                    setClickable(adequacyLayout,true);
                    tv_evaluate_label.setText(R.string.risk_info_already);
                    tv_evaluate_label.setTextColor(getResources().getColor(R.color.color999999));
                    tv_adequacy.setTextColor(getResources().getColor(R.color.color1222222));
                    tv_adequacy_label.setVisibility(View.VISIBLE);
                    img_evaluate.setVisibility(View.VISIBLE);
                    tv_adequacy.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_risk, 0, 0, 0);
                    if ("1".equals(response.getIsAppropriateness())) {
                        img_adequacy.setVisibility(View.VISIBLE);
                        tv_adequacy_label.setText(R.string.view);
                        tv_adequacy_label.setTextColor(getResources().getColor(R.color.color999999));
                    } else {
                        img_adequacy.setVisibility(View.INVISIBLE);
                        tv_adequacy_label.setText(R.string.goto_adequacy);
                        tv_adequacy_label.setTextColor(getResources().getColor(R.color.color3C7FE8));
                    }
                    break;
                case 3:
                    setClickable(adequacyLayout, false);
                    tv_evaluate_label.setText(R.string.risk_info_invalid);
                    tv_evaluate_label.setTextColor(getResources().getColor(R.color.color3C7FE8));
                    tv_adequacy.setTextColor(getResources().getColor(R.color.colord4d4d4));
                    tv_adequacy_label.setVisibility(View.GONE);
                    img_evaluate.setVisibility(View.INVISIBLE);
                    break;
            }
        }else {
            setClickable(evaluateLayout,false);
            img_realname.setVisibility(View.INVISIBLE);
            tv_basic.setTextColor(getResources().getColor(R.color.colord4d4d4));
            tv_basic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.two_normal, 0, 0, 0);
            tv_basic_label.setVisibility(View.GONE);
            tv_evaluate.setTextColor(getResources().getColor(R.color.colord4d4d4));
            tv_evaluate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.two_normal, 0, 0, 0);
            tv_evaluate_label.setVisibility(View.GONE);
            tv_adequacy.setTextColor(getResources().getColor(R.color.colord4d4d4));
            tv_adequacy.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.three_normal, 0, 0, 0);
            tv_adequacy_label.setVisibility(View.GONE);
            setClickable(adequacyLayout,false);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_realname:
                Intent intent2 = new Intent();
                // Unlike the other rows, this one always opens a screen: RealNameActivity once
                // identity is "1" or "2", otherwise AuthInfoActivity. Both receive the whole
                // AuthResponse, which may still be null.
                if("1".equals(realNameStatus) || "2".equals(realNameStatus)) {
                    intent2.setClass(this, RealNameActivity.class);
                    intent2.putExtra("auth",response);
                    startActivity(intent2);
                }else{
                    intent2.setClass(this, AuthInfoActivity.class);
                    intent2.putExtra("auth",response);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_basic:
                if ("1".equals(realNameStatus) || "2".equals(realNameStatus)) {
                    if (!TextUtils.isEmpty(basicStatus)) {
                        Intent intent = new Intent();
                        intent.setClass(this, BasicInfoActivity.class);
                        intent.putExtra("status", basicStatus);
                        startActivity(intent);
                    }
                }else {
                    showToast("请先实名认证");
                }
                break;
            case R.id.rl_evaluate:
                if ("1".equals(realNameStatus) || "2".equals(realNameStatus)) {
                    if (!TextUtils.isEmpty(evaluateStatus)) {
                        Intent intent = new Intent();
                        // A completed evaluation ("2") opens the result screen. Any other
                        // non-empty status reopens the assessment.
                        if ("2".equals(evaluateStatus)) {
                            intent.setClass(this, RiskAssResultActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(this, RiskAssActivity.class);
                            startActivity(intent);
                        }
                    }
                }else {
                    showToast("请先实名认证");
                }
                break;
            case R.id.rl_adequacy:
                // The click event is logged before any status check, so it is counted even when
                // the row is blocked.
                CowboyAgent.eventClick("RISK_MATCH", "VERIFY", "0", "", "1");
                if("1".equals(realNameStatus) || "2".equals(realNameStatus)) {
                    if (!TextUtils.isEmpty(adequacyStatus)) {
                        // Suitability "0" shows the popup, and accepting it sends the risk
                        // signing. "1" opens riskUrl through ActivityUtils. Other values do
                        // nothing.
                        if ("0".equals(adequacyStatus)) {
                            AdequacyWindow adequacyWindow = new AdequacyWindow(this);
                            adequacyWindow.initPopupWindow(adequacyInfo, riskUrl,proprietyStatus);
                            adequacyWindow.setOnClick(new AdequacyWindow.Go2Pay() {
                                @Override
                                public void go2Sub() {
                                    // The icon and tick are set as soon as the request starts,
                                    // before its reply arrives. The SIGN_RISK reply then reloads
                                    // every status through requestService.
                                    if ("0".equals(adequacyStatus)) {
                                        requestRiskService();
                                        img_adequacy.setVisibility(View.VISIBLE);
                                        tv_adequacy.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_risk, 0, 0, 0);
                                    }
                                }
                            });
                            adequacyWindow.showAtLocation(v);
                        } else if ("1".equals(adequacyStatus)) {
                            ActivityUtils.skipActivity(this, riskUrl, "", "", "");
                        }
                    }
                }else {
                    showToast("请先实名认证");
                }
                break;
            case R.id.agree_bt:
                // The gates run in order: identity "1"/"2", evaluation "2", suitability "1", then
                // the ticked agreement. The first one that fails shows its toast and stops, and
                // only when all pass is the final signing sent.
                if (!"1".equals(realNameStatus) && !"2".equals(realNameStatus)) {
                    showToast("请先实名认证");
                    break;
                }
                if (!"2".equals(evaluateStatus)) {
                    showToast("请先完成风险评估");
                    break;
                }
                if (!"1".equals(adequacyStatus)) {
                    showToast("请先完成适当性校验");
                    break;
                }
                if (!mCheckBox.isSelected()){
                    String afterStr = getString(R.string.basic_agree_text_please,agreementTitle);
                    showToast(afterStr);
                    break;
                }
                requestPayService();
                break;
            default:
                break;
        }
    }

    /**
     * The two signing requests differ only in sign type: 2 here, sent after the suitability popup,
     * and 1 in requestPayService, sent from the agree button.
     */
    private void requestRiskService() {
        SignAgreementAsyncTask task = new SignAgreementAsyncTask();
        task.setHandler(handler);
        task.setOrderId(orderId);
        task.setSignType(2);
        task.execute();
    }
    private void requestPayService() {
        SignAgreementAsyncTask task = new SignAgreementAsyncTask();
        task.setHandler(handler);
        task.setOrderId(orderId);
        task.setSignType(1);
        task.execute();
    }

    /**
     * setUIData uses this wrapper for every row it enables or disables.
     */
    private void setClickable(View view, boolean isClickable) {
        view.setClickable(isClickable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply carrying isChecked=true ticks the box. A false value leaves the
        // current state as it is and never unticks it.
        switch (resultCode){
            case RESULT_OK:
                isChecked = data.getBooleanExtra("isChecked",false);
                if (isChecked){
                    mCheckBox.setSelected(isChecked);
                }
                break;
        }
    }

    /**
     * Makes the agreement part of the label open PayMoreAgreeActivity, the same screen that the
     * unticked checkbox opens.
     */
    private void clickStyle(TextView textView,String content,int start,int end){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                go2Agreement();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link drops the default underline and draws in its own color.
                ds.setUnderlineText(false);
                ds.setColor(getColorByRes(R.color.color1A5C8F));
            }
        };
        builder.setSpan(clickableSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    private void go2Agreement(){

        // The agreement screen gets the URL, wait time and title from the last status load. They
        // are null if no load has succeeded yet.
        Intent intent = new Intent(this, PayMoreAgreeActivity.class);
        intent.putExtra(CowboyTransDocument.TRANS_AGREEMENT_URL, agreementUrl);
        intent.putExtra(CowboyTransDocument.TRANS_AGREEMENT_TIME, acceptWaitTime);
        intent.putExtra(CowboyTransDocument.TRANS_AGREEMENT_TITLE, agreementTitle);
        startActivityForResult(intent, REQUEST_CODE);
    }

}
