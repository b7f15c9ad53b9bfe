/*
 * Shows an agreement page in a web view and returns RESULT_OK with "isChecked" set to true when
 * the user taps the agree button. If the intent gives a positive wait time in seconds, the button
 * starts grey and unclickable, and a countdown timer updates its text every second. When the
 * countdown ends, the timer enables the button and turns it blue. The timer is cancelled in
 * onDestroy, before the activity is torn down.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboyTransDocument;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 服务协议阅读页：倒计时结束后才能确认，确认结果以"isChecked"返回
 */
public class PayMoreAgreeActivity extends BaseActivity implements View.OnClickListener {

    private TextView btn_agree;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_more_agree);
        Intent intent = getIntent();
        String agreementUrl = intent.getStringExtra(CowboyTransDocument.TRANS_AGREEMENT_URL);
        String acceptWaitTime = intent.getStringExtra(CowboyTransDocument.TRANS_AGREEMENT_TIME);
        String agreementTitle = intent.getStringExtra(CowboyTransDocument.TRANS_AGREEMENT_TITLE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(agreementTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        WebView webView = findViewById(R.id.wv_agreement);
        webView.setWebViewClient(new WebViewClient());
        // An empty or missing URL leaves the web view blank, but the agree flow still works.
        if (!TextUtils.isEmpty(agreementUrl)) {
            webView.loadUrl(agreementUrl);
        }

        btn_agree = findViewById(R.id.btn_agree);
        btn_agree.setOnClickListener(this);
        // A missing or empty wait time counts as zero; a non-numeric string makes parseInt throw.
        int waitSeconds = TextUtils.isEmpty(acceptWaitTime) ? 0 : Integer.parseInt(acceptWaitTime);
        // When the wait is zero or negative, the button is clickable from the start and timeCount
        // stays null.
        if (waitSeconds > 0) {
            btn_agree.setClickable(false);
            btn_agree.setBackgroundResource(R.drawable.shape_btn_bg_grey);
            // For example, "5" becomes 5000 ms, counted down in 1000 ms steps.
            timeCount = new TimeCount(waitSeconds * 1000L, 1000);
            timeCount.start();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // This is the only place a result is set, so leaving with back gives the caller the
        // default RESULT_CANCELED.
        intent.putExtra("isChecked", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, e.g. 4300 ms
            // shows as 4.
            btn_agree.setText(getStrFormat(R.string.agree_wait, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            btn_agree.setText(R.string.agree_confirm);
            btn_agree.setClickable(true);
            btn_agree.setBackgroundResource(R.drawable.shape_btn_bg_blue);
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

    @Override
    protected void onDestroy() {
        // timeCount is null when no wait was requested.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
