/*
 * Shows a confirmation screen after a paid signing, with a fixed toolbar title and analytics page
 * events. Pressing back closes it and, when no "back" extra was passed, also opens
 * MyOrderActivity.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import cn.ralrator.alph.R;
import cn.ralrator.alph.statistics.CowboyAgent;

import com.umeng.analytics.MobclickAgent;

public class PaySuccessActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Only tested for emptiness; a null or empty value sends the user to the order list on back.
     */
    private String back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        back = this.getIntent().getStringExtra("back");

        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.choice_country_toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle("提交订单");
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        CowboyAgent.pageOn(this, "SERVICE_OPENING", "0", "", "1");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, "SERVICE_OPENING", "0", "", "1");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and finishActivity may then start
        // MyOrderActivity.
        super.onBackPressed();
        finishActivity();
    }

    private void finishActivity() {
        // Example: when the screen was started with no extras, as PayMoreInfoActivity does, back
        // opens MyOrderActivity.
        if (TextUtils.isEmpty(back)) {
            Intent intent = new Intent(this,MyOrderActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
