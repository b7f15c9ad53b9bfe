/*
 * Lets a user reset a password with a phone number, an SMS code and a new password. Tapping the
 * code button checks the phone field and opens LoginCaptchaInputActivity for a result. A RESULT_OK
 * reply starts GetVerificationCodeAsyncTask, and a successful reply in doMessage starts a
 * 60-second TimeCount that blocks resending. The reset button, or Enter in the password field,
 * runs commitResetPassword, which sends ResetPasswordAsyncTask. On success, a stored cookie means
 * the user is logged in again with the new password; otherwise the phone and password go back to
 * the caller. Text watchers on the three fields enable the reset button only when their lengths
 * fit.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.GetVerificationCodeAsyncTask;
import cn.ralrator.alph.asynctask.LoginAsyncTask;
import cn.ralrator.alph.asynctask.ResetPasswordAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.login.view.LoginCaptchaInputActivity;
import cn.ralrator.alph.response.LoginResponse;
import cn.ralrator.alph.response.ResetPasswordResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used both when starting the captcha screen and when matching its reply in onActivityResult.
     */
    public  static final int REQUEST_CODE_RESET = 3;
    private Toolbar toolbar;
    private EditText phoneEditView;
    private EditText verificationEditView;
    private EditText passwordEditView;
    private TextView reSendBt;
    private TextView resetPswBt;
    /**
     * A non-empty cookie marks a logged-in user; it locks the phone field and makes a successful
     * reset log in again instead of returning a result.
     */
    private String cookie;
    private ImageView iconSee;
    private String TAG = getClass().getSimpleName();
    private boolean isShowPwd = false;
    /**
     * True while the countdown runs; the phone watcher reads it so that reaching 11 characters
     * does not re-enable resending mid-countdown.
     */
    private boolean isTimeOn = false;
    private String userPhone ;
    private RelativeLayout reset_psw_layout,register_password_layout,reset_pwd_verification;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_fragment_layout);
        cookie = CowboySharedPreferences.getInstance(this).getString("cowboy_cookie");
        userPhone = CowboySharedPreferences.getInstance(this).getString("user_phone");
        // The stored phone wins; the intent extra is only a fallback when preferences give null or
        // an empty string.
        if(TextUtils.isEmpty(userPhone)){
            userPhone = getIntent().getStringExtra("user_phone");
        }
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.reset_password_title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        phoneEditView = findViewById(R.id.reset_mobile_et);
        verificationEditView = findViewById(R.id.reset_captcha_et);
        passwordEditView =  findViewById(R.id.reset_pwd_ed);
        reset_psw_layout = findViewById(R.id.reset_psw_layout);
        register_password_layout =  findViewById(R.id.register_password_layout);
        reset_pwd_verification =  findViewById(R.id.reset_pwd_verification);

        iconSee = findViewById(R.id.psw_view_btn);
        iconSee.setOnClickListener(this);
        reSendBt = findViewById(R.id.get_verification_bt);
        reSendBt.setOnClickListener(this);
        // This must follow setOnClickListener, because setting a listener makes the view clickable
        // again; with no phone known, the button stays disabled.
        reSendBt.setClickable(!TextUtils.isEmpty(userPhone));
        resetPswBt = findViewById(R.id.reset_psw_btn);
        resetPswBt.setOnClickListener(this);


        phoneEditView.setText(userPhone);
        phoneEditView.setTypeface(Typeface.DEFAULT_BOLD);

        // A logged-in user cannot focus the phone field, so the stored number cannot be edited,
        // and resending is allowed at once.
        if(!TextUtils.isEmpty(cookie)) {  //已登录
            phoneEditView.setFocusable(false);
            phoneEditView.setFocusableInTouchMode(false);
            reSendBt.setClickable(true);
            phoneEditView.setTypeface(Typeface.DEFAULT_BOLD);
            reset_psw_layout.setBackgroundResource(R.drawable.shape_login_input_bg);
        }
        phoneEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneEditView.setTypeface(s.length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
                // Only exactly 11 characters enable resending, so typing a 10th character disables
                // both buttons and the 11th re-enables them. The reset button also needs a
                // 6-character code and a password of at least 6 characters.
                if (s.length() == 11) {
                    if(!isTimeOn) {
                        reSendBt.setClickable(true);
                    }
                    String psw = verificationEditView.getText().toString();
                    String password = passwordEditView.getText().toString();
                    // This branch only enables the button; if the code or password is too short,
                    // the state set by the other watchers is left as it was.
                    if (psw.length() == 6&&password.length() >=6) {
                        resetPswBt.setClickable(true);
                        resetPswBt.setTextColor(getColorByRes(R.color.white));
                        resetPswBt.setBackgroundResource(R.mipmap.login_btn_sel);
                    }
                } else {
                    reSendBt.setClickable(false);
                    resetPswBt.setClickable(false);
                    resetPswBt.setTextColor(getColorByRes(R.color.color999999));
                    resetPswBt.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEditView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                reset_psw_layout.setBackgroundResource(R.drawable.shape_login_input_bg);
            } else {
                reset_psw_layout.setBackgroundResource(R.drawable.shape_login_input_bg);
            }

        });

        verificationEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationEditView.setTypeface(s.length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
                String phoneStr = phoneEditView.getText().toString();
                String password = passwordEditView.getText().toString();
                // This watcher accepts any phone longer than 6 characters. For example, a
                // 7-character phone with a 6-character code and a 6-character password enables
                // reset.
                if (s.length() == 6 && phoneStr.length() > 6 &&password.length() >=6) {
                    resetPswBt.setClickable(true);
                    resetPswBt.setTextColor(getColorByRes(R.color.white));
                    resetPswBt.setBackgroundResource(R.mipmap.login_btn_sel);
                }else {
                    resetPswBt.setClickable(false);
                    resetPswBt.setTextColor(getColorByRes(R.color.color999999));
                    resetPswBt.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verificationEditView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                reset_pwd_verification.setBackgroundResource(R.drawable.shape_login_input_bg);
                reset_psw_layout.setBackgroundResource(R.drawable.shape_login_input_bg);
            } else {
                reset_pwd_verification.setBackgroundResource(R.drawable.shape_login_input_bg);
            }

        });

        passwordEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordEditView.setTypeface(s.length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
                String phoneStr = phoneEditView.getText().toString();
                String psw = verificationEditView.getText().toString();
                // Here any non-empty phone is enough, so the three watchers apply different phone
                // rules depending on which field changed last.
                if (s.length() >=6 && phoneStr.length() > 0&&psw.length() == 6) {
                    resetPswBt.setClickable(true);
                    resetPswBt.setTextColor(getColorByRes(R.color.white));
                    resetPswBt.setBackgroundResource(R.mipmap.login_btn_sel);
                }else {
                    resetPswBt.setClickable(false);
                    resetPswBt.setTextColor(getColorByRes(R.color.color999999));
                    resetPswBt.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEditView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                iconSee.setVisibility(View.VISIBLE);
                reset_psw_layout.setBackgroundResource(R.drawable.shape_login_input_bg);
                register_password_layout.setBackgroundResource(R.drawable.shape_login_input_bg);
            } else {
                iconSee.setVisibility(View.GONE);
                register_password_layout.setBackgroundResource(R.drawable.shape_login_input_bg);
            }

        });
        passwordEditView.setOnKeyListener((v, keyCode, event) -> {
            // Enter is consumed on key-down whether or not a reset is sent; it submits only when
            // the button is clickable, so the keyboard follows the same gating as a tap.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (resetPswBt.isClickable()) {
                    commitResetPassword();
                }
                return true;
            }
            return false;
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captcha screens are ignored; only an OK reply to REQUEST_CODE_RESET
        // goes on to request the SMS code.
        if (resultCode != RESULT_OK){
            return;
        }else if (requestCode == REQUEST_CODE_RESET) {
            String captchaCode = data.getStringExtra("captchaCode"); //验证码
            String phone = data.getStringExtra("phone"); //手机号
            getResetVerificationCode(phone,captchaCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification_bt:
                String phone = phoneEditView.getText().toString();
                // A blank phone stops here with a toast, before the captcha screen opens.
                if (Utils.isStringBlank(phone)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityResetForImgCode(phone);
                break;
            case R.id.reset_psw_btn:
                commitResetPassword();
                break;
            case R.id.psw_view_btn:
                // Each tap flips between plain and masked text, then moves the caret to the end so
                // it sits after the text once the display mode changes.
                isShowPwd = !isShowPwd;
                if (isShowPwd) {
                    passwordEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iconSee.setImageResource(R.mipmap.cipher_sel);
                } else {
                    passwordEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iconSee.setImageResource(R.mipmap.cipher);
                }
                cursorAfterText(passwordEditView);
                break;
        }
    }

    /**
     * Drives the resend button during the wait. Each tick disables it and shows whole seconds
     * left; for example, 42500 ms shows "42秒" because integer division drops the rest. onFinish
     * restores the label and makes it clickable.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            isTimeOn = false;
            reSendBt.setText(R.string.re_send);
            reSendBt.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            isTimeOn = true;
            reSendBt.setClickable(false);
            reSendBt.setText(millisUntilFinished / 1000 +"秒");
        }
    }
    /**
     * Holds the latest countdown; a new one is created on each successful code response.
     */
    private TimeCount time;

    /**
     * Checks phone, then code, then password, and stops at the first blank one with a toast. The
     * code and password are trimmed, but the phone is sent as typed. The progress dialog shown
     * after execute is dismissed in doMessage.
     */
    private void commitResetPassword() {
        if (Utils.isStringBlank(phoneEditView.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (Utils.isStringBlank(verificationEditView.getText().toString())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (Utils.isStringBlank(passwordEditView.getText().toString())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        ResetPasswordAsyncTask task = new ResetPasswordAsyncTask();
        task.setMobileNo(phoneEditView.getText().toString());
        task.setVerificationCode(verificationEditView.getText().toString().trim());
        task.setRestPassword(passwordEditView.getText().toString().trim());
        task.setHandler(handler);
        task.execute();
        showProgressDialog();
    }

    @Override
    protected void doMessage(Message msg) {
        // Every reply dismisses the dialog first; a missing status is treated as a connection
        // failure before msg.what is checked.
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        dismissDialog();
        if (status == null) {
            Toast.makeText(this, R.string.tip_connect_io_exception, Toast.LENGTH_SHORT).show();//加载失败
            return;
        }
        if (msg.what == CowboyHandlerKey.REGISTER_GET_MOBILE_VERIFY_CODE) {
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                // 60000 ms in total with a tick every 1000 ms, so the button counts down about
                // once a second.
                time = new TimeCount(1000 * 60, 1000);
                time.start();
            } else {
                Toast.makeText(this, statusInfo, Toast.LENGTH_SHORT).show();
            }
        } else if(msg.what == CowboyHandlerKey.RESET_PWD_FINISH){
            ResetPasswordResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (response.getResponseStatus().getStatus().equals(CowboyResponseStatus.SUCCESS_STATUS)) {
                    Toast.makeText(this, response.getResponseStatus().getStatusInfo(), Toast.LENGTH_SHORT).show();
                    String userName = phoneEditView.getText().toString().trim();
                    String pass = passwordEditView.getText().toString().trim();
                    // A logged-in user is logged in again with the new password, and the method
                    // returns whether or not that login starts. Otherwise the phone and password
                    // go back to the caller with RESULT_OK.
                    if(!TextUtils.isEmpty(cookie)){
                        if(!Utils.isStringBlank(userName) && !Utils.isStringBlank(pass)){
                            hideInputMethod();
                            // An empty verification string is passed, so this login sends no
                            // captcha.
                            loginRequestService("");
                            showProgressDialog();
                        }
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra(CowboyTransDocument.USER_NAME, userName);
                    intent.putExtra(CowboyTransDocument.USER_PWD, pass);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (response.getResponseStatus() != null) {
                        Toast.makeText(this, response.getResponseStatus().getStatusInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else if (msg.what == CowboyHandlerKey.LOGIN_ACTIVITY_HANDLER_KEY) {
            // A successful login closes the screen; a failure shows the statusInfo from the
            // bundle, not from the response object.
            LoginResponse response = bundle.getParcelable("loginResponse");
            if (response != null) {
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    finish();
                }else {
                    if (response.getResponseStatus() != null) {
                        Toast.makeText(this, statusInfo, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }


    private void cursorAfterText(EditText editText) {
        CharSequence text = editText.getText();
        // EditText text is normally Editable and therefore Spannable; other text is left without
        // moving the selection.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    public void startActivityResetForImgCode(String phone){
        Intent intent = new Intent(this, LoginCaptchaInputActivity.class);
        // The phone goes to the captcha screen under "phone", and onActivityResult reads it back
        // under the same key.
        intent.putExtra("phone",phone);
        startActivityForResult(intent,REQUEST_CODE_RESET);
    }
    public void getResetVerificationCode(String phone,String verification) {
        GetVerificationCodeAsyncTask asyncTask = new GetVerificationCodeAsyncTask(handler, phone,verification, "2");
        asyncTask.execute();
    }

    public void hideInputMethod() {//关闭软键盘
        // getCurrentFocus returns null when no view has focus; the caught NullPointerException
        // then leaves the keyboard as it is.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }catch (NullPointerException e){

        }
    }
    public void loginRequestService(String verification) {
        // Reads the fields again at call time, trimmed, so it sends whatever the user sees after
        // the reset succeeded.
        String userName = phoneEditView.getText().toString().trim();
        String pass = passwordEditView.getText().toString().trim();
        LoginAsyncTask task = new LoginAsyncTask(this);
        task.setUserName(userName);
        task.setPassword(pass);
        task.setVerification(verification);
        task.setHandler(handler);
        task.execute();
    }
}
