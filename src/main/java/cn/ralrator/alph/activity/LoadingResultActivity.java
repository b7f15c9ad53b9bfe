/*
 * Base for screens that switch between one content view and a shared result panel showing an image
 * and text for no network, load failure or no data. A subclass must call initLoadingResult after
 * setContentView, in a layout that has the three result views, before calling any show method,
 * because those methods use the stored views. Resume and pause are also reported to the analytics
 * agent.
 */
package cn.ralrator.alph.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 内容视图与加载结果提示(无网络/加载失败/无数据)二选一显示的页面
 */
public abstract class LoadingResultActivity extends BaseActivity {

    private View contentView;
    private LinearLayout ll_loading_result;
    private ImageView iv_loading_result;
    private TextView tv_loading_result;

    /**
     * The ids are looked up in the activity's current layout, so this must run after
     * setContentView.
     */
    protected void initLoadingResult(View contentView) {
        this.contentView = contentView;
        ll_loading_result = findViewById(R.id.ll_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
    }

    /**
     * Hides the content and shows the panel; showContent reverses both visibilities.
     */
    protected void showLoadingResult(int imgRes, String text) {
        contentView.setVisibility(View.GONE);
        ll_loading_result.setVisibility(View.VISIBLE);
        iv_loading_result.setImageResource(imgRes);
        tv_loading_result.setText(text);
    }

    /**
     * status为null时无网络，否则加载失败
     */
    protected void showLoadFailed(String status) {
        if (status == null) {
            showLoadingResult(R.mipmap.no_network, getString(R.string.no_network));
        } else {
            showLoadingResult(R.mipmap.load_failed, getString(R.string.load_failed));
        }
    }

    protected void showNoData() {
        showLoadingResult(R.mipmap.no_data, getString(R.string.noData));
    }

    protected void showContent() {
        ll_loading_result.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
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
