/*
 * Shows the details of one order, named by the "orderId" extra, and starts either a recharge or a
 * payment for it. onCreate sets up the WeChat API, reads the order id and builds the views. With a
 * non-empty id it builds the password dialog and asks PayDetailAsyncTask for the details. All
 * replies arrive in doMessage, which routes them by message key: order details, the server's order
 * result, and the Alipay SDK result posted by pay() from a worker thread. Once details arrive,
 * needPay decides whether the pay button opens RechargeActivity or starts FreeOrderAsyncTask. The
 * success paths start the next screen and finish this one.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.FreeOrderAsyncTask;
import cn.ralrator.alph.asynctask.PayDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.response.PayAliResponse;
import cn.ralrator.alph.response.PayDetailResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.PayResult;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class PayDatailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Password dialog built in initPopupWindow; stays null when there is no order id.
     */
    private AlertDialog popupWindow;
    private EditText et_pay_pwd;
    private String orderId;
    private TextView tv_pay_no;
    private TextView tv_pay_name;
    private TextView tv_pay_time;
    private TextView tv_pay_price;
    private TextView tv_pay_period;
    private TextView tv_rest_cash;
    private TextView tv_already_pay;
    private TextView tvPay;
    private LinearLayout llAlreadyPay;
    /**
     * Whole amount still to recharge, parsed from toBeRecharge; 0 means the balance covers the
     * order.
     */
    private int needPay;
    /**
     * Null until a successful detail reply; onClick ignores taps on the pay button while it is
     * null.
     */
    private PayDetailResponse payDetailResponse;
    //微信的
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;
    /**
     * Shares doMessage's key space with the handler keys and is checked last, so it is reached
     * only when no earlier key matches.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paydetail);
        // The WeChat API is created and registered even when the order id turns out to be empty.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        orderId = getIntent().getStringExtra("orderId");
        initView();
        // With no order id the screen keeps only the toolbar and a disabled button; no dialog is
        // built and no request is sent.
        if(TextUtils.isEmpty(orderId)){
            return;
        }
        initPopupWindow();
        getDataFromService(orderId);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_payDatail);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.payDatail);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v ->  onBackPressed());
        tvPay = findViewById(R.id.pay_btn);
        tvPay.setOnClickListener(this);
        // Stays disabled until dealWithUserPayInfo receives the order details.
        tvPay.setEnabled(false);
        tv_pay_no = findViewById(R.id.tv_pay_no);
        tv_pay_name = findViewById(R.id.tv_pay_name);
        tv_pay_time = findViewById(R.id.tv_pay_time);
        tv_pay_price = findViewById(R.id.tv_pay_price);
        tv_pay_period = findViewById(R.id.tv_pay_period);
        tv_rest_cash = findViewById(R.id.tv_rest_cash);
        ((TextView) findViewById(R.id.ll_pay_account)).setOnClickListener(this);
        llAlreadyPay = findViewById(R.id.llAlreadyPay);
        tv_already_pay = findViewById(R.id.tv_already_pay);
    }

    @Override
    public void onClick(View v) {
        final int cur = v.getId();
        switch (cur) {
            case R.id.pay_btn: //立即支付 or 充值
                if (payDetailResponse != null) {
                    if(needPay != 0){ //需要充值，跳转到充值页面
                        Intent intent2 = new Intent(PayDatailActivity.this, RechargeActivity.class);
                        intent2.putExtra("needPay",needPay);
                        intent2.putExtra("orderId",orderId);
                        intent2.putExtra("bankInfo",payDetailResponse.getBankInfo());
                        intent2.putExtra("attentionInfo",payDetailResponse.getAttentionInfo());
                        intent2.putExtra("rechargePageInfo",payDetailResponse.getRechargePageInfo());
                        startActivity(intent2);
                        // Finishing here means going back from the recharge screen doesn't return
                        // to this page and its old balance.
                        finish();
                    }else{
                        requestIsFreeOrder();
                    }
                }
                break;
        }
    }
    /**
     * The server's answer comes back through the handler to doMessage.
     */
    private void requestIsFreeOrder() {
        FreeOrderAsyncTask freeOrderAsyncTask = new FreeOrderAsyncTask();
        freeOrderAsyncTask.setOrderId(orderId);
        freeOrderAsyncTask.setHandler(handler);
        freeOrderAsyncTask.execute();
    }

    private void getDataFromService(String orderId) {
        // Dismissed in doMessage, which runs for every reply.
        showProgressDialog();
        PayDetailAsyncTask payDetailAsyncTask = new PayDetailAsyncTask();
        payDetailAsyncTask.setOrderId(orderId);
        payDetailAsyncTask.setHandler(handler);
        payDetailAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Dismisses the progress dialog for every message, the SDK result included.
        dismissDialog();
        Bundle extras = msg.getData();

        if (msg.what == CowboyHandlerKey.USER_PAY_INFO) { //支付详情
            dealWithUserPayInfo(extras);
        }else if (msg.what == CowboyHandlerKey.ALYPAY_HANDLER_KEY) { //后台确定订单
            dealWithAliPay(extras);
        } else if (msg.what == CowboyHandlerKey.WXPAY_KEY) { //微信支付-后台获取订单
        } else if (msg.what == SDK_PAY_FLAG) { //支付宝看是支付成功还是失败
            dealWithAliPayResponse(msg);
        }
    }
    private void setUIData(PayDetailResponse payDetailResponse) {
        // Each field is blank when missing, otherwise put into its string resource.
        tv_pay_no.setText(TextUtils.isEmpty(payDetailResponse.getOrderId()) ? "" : String.format(getResources().getString(R.string.payNo),payDetailResponse.getOrderId()));
        tv_pay_name.setText(TextUtils.isEmpty(payDetailResponse.getProductName()) ? "" : payDetailResponse.getProductName());
        tv_pay_period.setText(TextUtils.isEmpty(payDetailResponse.getInterval()) ? "" : String.format(getResources().getString(R.string.payPeriod),payDetailResponse.getInterval()));
        tv_pay_time.setText(TextUtils.isEmpty(payDetailResponse.getCreateTime()) ? "" : String.format(getResources().getString(R.string.payCreateTime),payDetailResponse.getCreateTime()));
        tv_pay_price.setText(TextUtils.isEmpty(payDetailResponse.getPrice()) ? "" : String.format(getResources().getString(R.string.payMoney),payDetailResponse.getPrice()) );
        String restMoney = payDetailResponse.getAccountBalance();
        // Balance and paid amount show "--" when missing, otherwise the value after a yuan sign.
        tv_rest_cash.setText(TextUtils.isEmpty(restMoney) ? "--" : ("¥" + restMoney));
        String alreadyPay = payDetailResponse.getPaidAmount();
        tv_already_pay.setText(TextUtils.isEmpty(alreadyPay) ? "--" : ("¥" + alreadyPay));
        boolean showPaidAmount = payDetailResponse.isShowPaidAmount();
        llAlreadyPay.setVisibility(showPaidAmount ? View.VISIBLE : View.GONE);
        String toBeRecharge = payDetailResponse.getToBeRecharge();
        // Example: toBeRecharge "30" gives needPay 30 and a label asking to recharge 30 yuan; an
        // empty value gives 0 and the plain "支付" label.
        needPay = TextUtils.isEmpty(toBeRecharge) ? 0 : Integer.parseInt(toBeRecharge);
        if(needPay==0){
            tvPay.setText("支付");
        }else{
            tvPay.setText("余额不足,需充值并支付" + needPay + "元");
        }

    }

    /**
     * 点击创建订单后，拉起支付的方法。
     * @param orderInfo  订单信息。
     */
    public void pay(final String orderInfo) {
        // PayTask.pay returns the result string only when the Alipay flow ends, so this runs on a
        // new thread; the string travels in msg.obj to doMessage on the handler's thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayDatailActivity.this);
            String result = alipay.pay(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 处理支付宝返回结果
     * @param msg
     */
    private void dealWithAliPayResponse(Message msg) {
            // The raw SDK string is parsed, and its status code is compared as text.
            PayResult payResult = new PayResult((String) msg.obj);

            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Success always leads to the agreement screen through paySuccess.
                paySuccess();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    showToast(R.string.payResultWaiting);

                }
                else { // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    showToast(R.string.payFailed);
                }
            }
    }

    /**
     * 当前页面获取焦点时的处理
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page visibility is reported under "PAY" with the order id, paired with pageOff in
        // onPause.
        CowboyAgent.pageOn(this,"PAY",orderId,"","1");
    }

    /**
     * 当前页面失去焦点的处理
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this,"PAY",orderId,"","1");
    }

    private void dealWithUserPayInfo(Bundle extras) {
        String responseStatus = extras.getString("status");
        String statusInfo = extras.getString("statusInfo");

        // The button is enabled only for a success status with a detail object present; otherwise
        // statusInfo is shown and the button stays disabled.
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(responseStatus)) {
            payDetailResponse = extras.getParcelable("payDetailResponse");
            if (payDetailResponse != null) {
                tvPay.setEnabled(true);
                setUIData(payDetailResponse);
            } else {
                showToast(statusInfo);
            }
        } else {
            showToast(statusInfo);
        }
    }

    private void dealWithAliPay(Bundle extras) {
        String responseStatus = extras.getString("status");
        String statusInfo = extras.getString("statusInfo");
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(responseStatus)) {

            PayAliResponse aliPayResponese = extras.getParcelable("aliPayResponese");
            if (aliPayResponese != null) {
                String isSignContract = aliPayResponese.getIsSignContract(); //协议编号,是否需要签协议
                // Only "0" opens PayMoreInfoActivity with the order id; any other value, null
                // included, opens PaySuccessActivity, and both paths finish this screen.
                if("0".equals(isSignContract)){ //需要签协议 or 协议编号
                    Intent intent3 = new Intent(this, PayMoreInfoActivity.class);
                    intent3.putExtra("orderId",orderId);
                    startActivity(intent3);
                }else{
                    startActivity(new Intent(this, PaySuccessActivity.class));
                }
                finish();
            } else {
                showToast(statusInfo);

            }
        } else {
            showToast(statusInfo);
        }
    }

	/**
	 * Unlike dealWithAliPay, this always continues to PayMoreInfoActivity, whatever the agreement
	 * flag, and then finishes.
	 */
	private void paySuccess(){
		//接下来：获取协议
		showToast(R.string.paySuccess);
        Intent intent3 = new Intent(this, PayMoreInfoActivity.class);
        intent3.putExtra("orderId",orderId);
        startActivity(intent3);
        finish();
	}
    //以下是PopupWindow的内容
    /*-------------- start  --------------*/

    private void initPopupWindow() {

        // 获取自定义布局文件的视图
        View popWinView = LayoutInflater.from(PayDatailActivity.this).inflate(
                R.layout.pay_pop_input_pwd, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        et_pay_pwd = popWinView.findViewById(R.id.et_pay_pwd);
        builder.setView(popWinView);
        // The dialog is built once here and not shown; showDialog and closeDialog check isShowing
        // before acting.
        popupWindow = builder.create();
        // 设置弹出窗体的背景
        popupWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 设置点击弹出窗体外部可关闭
        popupWindow.setCanceledOnTouchOutside(true);

    }

    /**
     * 关闭popupwindow
     *
     * @param parent
     */
    public void popWinDismiss(View parent) {
        closeDialog();
    }

    /**
     * 按钮"取消"的处理方法
     *
     * @param parent
     */
    public void goToCancel(View parent) {
        closeDialog();
    }

    /**
     * Showing when already visible is skipped, as is a null dialog.
     */
    private void showDialog() {
        if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.show();
        }

    }

    /**
     * Dismissing is skipped when the dialog is null or already hidden.
     */
    private void closeDialog() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 按钮"去支付"的处理方法
     *
     * @param parent
     */
    public void goToPay(View parent) {
        // The text is trimmed, so a password of only spaces counts as empty and gets the prompt.
        String pwd = et_pay_pwd.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd)) {
            popupWindow.dismiss();
            showProgressDialog();

        }else{
            showToast("请输入密码");
        }
    }

    /*-------------- end  --------------*/


}
