/*
 * Shows the result of a withdrawal request. onCreate reads an AccountResponse from the launching
 * intent and must do so before initView, because initView fills four text views from it: amount,
 * fee, remaining balance and expected time. The toolbar arrow and the result button both leave the
 * screen, and onResume and onPause report the screen to the analytics agent.
 */
package cn.ralrator.alph.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.response.AccountResponse;

import com.umeng.analytics.MobclickAgent;

public class WithDrawResultActivity extends BaseActivity implements  View.OnClickListener{

    /**
     * Extra key under which the caller puts the AccountResponse parcelable that onCreate reads.
     */
    public static final String WITHDRAW_RESULT = "withDrawResult";

    private Toolbar toolbar;
    private TextView tv_apply_cash, tv_apply_fee, tv_apply_rest_cash, tv_apply_result_time;
    private TextView btn_cash_apply_result;
    private AccountResponse response;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_result);

        // If the extra has no value under this key, response stays null and initView leaves the
        // four text views with their layout text.
        response = getIntent().getExtras().getParcelable(WITHDRAW_RESULT);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.applyResult);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_apply_cash = findViewById(R.id.tv_apply_cash);
        tv_apply_fee = findViewById(R.id.tv_apply_fee);
        tv_apply_rest_cash = findViewById(R.id.tv_apply_rest_cash);
        tv_apply_result_time = findViewById(R.id.tv_apply_result_time);
        btn_cash_apply_result = findViewById(R.id.btn_cash_apply_result);
        // The activity itself is the listener, and onClick does not check which view was clicked,
        // so any view registered this way closes the screen.
        btn_cash_apply_result.setOnClickListener(this);

        if(null != response) {
            String withdrawAmount = response.getWithdrawAmount();
            String withdrawFee = response.getWithdrawFee();
            String accountBalance = response.getAccountBalance();
            String expectTime = response.getExpectTime();
            // An empty or null value shows "--", and anything else gets the yuan suffix, so
            // "100.00" becomes "100.00元"; the expected time on the last line gets no suffix.
            tv_apply_cash.setText(TextUtils.isEmpty(withdrawAmount) ? "--" : withdrawAmount + "元");
            tv_apply_fee.setText(TextUtils.isEmpty(withdrawFee) ? "--" : withdrawFee + "元");
            tv_apply_rest_cash.setText(TextUtils.isEmpty(accountBalance) ? "--" : accountBalance + "元");
            tv_apply_result_time.setText(TextUtils.isEmpty(expectTime) ? "--" : expectTime);
        }
    }

    @Override
    public void onClick(View v) {
        // Calls finish directly, while the toolbar arrow goes through onBackPressed.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics agent can record this screen's
        // sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
