/*
 * Lets the user top up an account balance through the Alipay or WeChat SDK, then routes the user
 * onward once payment succeeds. onCreate reads the page settings from the launching Intent,
 * initView either locks the amount field to a required amount or fills in an optional preset, and
 * initPopupWindow prepares a dialog that shows bankInfo and attentionInfo. The recharge button
 * stores the typed amount in the recharge field, and confirmPayWay picks a server endpoint from
 * the checked radio button. AccountRechargeAsyncTask replies through the shared handler, and
 * doMessage dispatches each reply by msg.what. Alipay's result comes back as an SDK_PAY_FLAG
 * message, the WeChat result is read from CowboySetting on each onResume, and both successes end
 * in paySuccess.
 */
package cn.ralrator.alph.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.AccountRechargeAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.response.AccountRechargeResponse;
import cn.ralrator.alph.utils.PayResult;
import cn.ralrator.alph.utils.Utils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * What tag for the Alipay SDK result posted by pay(). doMessage checks the two
     * CowboyHandlerKey values first, so if either equalled 1 the SDK result would go to that
     * branch instead.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Intent extra keys read in onCreate. Launching code must use these exact names to configure
     * the page.
     */
    public static final String RECHARGE = "rechargePageInfo";
    public static final String NEEDPAY = "needPay";
    public static final String ORDERID = "orderId";
    public static final String BANK_INFO = "bankInfo";
    public static final String ATTENTION_INFO = "attentionInfo";
    public static final String MONEYSTR = "moneyStr";
    public static final String CLOSE_RECHARGE = "closeRecharge";

    private String rechargePageInfo = "";
    private String orderId = "";
    private String bankInfo;
    private String attentionInfo;
    private String moneyStr;
    /**
     * In paySuccess, "1" opens AccountActivity and "0" just closes the page. Any other value,
     * including an absent extra, falls through to the needPay-based routing.
     */
    private String closeRecharge;
    /**
     * 是否签订委托协议(0:否  1:是)
     */
    private String isSignContract = "";

    private Toolbar toolbar;
    private EditText et_recharge_cash;
    private RadioGroup rgPayWay;
    private TextView btn_cash_recharge;
    private TextView tv_recharge_note;
    /**
     * 微信支付调用app
     */
    private IWXAPI api;

    private LinearLayout inputLayout, bankInfoView;
    /**
     * -1 when the NEEDPAY extra is absent, which marks a plain recharge. Any other value is a
     * fixed amount that the user cannot edit, and it selects the recharge-and-pay branch in
     * paySuccess.
     */
    private int needPay;
    // 获取用户输入的充值金额
    private String recharge;

    /**
     * Created in onCreate by initPopupWindow before any click can arrive, so the click handlers
     * and dismiss methods use it without a null check.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        Intent intent = getIntent();
        rechargePageInfo = intent.getStringExtra(RECHARGE);
        // Passing -1 explicitly looks the same as omitting the extra and gives a plain recharge.
        needPay = intent.getIntExtra(NEEDPAY, -1);
        orderId = intent.getStringExtra(ORDERID);
        bankInfo = intent.getStringExtra(BANK_INFO);
        moneyStr = intent.getStringExtra(MONEYSTR);
        closeRecharge = intent.getStringExtra(CLOSE_RECHARGE);
        attentionInfo = intent.getStringExtra(ATTENTION_INFO);

        // The API object is created and registered before initView runs, because payByWechat and
        // dealWithWeChatPayResponse later call isWXAppInstalled, openWXApp and sendReq on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        initView();
        // The popup is filled even when bankInfo or attentionInfo is null. onClick decides
        // separately whether to show it.
        initPopupWindow(bankInfo, attentionInfo);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.recharge);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        btn_cash_recharge = findViewById(R.id.btn_cash_recharge);
        btn_cash_recharge.setOnClickListener(this);

        et_recharge_cash = findViewById(R.id.et_recharge_cash);
        rgPayWay = findViewById(R.id.rg_pay);

        /* 充值账户 */
        TextView llPayAccount = findViewById(R.id.ll_pay_account);
        llPayAccount.setOnClickListener(this);

        // Enlarges and darkens the first three characters of the first radio button's label and
        // the first four of the third. setSpan throws IndexOutOfBoundsException if a label is
        // shorter than its end index.
        setTextStyle(((RadioButton) rgPayWay.getChildAt(0)).getText().toString(),
                ((RadioButton) rgPayWay.getChildAt(0)), 0, 3);
        setTextStyle(((RadioButton) rgPayWay.getChildAt(2)).getText().toString(),
                ((RadioButton) rgPayWay.getChildAt(2)), 0, 4);

        tv_recharge_note = findViewById(R.id.tv_recharge_note);
        tv_recharge_note.setText(TextUtils.isEmpty(rechargePageInfo) ? "" : rechargePageInfo);

        inputLayout = findViewById(R.id.inputLayout);
        // 剩余充值金额（needPay）
        if (needPay != -1) {
            btn_cash_recharge.setText("充值并支付");
            // The int is shown as text, so needPay 150 displays "150" and cannot be focused.
            // onClick later reads that same text back as the recharge amount.
            et_recharge_cash.setText(needPay + "");
            et_recharge_cash.setFocusable(false);
            et_recharge_cash.setFocusableInTouchMode(false);
        }
        // 正常充值
        else {
            // 有预设金额时，输入框外层拿到焦点，点击输入框后才显示光标
            if (!TextUtils.isEmpty(moneyStr)) {
                // The container takes the initial focus, so the preset amount shows no cursor or
                // keyboard until the field is tapped.
                inputLayout.setFocusable(true);
                inputLayout.setFocusableInTouchMode(true);

                et_recharge_cash.setCursorVisible(false);

                et_recharge_cash.setOnClickListener(view -> {
                    et_recharge_cash.setCursorVisible(true);
                });
            }
            // 让用户自己进行编辑
            else {
                showSoftInputFromWindow(RechargeActivity.this, et_recharge_cash);
            }

            et_recharge_cash.setText(moneyStr);
            btn_cash_recharge.setText("立即充值");
        }


        bankInfoView = findViewById(R.id.bankInfoView);

        // The bank section depends only on bankInfo, while the popup in onClick needs both
        // bankInfo and attentionInfo.
        if (TextUtils.isEmpty(bankInfo)) {
            bankInfoView.setVisibility(View.GONE);
        }else {
            bankInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示键盘
     */
    public static void showSoftInputFromWindow(Activity mActivity, EditText mEditText) {
        //设置可获得焦点
        mEditText.setFocusable(true);
        // Focus is re-enabled first because requestFocus fails on a view that is not focusable.
        // The soft input mode then forces the keyboard visible for the whole window, not only for
        // this field.
        mEditText.setFocusableInTouchMode(true);
        //请求获得焦点
        mEditText.requestFocus();
        //调用系统输入法
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Replaces the button text with a styled copy: a 16dp size converted to pixels and a dark gray
     * color over the range [start, end). The exclusive flags keep text inserted at either edge
     * unstyled.
     */
    private void setTextStyle(String text, RadioButton radioButton, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(Utils.dip2px(16f));
        spannableString.setSpan(textSizeSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#222222"));
        spannableString.setSpan(span, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        radioButton.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cash_recharge:
                // Only emptiness is checked here. An empty field does nothing, and any non-empty
                // text goes to confirmPayWay without a numeric check on the Alipay path.
                recharge = et_recharge_cash.getText().toString().trim();
                if (!TextUtils.isEmpty(recharge)) {
                    confirmPayWay();
                }
                break;

            case R.id.ll_pay_account:
                if (!TextUtils.isEmpty(bankInfo) && !TextUtils.isEmpty(attentionInfo)) {
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                }

                break;
        }

    }

    /**
     * 网络请求
     */
    private void getDataFromService(String url, int handlerKey) {

        // The dialog shown here is dismissed in doMessage for every message, including the later
        // SDK_PAY_FLAG message.
        showProgressDialog();
        AccountRechargeAsyncTask accountRechargeAsyncTask = new AccountRechargeAsyncTask();
        accountRechargeAsyncTask.setHandler(handler);
        accountRechargeAsyncTask.setHandlerKey(handlerKey);
        accountRechargeAsyncTask.setUrl(url);
        // Amount and order id are taken from fields at call time, so onClick must set recharge
        // before any path reaches this method.
        accountRechargeAsyncTask.setAmount(recharge);
        accountRechargeAsyncTask.setOrderId(orderId);
        accountRechargeAsyncTask.execute();

    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // 一律在加载数据处理完毕后关闭进度条
        dismissDialog();
        // Only the two server replies carry a bundle; the SDK_PAY_FLAG branch reads msg.obj
        // instead.
        Bundle bundle = msg.getData();

        if (msg.what == CowboyHandlerKey.USER_ACCOUNT_RECHARGE_ALIPAY_HANDLER_KEY) {
            dealWithAliPay(bundle);
        } else if (msg.what == CowboyHandlerKey.USER_ACCOUNT_RECHARGE_WXPAY_HANDLER_KEY) {
            dealWithWeChatPayResponse(bundle);
        } else if (msg.what == SDK_PAY_FLAG) {
            dealWithAliPayResponse(msg);
        }

    }

    /**
     * 处理AliPay的返回
     */
    private void dealWithAliPay(Bundle bundle) {
        // A non-success status, or success without a parcelled response, shows statusInfo as a
        // toast.
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            AccountRechargeResponse response = bundle.getParcelable("response");
            if (response != null) {
                // 获取是否签订委托协议
                isSignContract = response.getIsSignContract();
                try {
                    // The server's order string arrives URL-encoded and is decoded as UTF-8 before
                    // it goes to the SDK. UTF-8 is always supported, so the catch only logs.
                    pay(URLDecoder.decode(response.getRechargeInfo(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                showToast(statusInfo);
            }
        } else {
            showToast(statusInfo);
        }
    }

    /**
     * 处理WeChatPay的返回
     */
    private void dealWithWeChatPayResponse(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            AccountRechargeResponse response = bundle.getParcelable("response");
            if (response != null) {
                // 获取是否签订委托协议
                isSignContract = response.getIsSignContract();
                try {
                    // 向PayReq对象中填充信息
                    PayReq req = new PayReq();
                    // Uses the same app id string passed to createWXAPI and registerApp in
                    // onCreate; the other fields come unchanged from the server's prepay response.
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.partnerId = response.getPartnerId();
                    req.prepayId = response.getPrepayId();
                    req.nonceStr = response.getNonceStr();
                    req.timeStamp = response.getTimeStamp();
                    req.packageValue = response.getPackageValue();
                    req.sign = response.getSign();

                    // 发送调起微信支付
                    api.sendReq(req);
                } catch (Exception e) {
                    // Any exception while building or sending the request is shown as a toast
                    // instead of propagating.
                    showToast("异常：" + e.getMessage());
                }
            } else {
                showToast(statusInfo);
            }
        } else {
            showToast(statusInfo);
        }
    }

    /**
     * 验证支付方式
     */
    private void confirmPayWay() {
        // When no button is checked, getCheckedRadioButtonId returns -1, which reaches default and
        // silently does nothing.
        int id = rgPayWay.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rb_alipay:
                // Alipay asks the server for an order right away. The WeChat branch first checks
                // the app and the amount limit.
                getDataFromService("https://pay.example/api/recharge/alipay", CowboyHandlerKey.USER_ACCOUNT_RECHARGE_ALIPAY_HANDLER_KEY);
                break;

            case R.id.rb_wechat:
                payByWechat();
                break;

            default:
                break;
        }
    }

    /**
     * 支付宝支付业务
     */
    public void pay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread. The true
        // argument asks the SDK to show its own loading indicator.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(RechargeActivity.this);
            String result = alipay.pay(payInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // Posting through handler moves the result back to the handler's thread, where
            // doMessage passes it to dealWithAliPayResponse.
            handler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payByWechat() {
        // The checks run in order: app installed, amount within the limit, then WeChat must open.
        // The prepay request is sent only after all three pass.
        if (!api.isWXAppInstalled()) {
            showToast(R.string.wechat_uninstall);
        } else {
            if (checkPriceIsCanPayByWechat(recharge)) {
                // 打开微信
                if (api.openWXApp()) {
                    // Its reply reaches dealWithWeChatPayResponse, which issues the actual payment
                    // request with sendReq.
                    getDataFromService("https://pay.example/api/recharge/wxpay", CowboyHandlerKey.USER_ACCOUNT_RECHARGE_WXPAY_HANDLER_KEY);
                } else {
                    showToast(R.string.wechat_open_failed);
                }
            } else {
                showToast(R.string.wechat_recharge_warning);
            }
        }
    }

    /**
     * 微信充值，单笔不能超过3000
     */
    private boolean checkPriceIsCanPayByWechat(String money) {
        // An empty amount passes this check. An amount over 3000 fails. Text that is not a number
        // fails as well.
        try {
            return TextUtils.isEmpty(money) || new BigDecimal(money).doubleValue() <= 3000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void dealWithAliPayResponse(Message msg) {
        // PayResult parses the raw string the SDK returned. Only resultStatus drives the branching
        // below.
        PayResult payResult = new PayResult((String) msg.obj);
        String resultInfo = payResult.getResult();

        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            paySuccess();
        } else {
            // "8000"代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
                showToast(R.string.payResultWaiting);
            } else {
                // 其他值判断为支付失败
                showToast(R.string.payFailed);
            }
        }
    }

    /**
     * Both payment paths end here, and every branch finishes this page. Example: closeRecharge
     * null and needPay -1 opens RechargeResultActivity with the typed amount; needPay 150 with
     * isSignContract "0" opens PayMoreInfoActivity with orderId; isSignContract "1" or empty opens
     * PaySuccessActivity.
     */
    private void paySuccess() {
        showToast(R.string.paySuccess);
        // 判断是否显示账户页面
        if ("1".equals(closeRecharge)) {
            startActivity(new Intent(RechargeActivity.this, AccountActivity.class));
            finish();
        } else if ("0".equals(closeRecharge)) {
            finish();
        } else {
            // 正常充值
            if (needPay == -1) {
                Intent intent = new Intent(RechargeActivity.this, RechargeResultActivity.class);
                // These keys match RechargeResultActivity.RECHARGE_AMOUNT and RECHARGE_INFO;
                // renaming one side breaks the result page.
                intent.putExtra("amount", recharge);
                intent.putExtra("rechargeSuccessPageInfo", rechargePageInfo);
                startActivity(intent);
                finish();
            }
            // 充值并支付
            else {
                // 是否签订委托协议(0：否 1：是)
                if ("0".equals(isSignContract)) {
                    Intent intent = new Intent(RechargeActivity.this, PayMoreInfoActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(RechargeActivity.this, PaySuccessActivity.class));
                }
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Runs on every resume, including the first one after onCreate. The WeChat result is
        // recorded outside this activity, and coming back from WeChat resumes this page.
        dealWithWechatPayResult();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 微信支付结果不在RechargeActivity中回调，
     * 因此这里根据记录的结果码手动判断
     */
    private void dealWithWechatPayResult() {
        // -1 means failed, -2 means cancelled or already handled, and 0 means succeeded. The
        // failure code is reset to -2 once shown, so the toast is not repeated on a later resume.
        int payResultCode = CowboySetting.PAY_WECHAT_ERROR_CODE;
        switch (payResultCode) {
            // 支付失败
            case -1:
                CowboySetting.PAY_WECHAT_ERROR_CODE = -2;
                showToast(R.string.payFailed);
                break;

            // 用户取消
            case -2:
                break;

            // 支付成功
            case 0:
                // Reset before paySuccess so that a later resume does not run the success routing
                // a second time.
                CowboySetting.PAY_WECHAT_ERROR_CODE = -2;
                paySuccess();
                break;

            default:
                break;
        }
    }

    private void initPopupWindow(String bankInfo, String attentionInfo) {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popup_promote_account, null, false);
        // 宽高 MATCH_PARENT
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击外围隐藏
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimWindowChangeFade);

        View popView = popupWindow.getContentView();

        // Text is set once at creation, so later changes to the bankInfo field would not show in
        // the popup.
        TextView tv_pay_account = popView.findViewById(R.id.tv_pay_account);
        tv_pay_account.setText(bankInfo);


        TextView tv_pay_notice = popView.findViewById(R.id.tv_pay_notice);
        tv_pay_notice.setText(attentionInfo);

    }

    /**
     * The public signature with a single View argument is the form a layout android:onClick
     * attribute requires. Both methods only dismiss the popup.
     */
    public void popWinDismiss(View view) {
        popupWindow.dismiss();
    }

    public void goToCancel(View view) {
        popupWindow.dismiss();
    }

}
