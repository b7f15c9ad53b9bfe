/*
 * Shows a product's service information, the name, service-days text, hotline and bottom note, all
 * read from intent extras under the four keys declared here, which match the keys
 * AlphaProductActivity puts. In onCreate the hotline text is cut down to a dialable number before
 * the views are filled. callHotLine hands that number to the dialer.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.BBCodeRule;

import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 阿尔法版产品主页-阿尔法产品-基本信息-客服
 */
public class AlphaProductInfoActivity extends BaseActivity {

    public static final String INTENT_PRODUCT_NAME = "product_name";
    public static final String INTENT_SERVICE_DAY = "service_day";
    public static final String INTENT_HOT_LINE = "hot_line";
    public static final String INTENT_BOTTOM_INFO = "bottom_info";

    /**
     * Dialable part of the hotline, or null when there is none; callHotLine does nothing while it
     * is null or empty.
     */
    private String phone;

    private BBCodeRule bbCodeRule = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alpha_product_info);

        // Created before initView, which applies it to the service-days view.
        bbCodeRule = new BBCodeRule(this);

        Intent intent = getIntent();
        String productName = intent.getStringExtra(INTENT_PRODUCT_NAME);
        String serviceDays = intent.getStringExtra(INTENT_SERVICE_DAY);
        String hotLine = intent.getStringExtra(INTENT_HOT_LINE);
        String bottomInfo = intent.getStringExtra(INTENT_BOTTOM_INFO);

        // Worked out before initView so the number is ready before any tap on the hotline.
        phone = getPhone(hotLine);

        initView(productName, serviceDays, hotLine, bottomInfo);
    }

    private void initView(String productName, String serviceDays, String hotLine, String bottomInfo) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.alpha_menu_info);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tvProductInfo = findViewById(R.id.tv_days_top);
        tvProductInfo.setText(productName);

        TextView tvServiceDays = findViewById(R.id.tv_days_product_info);
        tvServiceDays.setText(serviceDays);
        bbCodeRule.BBCodeMatcher(tvServiceDays);

        FrameLayout flContainer = findViewById(R.id.fl);
        // With no hotline the container is made INVISIBLE, which hides it but keeps its space in
        // the layout.
        if (TextUtils.isEmpty(hotLine)) {
            flContainer.setVisibility(View.INVISIBLE);
        }

        TextView tvHotLine = findViewById(R.id.tv_phone_product_info);
        tvHotLine.setText(hotLine);

        TextView tvBottomInfo = findViewById(R.id.tv_btm_info_product_info);
        tvBottomInfo.setText(bottomInfo);
    }

    public void callHotLine(View v) {
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            Uri data = Uri.parse("tel:" + phone);
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(data);
            startActivity(callIntent);
        }
    }

    // 将热线文本中从"010"开始的电话号码提取出来
    private String getPhone(String hotLine) {
        // Returns null for an empty hot line, and also when "010" does not occur in it.
        if (TextUtils.isEmpty(hotLine)) {
            return null;
        }
        // "Tel 0101234" has "010" at index 4, so "0101234" is returned and the text before the
        // prefix is dropped.
        int index = hotLine.indexOf("010");
        if (index < 0) {
            return null;
        }
        return hotLine.substring(index);

    }

    // 连接字符串，并且给中间的时长字段放大，变色
    private SpannableString formatServiceDays(String serviceDays) {
        // 服务时长：360|天|总收益率：26%
        if (!TextUtils.isEmpty(serviceDays)) {
            String[] splitResult = serviceDays.split("\\|");
            if (splitResult.length == 3) {
                String serviceTime = splitResult[0];
                String days = splitResult[1];
                String earningRate = splitResult[2];

                String fullDays = serviceTime + days + earningRate;

                int serviceStartLen = serviceTime.length();
                int serviceEndLen = fullDays.length() - earningRate.length();

                SpannableString spannableString = new SpannableString(fullDays);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), serviceStartLen, serviceEndLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), serviceStartLen, serviceEndLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return spannableString;
            }
        }
        return new SpannableString("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so MobclickAgent's session tracking covers only the time this screen
        // is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
