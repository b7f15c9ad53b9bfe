/*
 * Shows whether system notifications are enabled for this app. Tapping the settings row opens the
 * system notification settings page.
 */
package cn.ralrator.alph.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.BaseActivity;
import cn.ralrator.alph.utils.MobileUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 推送设置：显示系统通知开关状态，点击进入系统通知设置
 */
public class NotificationSettingActivity extends BaseActivity {

    private TextView tv_notification_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.notification_setting_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        tv_notification_state = findViewById(R.id.tv_notification_state);
        findViewById(R.id.rl_notification_setting).setOnClickListener(v -> MobileUtils.goSystemNotificationSetting(this));
    }

    /**
     * 从系统设置返回后刷新开关状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onResume always follows onCreate, so the label is already bound when it is filled here.
        // The closed state uses the live_broad_has_close string.
        tv_notification_state.setText(MobileUtils.notificationOpen(this) ? R.string.notification_has_open : R.string.live_broad_has_close);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
