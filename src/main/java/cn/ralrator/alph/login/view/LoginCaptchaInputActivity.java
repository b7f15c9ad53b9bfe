/*
 * Asks the user to type an image captcha for a phone number and returns the typed code to the
 * calling screen. An ImgDownloadThread downloads the image from a base URL with the phone appended
 * and signals the handler with GET_IMG_VERIFICATION_CODE. doMessage then takes the bitmap from
 * that thread object. Confirming a non-empty code sets RESULT_OK with the code and phone as extras
 * and finishes the screen.
 */
package cn.ralrator.alph.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.BaseActivity;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.utils.ImgDownloadThread;

import com.umeng.analytics.MobclickAgent;

/**
 * 图形验证码输入页：结果以"captchaCode"和"phone"返回给调用页
 */
public class LoginCaptchaInputActivity extends BaseActivity implements View.OnClickListener {

    private String phone;
    private ImageView iv_captcha;
    private EditText et_captcha;
    /**
     * Points to the latest download thread, and doMessage reads the bitmap from whichever thread
     * this field holds when the message is handled.
     */
    private ImgDownloadThread downloadThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_captcha_input);
        phone = getIntent().getStringExtra("phone");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.captcha_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        iv_captcha = findViewById(R.id.iv_captcha);
        iv_captcha.setOnClickListener(this);
        et_captcha = findViewById(R.id.et_captcha);
        findViewById(R.id.btn_captcha_confirm).setOnClickListener(this);
        getImgVerification();
    }

    /**
     * 点击图片即重新获取
     */
    private void getImgVerification() {
        // A Java Thread can be started only once, so every request, including each tap on the
        // image, builds a new one.
        downloadThread = new ImgDownloadThread(handler, CowboySetting.URL_CODE_IMG + phone, CowboyHandlerKey.GET_IMG_VERIFICATION_CODE);
        downloadThread.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_captcha) {
            getImgVerification();
        } else if (v.getId() == R.id.btn_captcha_confirm) {
            // Leading and trailing spaces are trimmed, so input made only of spaces counts as
            // empty and is rejected with a toast.
            String captchaCode = et_captcha.getText().toString().trim();
            if (TextUtils.isEmpty(captchaCode)) {
                showToast("验证码不能为空");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("captchaCode", captchaCode);
            // The phone received in the Intent is sent back unchanged together with the code.
            intent.putExtra("phone", phone);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        if (msg.what == CowboyHandlerKey.GET_IMG_VERIFICATION_CODE) {
            iv_captcha.setImageBitmap(downloadThread.getBitmap());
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
