/*
 * Shows the user's real-name, basic-information and risk-assessment statuses and, when an orderId
 * is passed in, lets the user pay for that order. onResume fetches the statuses with AuthAsyncTask
 * each time the page becomes visible. doMessage stores the reply in authResponse, which the click
 * handler, checkRisk and setUIData read. Payment runs AliPayAyncTask. A free order then opens
 * PayMoreInfoActivity directly; otherwise the decoded pay info goes to the Alipay PayTask on a
 * background thread. The SDK result comes back through mHandler, whose code decides between
 * success, pending and failure.
 */
package cn.ralrator.alph.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.AliPayAyncTask;
import cn.ralrator.alph.asynctask.AuthAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.dialog.CustomNoticeWindow;
import cn.ralrator.alph.customview.dialog.RiskWindow;
import cn.ralrator.alph.response.AuthResponse;
import cn.ralrator.alph.response.PayAliResponse;
import cn.ralrator.alph.utils.PayResult;

import com.alipay.sdk.app.PayTask;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 个人认证与资质审核页面
 */

public class AuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Code that the pay thread puts in msg.what for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * String codes compared with the status fields of AuthResponse. The same constant is used for
     * different fields, so STATUS02 marks a pending certificate in setUIData but an expired risk
     * assessment.
     */
    public static final String STATUS01 = "0";
    public static final String STATUS02 = "1";
    public static final String STATUS03 = "2";
    public static final String STATUS04 = "3";
    public static final String STATUS05 = "4";
    /**
     * Risk status shown as not yet assessed; only setUIData checks it.
     */
    public static final String RISK_STATUS = "-9";
    /**
     * Comes from the intent. When it is empty or absent, the pay button is hidden and pay clicks
     * do nothing.
     */
    private String orderId;
    private String title;
    private CustomNoticeWindow noticeWindow;
    private Toolbar toolbar;
    private RelativeLayout rl_realname;
    private TextView tv_realname;
    private RelativeLayout rl_basic;
    private TextView tv_basic;
    private RelativeLayout rl_evaluate;
    private TextView tv_evaluate;
    private TextView pay_btn;
    /**
     * Null until the first reply that carries a response. Every click branch checks it and does
     * nothing while it is null.
     */
    private AuthResponse authResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        orderId = getIntent().getStringExtra("orderId");
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        rl_evaluate = findViewById(R.id.rl_evaluate);
        rl_evaluate.setOnClickListener(this);
        rl_realname = findViewById(R.id.rl_realname);
        rl_realname.setOnClickListener(this);
        rl_basic = findViewById(R.id.rl_basic);
        rl_basic.setOnClickListener(this);
        tv_evaluate = findViewById(R.id.tv_evaluate);
        tv_realname = findViewById(R.id.tv_realname);
        tv_basic = findViewById(R.id.tv_basic);
        pay_btn = findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(this);
        if (TextUtils.isEmpty(orderId)) {
            pay_btn.setVisibility(View.GONE);//隐藏底部按钮
        } else {
            pay_btn.setVisibility(View.VISIBLE);//显示底部按钮
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate reloads the statuses after the user comes back from
        // the real-name, basic-info or assessment pages.
        getDataFromService();
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 请求服务器数据
     */
    private void getDataFromService() {
        // doMessage dismisses this dialog before handling any reply.
        showProgressDialog();
        AuthAsyncTask authAsyncTask = new AuthAsyncTask();
        authAsyncTask.setOrderId(orderId);
        authAsyncTask.setHandler(handler);
        authAsyncTask.execute();
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches and is only started when a branch sets its target
        // class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_realname://认证信息
                // Certificate status "0" opens the ID upload page, and any other non-empty status
                // opens the real-name page. Both receive the whole response as the "auth" extra.
                if (authResponse != null && !TextUtils.isEmpty(authResponse.getCertificiteStatus())) {
                    if (STATUS01.equals(authResponse.getCertificiteStatus())) {//0：需要上传身份证
                        intent.setClass(this, AuthInfoActivity.class);
                        intent.putExtra("auth", authResponse);
                        startActivity(intent);
                    } else {
                        intent.setClass(this, RealNameActivity.class);
                        intent.putExtra("auth", authResponse);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_basic://基本信息
                if (authResponse != null && !TextUtils.isEmpty(authResponse.getInformationStatus())) {
                    // Basic info stays blocked while the certificate status is "0". The break
                    // leaves the switch without opening anything.
                    if (STATUS01.equals(authResponse.getCertificiteStatus())) {//0：需要上传身份证
                        showToast("请先实名认证");
                        break;
                    }
                    intent.setClass(this, BasicInfoActivity.class);
                    intent.putExtra("status", authResponse.getInformationStatus());
                    startActivity(intent);
                }
                break;
            case R.id.rl_evaluate://风险评估
                if (authResponse != null && !TextUtils.isEmpty(authResponse.getRiskStatus())) {
                    if (STATUS01.equals(authResponse.getCertificiteStatus())) {//0：需要上传身份证
                        showToast("请先实名认证");
                        break;
                    }
                    if (authResponse != null) {
                        // Only risk status "2" opens the result page. Status "1", "-9" or any
                        // other value opens the assessment page.
                        if (STATUS02.equals(authResponse.getRiskStatus())) {//1风险评估已过期
                            intent.setClass(this, RiskAssActivity.class);
                            startActivity(intent);
                        } else if (STATUS03.equals(authResponse.getRiskStatus())) {//2风险评估已通过
                            intent.setClass(this, RiskAssResultActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(this, RiskAssActivity.class);//风险评估页面
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.pay_btn://底部按钮--确认支付
                // Payment starts only when an order id exists and a status reply has been stored.
                if (!TextUtils.isEmpty(orderId)) {//判断是否是支付订单
                    if (authResponse != null) {
                        checkRisk(v, authResponse);//校验风险评估
                    }
                }
                break;
        }
    }

    /**
     * 校验认证与风险评估状态，需要时先弹出风险提示弹框再确认支付
     *
     * @param view 弹框依附的控件
     * @param authResponse 风险评估返回实体
     */
    private void checkRisk(View view, AuthResponse authResponse) {
        // Payment needs a certificate status of "1" or "3" together with risk status "2"; any
        // other combination only shows the auth_note toast. When isHasRiskAccept is "1", the
        // RiskWindow shows riskInfo and the payment request is sent only from its click callback.
        String certificiteStatus = authResponse.getCertificiteStatus();
        String riskStatus = authResponse.getRiskStatus();
        String isHasRiskAccept = authResponse.getIsHasRiskAccept();
        String riskInfo = authResponse.getRiskInfo();
        if (STATUS02.equals(certificiteStatus) || STATUS04.equals(certificiteStatus)) {
            if (STATUS03.equals(riskStatus)) {//风险评估通过
                if ("1".equals(isHasRiskAccept)) {//需要弹出风险提示
                    RiskWindow riskWindow = new RiskWindow(this);
                    riskWindow.initPopupWindow(riskInfo);
                    riskWindow.setOnClick(() -> requestPayService());
                    riskWindow.showAtLocation(view);
                } else {
                    requestPayService();
                }
            } else {
                showToast(R.string.auth_note);
            }
        } else {
            showToast(R.string.auth_note);
        }
    }

    /**
     * 确认支付（支付宝）--请求接口
     */
    private void requestPayService() {
        // Each call starts a new task. The server's reply is read in doMessage as aliPayResponese.
        AliPayAyncTask aliPayAyncTask = new AliPayAyncTask();
        aliPayAyncTask.setOrderId(orderId);
        aliPayAyncTask.setHandler(handler);
        aliPayAyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Runs for every reply, including the failure return below, so the dialog from
        // getDataFromService cannot stay open.
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // With a null status, only a toast is shown and authResponse keeps its previous value.
        if (status == null) {//没网/服务器出错
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        if (msg.what == CowboyHandlerKey.USER_AUTH_INFO) {
            // Stored before the status check, so the click handler also acts on a response that
            // came with a non-success status.
            authResponse = bundle.getParcelable("authResponse");
            if (authResponse != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    setUIData(authResponse);
                    // When age consent is needed, a notice is shown and its button leaves the page
                    // through onBackPressed.
                    if (authResponse.isConsentAge()) {//需要年龄提示时弹出提示框，点击返回
                        String consentMsg = authResponse.getConsentAgeNotice();
                        String consentMsgBtn = getString(R.string.btnBack);
                        noticeWindow = new CustomNoticeWindow(this, () -> onBackPressed());
                        noticeWindow.initPopWindow(consentMsg, consentMsgBtn);
                    }
                } else {
                    showToast(statusInfo);
                }
            }
        } else if (msg.what == CowboyHandlerKey.ALYPAY_HANDLER_KEY) {
            PayAliResponse aliPayResponese = bundle.getParcelable("aliPayResponese");
            if (aliPayResponese != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    String isFreeOrder = aliPayResponese.getIsFreeOrder();//是否免费订单 "1"是
                    // An empty or missing free-order flag ends handling without a message.
                    if (TextUtils.isEmpty(isFreeOrder)) {
                        return;
                    }
                    // A free order skips the payment SDK. The page closes after opening the
                    // details page, so Back does not return here.
                    if (isFreeOrder.equals("1")) {//免费订单则直接跳转
                        Intent intent = new Intent(this, PayMoreInfoActivity.class);
                        intent.putExtra("orderId", this.orderId);
                        this.startActivity(intent);
                        AuthActivity.this.finish();
                    } else {
                        // payInfo arrives URL-encoded and is decoded as UTF-8 before it is passed
                        // to the SDK. UTF-8 is always supported, so the catch only logs.
                        String payInfo = aliPayResponese.getPayInfo();
                        try {
                            payInfo = URLDecoder.decode(payInfo, "UTF-8");
                            pay(payInfo);//支付宝支付
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showToast(statusInfo);
                }
            }
        }
    }

    /**
     * 设置页面展示信息
     *
     * @param authResponse 认证信息
     */
    private void setUIData(AuthResponse authResponse) {
        // Each of the three sections returns early when its status is empty. In that case the
        // later labels and the pay button keep their earlier state: for example, an empty
        // information status leaves the risk label and the button untouched.
        String certificiteStatus = authResponse.getCertificiteStatus();
        if (TextUtils.isEmpty(certificiteStatus)) {
            return;
        }
        switch (certificiteStatus) {
            case STATUS01:
                tv_realname.setText(R.string.auth_info_no);//未认证
                tv_realname.setTextColor(getResources().getColor(R.color.color3C7FE8));
                break;
            case STATUS02:
                tv_realname.setText(R.string.auth_info_wait);//待认证
                tv_realname.setTextColor(getResources().getColor(R.color.color999999));
                break;
            case STATUS03:
                tv_realname.setText(R.string.auth_info_already);//已认证
                tv_realname.setTextColor(getResources().getColor(R.color.color999999));
                break;
            case STATUS04:
                tv_realname.setText(R.string.auth_info_wait);//待认证
                tv_realname.setTextColor(getResources().getColor(R.color.color999999));
                break;
            case STATUS05:
                tv_realname.setText(R.string.auth_info_faulty);//认证失败
                tv_realname.setTextColor(getResources().getColor(R.color.color999999));
                break;
            default:
                break;
        }

        String informationStatus = authResponse.getInformationStatus();
        if (TextUtils.isEmpty(informationStatus)) {
            return;
        }
        if ("0".equals(informationStatus)) {
            tv_basic.setText(R.string.basic_info_no);//未完善
            tv_basic.setTextColor(getResources().getColor(R.color.color3C7FE8));
        } else if ("1".equals(informationStatus)) {
            tv_basic.setText(R.string.basic_info_ok);//已完善
            tv_basic.setTextColor(getResources().getColor(R.color.color999999));
        }

        String riskStatus = authResponse.getRiskStatus();
        if (TextUtils.isEmpty(riskStatus)) {
            return;
        }
        switch (riskStatus) {
            case RISK_STATUS:
                tv_evaluate.setText(R.string.risk_info_no);//未评估
                tv_evaluate.setTextColor(getResources().getColor(R.color.color3C7FE8));
                break;
            case STATUS02:
                tv_evaluate.setText(R.string.risk_info_overdue);//已过期
                tv_evaluate.setTextColor(getResources().getColor(R.color.color3C7FE8));
                break;
            case STATUS03:
                tv_evaluate.setText(R.string.risk_info_already);//已评估
                tv_evaluate.setTextColor(getResources().getColor(R.color.color999999));
                break;
            case STATUS04:
                tv_evaluate.setText(R.string.risk_info_invalid);//评估无效
                tv_evaluate.setTextColor(getResources().getColor(R.color.color3C7FE8));
                break;
            default:
                break;
        }

        // riskStatus cannot be null here because of the early return above. The button is enabled
        // for certificate "1", or for certificate "3" together with risk "2"; otherwise it is grey
        // and not clickable.
        if (certificiteStatus.equals("1") || (certificiteStatus.equals("3") && riskStatus.equals("2"))) {
            pay_btn.setBackgroundResource(R.drawable.shape_btn_bg_blue);
            pay_btn.setFocusable(true);
            pay_btn.setClickable(true);
        } else {
            pay_btn.setBackgroundResource(R.drawable.shape_btn_bg_grey);
            pay_btn.setFocusable(false);
            pay_btn.setClickable(false);
        }
    }

    /**
     * 支付宝消息分发
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw result string that the pay thread got from PayTask.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(AuthActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // Same exit as the free-order path: the details page opens with the order
                        // id and this page closes.
                        Intent intent = new Intent(AuthActivity.this, PayMoreInfoActivity.class);
                        intent.putExtra("orderId", orderId);
                        AuthActivity.this.startActivity(intent);
                        AuthActivity.this.finish();

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(AuthActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(AuthActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };


    /**
     * 支付宝支付业务
     *
     * @param payInfo 解码后的支付信息
     */
    public void pay(final String payInfo) {
        // PayTask.pay waits for the payment flow to finish, so it runs on its own thread and sends
        // the result back as msg.obj through mHandler.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(AuthActivity.this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(payInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the age-notice window when the activity is destroyed.
        if (noticeWindow != null) {
            noticeWindow = null;
        }
    }
}
