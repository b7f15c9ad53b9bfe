/*
 * Shows the outcome of a plain recharge. It reads the amount and an info text from the extras that
 * RechargeActivity.paySuccess sets, shows the amount after a yuan sign, and closes on either the
 * button or the back arrow. Umeng page statistics start and stop in onResume and onPause.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.CowboyMathUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * RechargeResultActivity 充值结果
 */
public class RechargeResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must stay equal to the literal keys RechargeActivity uses when it starts this page.
     */
    public static final String RECHARGE_AMOUNT = "amount";
    public static final String RECHARGE_INFO = "rechargeSuccessPageInfo";

    private String rechargeSuccessPageInfo;
    private String amount;

    private Toolbar toolbar;
    private TextView tv_recharge_cash;
    private TextView tv_recharge_result_time;
    private TextView btn_recharge_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);

        Intent intent = getIntent();
        rechargeSuccessPageInfo = intent.getStringExtra(RECHARGE_INFO);
        amount = intent.getStringExtra(RECHARGE_AMOUNT);

        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.recharge_result);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_recharge_cash = findViewById(R.id.tv_recharge_cash);
        tv_recharge_result_time = findViewById(R.id.tv_recharge_result_time);

        btn_recharge_result = findViewById(R.id.btn_recharge_result);
        btn_recharge_result.setOnClickListener(this);

        tv_recharge_cash.setText(
                TextUtils.isEmpty(amount) ? "" : "¥" + CowboyMathUtil.num2percent(Double.parseDouble(amount)));
        tv_recharge_result_time.setText(!TextUtils.isEmpty(rechargeSuccessPageInfo) ?
                rechargeSuccessPageInfo : "");
    }

    @Override
    public void onClick(View v) {
        // Only the result button uses this listener, so its single action is to close the page.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can measure time spent on this
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
