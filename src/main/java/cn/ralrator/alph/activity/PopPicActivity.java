/*
 * Shows an image advertisement in a pop-up window whose width is a fraction of the screen and
 * whose height follows the ad's aspect ratio. onCreate reads the extras first, because initView
 * needs the image URL and close-button flag, and adapterScreenSize needs the size strings. It then
 * computes the window size and applies it. Tapping the image sends a click report for the activity
 * id, opens the redirect target and closes the pop-up. Tapping the close icon only closes it.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.HomeAdsClickAsyncTask;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.RedirectInfo;

import java.util.Map;

/**
 * 图片广告弹层
 */
public class PopPicActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView contentPic;
    private String activityId;
    private String redirectType;
    private String mImgUrl;
    private String tempWidth;
    private String tempHeight;
    private int activityWidth;
    private int activityHeight;
    /**
     * Fraction of the display width the pop-up takes, such as 0.8 when the extra is "80".
     */
    private float scalingRatio;//广告高宽缩放比
    /**
     * Only "0" hides the close icon; any other value, including null, shows it.
     */
    private String showCloseBtn = "";
    private RedirectInfo redirectInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_pic_activity);
        // get the intent data
        getIntentData();
        // init view
        initView();
        // Parses the width and height strings read from the extras, so it must run after
        // getIntentData.
        adapterScreenSize();
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sizes the window in pixels from the values adapterScreenSize just computed.
        wl.height = activityHeight;
        wl.width = activityWidth;
        window.setAttributes(wl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取intent值
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityId = bundle.getString(CowboyTransDocument.TAG_ACTIVITY_ID);
            redirectType = bundle.getString(CowboyTransDocument.TAG_REDIRECT_TYPE);
            mImgUrl = bundle.getString("url");
            tempWidth = bundle.getString(CowboyTransDocument.TRANS_POP_ACTIVITY_WIDTH);
            tempHeight = bundle.getString(CowboyTransDocument.TRANS_POP_ACTIVITY_HEIGHT);
            // The extra is a percentage string, such as "80" which becomes 0.8.
            scalingRatio = Float.parseFloat(bundle.getString(CowboyTransDocument.TRANS_POP_ACTIVITY_SCALING_RATIO)) / 100f;
            redirectInfo = (RedirectInfo) bundle.getSerializable(CowboyTransDocument.METHOD_INFO);
            showCloseBtn = getIntent().getStringExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_SHOW_CLOSE);
        }
    }

    /**
     * 根据屏幕宽度适配图片比例广告尺寸
     */
    private void adapterScreenSize() {
        activityWidth = Integer.parseInt(tempWidth);
        activityHeight = Integer.parseInt(tempHeight);
        float realWidth = (CowboySetting.DISPLAY_WIDTH * scalingRatio);
        // Scales the ad height to the new width and adds 38 density-independent units in pixels.
        // For example, a 1080 px display at 0.8 gives 864, and a 600x400 ad gives 864/600*400 =
        // 576, plus 38*3 = 114 at density 3, for 690.
        activityHeight = (int) (realWidth / activityWidth * activityHeight + 38 * CowboySetting.DISPLAY_METRICS_DENSITY);
        activityWidth = (int) (realWidth);
    }

    /**
     * 初始化
     */
    private void initView() {
        ImageView img_Back = findViewById(R.id.ic_back);
        img_Back.setOnClickListener(this);
        // Comparing with the literal first keeps this working when the extra is null.
        if ("0".equals(showCloseBtn)) {
            img_Back.setVisibility(View.GONE);
        } else {
            img_Back.setVisibility(View.VISIBLE);
        }
        contentPic = findViewById(R.id.content_pic);
        contentPic.setOnClickListener(this);
        GlideUtils.INSTANCE.setImage(this, mImgUrl, contentPic);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.content_pic:
                // 广告点击
                adsClcik();
                skipActivity(redirectInfo);
                finish();
                break;
            case R.id.ic_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Opens the activity named by redirectInfo through reflection and passes each parameter as a
     * string extra. It returns without navigating when the info is null, the class name is empty,
     * or the class cannot be found.
     */
    private void skipActivity(RedirectInfo redirectInfo) {
        if (redirectInfo == null) {
            return;
        }
        String activityName = redirectInfo.getClassName();
        Map<String, String> parameterMap = redirectInfo.getParamsMap();
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(activityName);
            clazz.getPackage().getName();
            Intent intent = new Intent(this, clazz);
            for (String key : parameterMap.keySet()) {
                intent.putExtra(key, parameterMap.get(key));
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /*************************
     * 广告被点击时发的请求
     *********************/
    private void adsClcik() {
        // A new task is built for each click because an AsyncTask instance can be executed only
        // once.
        HomeAdsClickAsyncTask adsClickAsyncTask = new HomeAdsClickAsyncTask(activityId);
        adsClickAsyncTask.execute();
    }
}
