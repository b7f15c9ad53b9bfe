/*
 * Shows a signal explanation screen built only from three Intent extras, with no fetching. The
 * title goes into the toolbar. The content goes into the main text view, with a fallback message
 * when it is empty. The description goes into a second view that is hidden when empty. The caller
 * must put all three under the TRANS_ELEMENT_* keys.
 */
package cn.ralrator.alph.intradaysignal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.BaseActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;

import com.umeng.analytics.MobclickAgent;

/**
 * 分时信号解析：显示调用页传入的信号名称、说明与补充描述
 */
public class IntradaySignalDescActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intraday_signal_desc);
        Intent intent = getIntent();
        // Any of these extras is null if the caller left it out, and TextUtils.isEmpty below
        // treats null and "" alike.
        String title = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_TITLE);
        String content = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_CONTENT);
        String desc = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_DESC);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        TextView tv_signal_content = findViewById(R.id.tv_signal_content);
        tv_signal_content.setText(TextUtils.isEmpty(content) ? getString(R.string.noData) : content);
        TextView tv_signal_desc = findViewById(R.id.tv_signal_desc);
        // A null or "" description sets the view to GONE, so it takes no space in the layout
        // rather than showing as a blank line.
        tv_signal_desc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        tv_signal_desc.setText(desc);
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
