/*
 * Lets the user ask for a withdrawal from their account balance, taking the balance text and a
 * note from the launching intent. The balance is parsed to a double once, and a text watcher
 * enables the apply button only while the typed amount is not above it. A click sends the trimmed
 * text to an AccountWithdrawAsyncTask. On success doMessage opens WithDrawResultActivity with the
 * response and finishes this screen; otherwise it shows a toast.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.AccountWithdrawAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.response.AccountResponse;

import com.umeng.analytics.MobclickAgent;

/**
 * 申请提现页
 */
public class WithDrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key names that match the literal extra names onCreate reads.
     */
    public static final String WITHDRAW = "withdrawPageInfo";
    public static final String ACCOUNT = "accountBalanceFormat2";

    private Toolbar toolbar;
    private TextView tv_rest_cash; //提现账户金额
    private TextView tv_withdraw_note; //提现提示语
    private TextView btn_cash_apply; //申请提现
    private EditText et_applay_cash; //输入金额

    private String withdrawPageInfo = ""; //提现页面提示语句
    private String accountBalanceFormat2 = ""; //余额账户总资产
    /**
     * The trimmed input, updated on every edit and sent to the task as typed text rather than as a
     * number.
     */
    private String withdrawAmount; // 提现金额
    /**
     * Parsed balance, 0.0 when no balance text was passed; the text watcher compares each entry
     * against it.
     */
    private double account; //余额转成double

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        Intent i = getIntent();
        withdrawPageInfo = i.getStringExtra("withdrawPageInfo");
        accountBalanceFormat2 = i.getStringExtra("accountBalanceFormat2");
        initView();
    }

    private void initView() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.applyCash);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_rest_cash = findViewById(R.id.tv_rest_cash);
        btn_cash_apply = findViewById(R.id.btn_cash_apply);
        btn_cash_apply.setOnClickListener(this);
        et_applay_cash = findViewById(R.id.et_applay_cash);

        tv_withdraw_note = findViewById(R.id.tv_withdraw_note);
        tv_withdraw_note.setText(TextUtils.isEmpty(withdrawPageInfo) ? "" : withdrawPageInfo);
        tv_rest_cash.setText(!TextUtils.isEmpty(accountBalanceFormat2) ? "¥" + accountBalanceFormat2 : "");
        // Parsed once here; for example "100.00" gives 100.0, and a missing balance gives 0.0, so
        // any positive entry keeps the button disabled.
        account = TextUtils.isEmpty(accountBalanceFormat2) ? 0.0 : Double.parseDouble(accountBalanceFormat2);

        //初始化申请按钮不可点击
        btn_cash_apply.setClickable(false);
        btn_cash_apply.setBackgroundResource(R.drawable.shape_btn_bg_grey);

        //对输入提现金额控制按钮状态
        et_applay_cash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                withdrawAmount = s.toString().trim();
                double amount;
                try {
                    // Blank input counts as 0; text that cannot be parsed becomes NaN.
                    amount = TextUtils.isEmpty(withdrawAmount)? 0 : Double.parseDouble(withdrawAmount);
                } catch (NumberFormatException e) {
                    // 无法解析的输入（如单独的"."）视为无效金额
                    amount = Double.NaN;
                }
                // Any comparison with NaN is false, so unparsable input disables the button. With
                // a balance of 100.0, "150" gives grey and "50" gives blue. Input of only spaces
                // is not empty here but trims to a 0 amount, so the button turns blue, and
                // onClick's own check then sends nothing.
                if(!TextUtils.isEmpty(s) && amount <= account){
                    btn_cash_apply.setClickable(true);
                    btn_cash_apply.setBackgroundResource(R.drawable.shape_btn_bg_blue);
                }else{
                    btn_cash_apply.setClickable(false);
                    btn_cash_apply.setBackgroundResource(R.drawable.shape_btn_bg_grey);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the apply button uses this listener; the check stops a request when the trimmed
        // amount is empty.
        if(!TextUtils.isEmpty(withdrawAmount))
            getDataFromService();
    }

    private void getDataFromService() {
        showProgressDialog();
        AccountWithdrawAsyncTask request = new AccountWithdrawAsyncTask();
        request.setHandler(handler);
        request.setAccount(withdrawAmount);
        request.execute();
    }

    @Override
    protected void doMessage(Message msg) {// 实现该方法用来处理线程发送过来的消息
        super.doMessage(msg);
        // Closes the progress dialog for every reply before its status is checked.
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        if (msg.what == CowboyHandlerKey.USER_ACCOUNT_WITHDRAW_HANDLER_KEY) {
            AccountResponse response = data.getParcelable("response");
            if(response != null){
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    //申请提现成功
                    Intent intent = new Intent(WithDrawActivity.this,WithDrawResultActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole response goes to the result screen under "withDrawResult".
                    bundle.putParcelable("withDrawResult",response);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing means that pressing back on the result screen does not return to
                    // this form.
                    finish();
                }else{
                    showToast(statusInfo);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
