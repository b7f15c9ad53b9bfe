/*
 * Shows a login dialog with two modes, switched by a radio group: account-and-password login, and
 * mobile login with an SMS code. Text watchers on the inputs enable or grey out each mode's submit
 * button as the typed lengths change. Click handlers start background tasks for login, SMS-code
 * requests, SMS registration and picture-captcha downloads, and all of them report back through
 * one Handler. doMessage turns each reply into UI changes: it swaps in a picture-captcha row,
 * starts a 60-second resend countdown, or closes the dialog. read() replaces the button text and
 * gift images with entries from a cached JSON document.
 */
package cn.ralrator.alph.login.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.BaseActivity;
import cn.ralrator.alph.activity.ResetPasswordActivity;
import cn.ralrator.alph.asynctask.GetVerificationCodeAsyncTask;
import cn.ralrator.alph.asynctask.LoginAsyncTask;
import cn.ralrator.alph.asynctask.RegisterAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.dialog.CustomLoadingDialog;
import cn.ralrator.alph.login.response.LoginInfo;
import cn.ralrator.alph.login.response.UserInfoResponse;
import cn.ralrator.alph.response.LoginResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.utils.ACache;
import cn.ralrator.alph.utils.BBCodeRule;
import cn.ralrator.alph.utils.ImgDownloadThread;
import cn.ralrator.alph.utils.Utils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 登录Dialog页面
 */
public class LoginDialogActivity extends BaseActivity implements View.OnClickListener,
        DialogInterface.OnCancelListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Request codes matched in onActivityResult. Only REQUEST_CODE_FORGET is started by this
     * class; the other two are only matched there.
     */
    public final static int REQUEST_CODE_LOGIN = 1;
    public final static int REQUEST_CODE_REGISTER = 2;
    public final static int REQUEST_CODE_FORGET = 3;

    /**
     * The username and password inputs of the password-login panel. Their text is trimmed before
     * it is sent.
     */
    private EditText userNameEt;
    private EditText passwordEt;
    /**
     * Picture-captcha inputs, one for password login and one for SMS login. Each enables its
     * mode's submit button only when exactly four characters are typed.
     */
    private EditText login_captcha_pic_et;
    private EditText quick_captcha_pic_et;
    /**
     * The mobile number and SMS code inputs of the quick-login panel. Both are read trimmed
     * whenever a request is built.
     */
    private EditText quick_mobile_et;
    private EditText quick_captcha_et;

    /**
     * loginBtn and quick_login_btn are the tappable labels, and the *_bg views behind them carry
     * the enabled or disabled background. Every enable or disable step sets clickability, text
     * color and background together.
     */
    private TextView loginBtn;
    private TextView loginBtnBg;
    private TextView quick_login_btn;
    private TextView quick_login_btn_bg;
    private TextView get_verification_bt;
    private TextView forgetTextView;                    // 忘记密码
    private TextView agreementView;
    private CheckBox mCheckBox;

    private ScrollView scrollView;

    private boolean isTimeOn = false;                    //记录该时间倒计时服务是否开启的状态

    private ImageView iconSee;                            //“明文查看”或“隐藏明文”图标
    private boolean isShowPwd = false;                    //密码是否展示明文状态

    /**
     * Captcha flags from the last login reply and the last SMS-code reply. loginImg starts empty,
     * is sent as showCaptcha with each login request, and is replaced by the value in each login
     * reply.
     */
    private String loginImg = "";
    private String quickImg = "";

    /**
     * Created during field initialization on the UI thread, so doMessage runs there. Every task
     * and captcha download in this class is given this handler for its reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            doMessage(msg);
        }
    };

    /**
     * Holds the most recently started captcha download. doMessage reads its bitmap, so the image
     * shown always comes from whichever download was started last.
     */
    private ImgDownloadThread downloadThread;
    private ImageView get_verification_pic_bt;
    private ImageView login_get_verification_pic_bt;
    private RelativeLayout quick_pwd_pic_verification;
    private RelativeLayout login_pic_verification;
    private RelativeLayout quick_pwd_verification;
    private RelativeLayout layout_psw;
    private ImageView loginGift;
    private ImageView quick_login_gift;
    private RadioGroup rgLoginMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_activity);
        // Touches outside the window do not close it. It closes only through the close icon, the
        // back key or a finished login.
        setFinishOnTouchOutside(false);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // On a 1080x1920 display the window becomes 972 px wide and 1152 px tall. The int cast
        // drops any fraction.
        p.height = (int) (d.getHeight() * 0.60);                  //高度设置为屏幕的0.6
        p.width = (int) (d.getWidth() * 0.90);                    //宽度设置为屏幕的0.9
        getWindow().setAttributes(p);
        // initView must run before read(), because read() sets text and images on views that
        // initView looks up.
        initView();
        read();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }


    /**
     * The two mode panels and their radio buttons. onCheckedChanged shows exactly one panel at a
     * time.
     */
    private LinearLayout ll_user;
    private LinearLayout llQuickLogin;
    private RelativeLayout rlPwdLogin;
    private RadioButton rbLoginByQuick;
    private RadioButton rbLoginByPwd;

    /**
     * Looks up every view, attaches the listeners and sets the starting state. Quick-login mode is
     * selected, and the submit buttons and captcha-image buttons stay unclickable until their
     * inputs qualify.
     */
    private void initView() {
        findViewById(R.id.iv_login_close).setOnClickListener(this);
        scrollView = findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0, 20);
        userNameEt = findViewById(R.id.username_et);
        passwordEt = findViewById(R.id.psw_et);
        ll_user = findViewById(R.id.ll_user);
        llQuickLogin = findViewById(R.id.llQuickLogin);
        // Must run before the quick radio button is checked below. That check fires
        // onCheckedChanged, which writes into quick_mobile_et and so runs the quick-panel watchers
        // that use views found here.
        setQuickLoginView();
        rlPwdLogin = findViewById(R.id.rlPwdLogin);
        layout_psw = findViewById(R.id.layout_psw);
        rgLoginMethod = findViewById(R.id.rgLoginMethod);
        rgLoginMethod.setOnCheckedChangeListener(this);
        rbLoginByQuick = findViewById(R.id.rbLoginByQuick);
        rbLoginByPwd = findViewById(R.id.rbLoginByPwd);
        // The listener is already attached, so this shows the quick panel, hides the password
        // panel and copies an all-digit username into the mobile field.
        rbLoginByQuick.setChecked(true);
        loginGift = findViewById(R.id.login_gift);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(84), Utils.dip2px(74));
        loginGift.setLayoutParams(params);
        login_get_verification_pic_bt = findViewById(R.id.login_get_verification_pic_bt);
        login_get_verification_pic_bt.setOnClickListener(this);
        // Stays unclickable until doMessage has placed the first captcha image on it.
        login_get_verification_pic_bt.setClickable(false);
        login_captcha_pic_et = findViewById(R.id.login_captcha_pic_et);
        login_pic_verification = findViewById(R.id.login_pic_verification);
        login_captcha_pic_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly four enables login. Typing a fifth character, or
                // deleting down to three, greys the button out again.
                if (s.length() == 4) {
                    loginBtn.setClickable(true);
                    loginBtn.setTextColor(getColorByRes(R.color.white));
                    loginBtnBg.setBackgroundResource(R.mipmap.login_btn_sel);
                } else {
                    loginBtn.setClickable(false);
                    loginBtn.setTextColor(getColorByRes(R.color.color999999));
                    loginBtnBg.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }
        });
        // Enter submits directly when both fields are non-blank; the six-character password rule
        // of the watchers does not apply here. Enter is consumed in both cases, so it never
        // reaches the field, while other keys pass through with false.
        passwordEt.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                if (!(Utils.isStringBlank(userNameEt.getText()
                        .toString()) || Utils.isStringBlank(passwordEt
                        .getText().toString()))) {
                    hideInputMethod();
                    loginRequestService("", loginImg);
                    showLoadingView();
                }
                return true;
            }
            return false;
        });
        loginBtn = findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
        // Starts disabled; the username and password watchers below enable it.
        loginBtn.setClickable(false);
        loginBtnBg = findViewById(R.id.login_btn_bg);
        //明文显示或隐藏按钮相应事件监听器
        iconSee = findViewById(R.id.psw_see);
        iconSee.setOnClickListener(this);
        //忘记密码相应事件监听器
        forgetTextView = findViewById(R.id.forget_bt);
        forgetTextView.setOnClickListener(this);
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bold only while there is text, so the hint stays in the normal face.
                userNameEt.setTypeface(s.length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
                // Enabled when the username has at least one character and the password at least
                // six. For example, user "a" with password "123456" enables it, but "12345" keeps
                // it disabled.
                if (s.length() > 0 && passwordEt.getText().toString().length() >= 6) {
                    loginBtn.setClickable(true);
                    loginBtn.setTextColor(getColorByRes(R.color.white));
                    loginBtnBg.setBackgroundResource(R.mipmap.login_btn_sel);
                } else {
                    loginBtn.setClickable(false);
                    loginBtn.setTextColor(getColorByRes(R.color.color999999));
                    loginBtnBg.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 获得用户名焦点
        userNameEt.setOnFocusChangeListener((v, hasf) -> {
            if (hasf) {
                ll_user
                        .setBackgroundResource(R.drawable.shape_login_input_bg);
            } else {
                ll_user
                        .setBackgroundResource(R.drawable.shape_login_input_bg);
            }
        });
        //密码输入框内容变化监听器
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordEt.setTypeface(s.length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
                // Same rule as the username watcher, checked from the password side, so the state
                // is right whichever field changes last.
                if (userNameEt.getText().toString().length() > 0 && s.length() >= 6) {
                    loginBtn.setClickable(true);
                    loginBtn.setTextColor(getColorByRes(R.color.white));
                    loginBtnBg.setBackgroundResource(R.mipmap.login_btn_sel);
                } else {
                    loginBtn.setClickable(false);
                    loginBtn.setTextColor(getColorByRes(R.color.color999999));
                    loginBtnBg.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 密码焦点
        passwordEt.setOnFocusChangeListener((v, hasf) -> {
            // The show-password icon is visible only while the password field has focus.
            if (hasf) {
                iconSee.setVisibility(View.VISIBLE);
                layout_psw
                        .setBackgroundResource(R.drawable.shape_login_input_bg);
            } else {
                iconSee.setVisibility(View.GONE);
                layout_psw
                        .setBackgroundResource(R.drawable.shape_login_input_bg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes through finishActivity, so the caller receives RESULT_OK just as after a
        // login.
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_REGISTER:
                        break;
                    case REQUEST_CODE_FORGET:
                        // Returning from password reset fills both fields with the returned name
                        // and password. setText fires the watchers, so the login button's state is
                        // recomputed.
                        String userName = data.getStringExtra(CowboyTransDocument.USER_NAME);
                        String userPwd = data.getStringExtra(CowboyTransDocument.USER_PWD);
                        userNameEt.setText(userName);
                        passwordEt.setText(userPwd);
                        break;
                    case REQUEST_CODE_LOGIN:
                        // Repeats the login with the captcha code returned in the result instead
                        // of the typed one; loginImg is passed as it stands.
                        String captchaCode = data.getStringExtra("captchaCode");
                        // 与服务端交互，进行登录请求
                        loginRequestService(captchaCode, loginImg);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * 自身关闭所调用的处理逻辑
     */
    public void finishActivity() {
        // Every path through finishActivity reports RESULT_OK: back press, login success,
        // registration success and both popup buttons. The close icon calls finish directly and
        // leaves the default canceled result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 隐藏输入法
     */
    public void hideInputMethod() {
        // getCurrentFocus returns null when no view has focus. The NullPointerException from that
        // case is caught, so the call then does nothing.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }
    }

    /**
     * 与服务端交互，进行请求
     */
    public void loginRequestService(String captchaCode, String showCaptcha) {
        // Name, password and picture captcha are trimmed before sending, so leading or trailing
        // spaces typed by the user are never sent. A non-empty captchaCode is sent in place of the
        // typed picture captcha.
        String userName = userNameEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        String verification = TextUtils.isEmpty(captchaCode) ? login_captcha_pic_et.getText().toString().trim() : captchaCode;

        // The task gets the shared handler, so its reply arrives in doMessage. showCaptcha carries
        // the flag taken from the previous login reply.
        LoginAsyncTask task = new LoginAsyncTask(this);
        task.setUserName(userName);
        task.setPassword(password);
        task.setVerification(verification);
        task.setShowCaptcha(showCaptcha);
        task.setHandler(handler);
        task.execute();
    }

    /**
     * 请求获取验证码
     */
    public void getQuickVerificationCode(String mobileNo, String captchaPic) {
        // The mobile number and picture captcha are read from the quick-login inputs, trimmed, and
        // the reply comes back through the shared handler.
        String mobile = quick_mobile_et.getText().toString().trim();
        String pic = quick_captcha_pic_et.getText().toString().trim();
        new GetVerificationCodeAsyncTask(handler, mobile, pic, "4")
                .execute();
    }

    /**
     * 显示等待服务器响应界面
     */
    public void showLoadingView() {
        // Delegates to showProgressDialog, which skips showing anything once the activity is
        // finishing.
        showProgressDialog();
    }

    /**
     * 消除等待服务器响应界面
     */
    public void dismissLoadingView() {
        dismissDialog();
    }

    private void setQuickLoginView() {
        // commit sends an SMS-login request only when this checkbox is checked.
        mCheckBox = findViewById(R.id.agree_login_agreement_check);
        mCheckBox.setOnClickListener(this);
        TextView tvAgree = findViewById(R.id.agree_register_desc);
        // Builds the agreement text with two tagged link segments. BBCodeMatcher below processes
        // that tagged text in tvAgree using the link color and title setting configured here.
        String text = getStr(R.string.agree_text) + "\n" + getStr(R.string.agree_text_desc) + "<!12|" + getStr(R.string.cowboy_login_agreement) + "|https://app.example/api/user/register/protocol!> <!12|《" + getStr(R.string.privacyPolicy) + "》|https://app.example/doc/privacy.html!>";
        tvAgree.setText(text);
        tvAgree.setOnClickListener(this);
        findViewById(R.id.cowboy_agreement).setOnClickListener(this);
        BBCodeRule bbCodeRule = new BBCodeRule(this);
        bbCodeRule.setLinkColor(Color.parseColor("#406095"));
        bbCodeRule.setShowWebViewTitle(true);
        bbCodeRule.BBCodeMatcher(tvAgree);

        quick_mobile_et = findViewById(R.id.quick_mobile_et);
        quick_captcha_et = findViewById(R.id.quick_captcha_et);
        get_verification_bt = findViewById(R.id.get_verification_bt);
        get_verification_bt.setOnClickListener(this);
        // Stays disabled until the mobile field holds exactly 11 characters.
        get_verification_bt.setClickable(false);
        quick_login_btn_bg = findViewById(R.id.quick_login_btn_bg);
        quick_login_gift = findViewById(R.id.quick_login_gift);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(84), Utils.dip2px(74));
        quick_login_gift.setLayoutParams(params);
        quick_login_btn = findViewById(R.id.quick_login_btn);
        quick_login_btn.setOnClickListener(this);
        quick_login_btn.setClickable(false);
        quick_pwd_pic_verification = findViewById(R.id.quick_pwd_pic_verification);
        quick_captcha_pic_et = findViewById(R.id.quick_captcha_pic_et);
        get_verification_pic_bt = findViewById(R.id.get_verification_pic_bt);
        get_verification_pic_bt.setOnClickListener(this);
        get_verification_pic_bt.setClickable(false);
        quick_pwd_verification = findViewById(R.id.quick_pwd_verification);
        quick_captcha_pic_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly four characters enable the quick-login button. With a picture captcha
                // typed, that button requests a new SMS code instead of logging in (see onClick).
                if (s.length() == 4) {
                    quick_login_btn.setClickable(true);
                    quick_login_btn.setTextColor(getColorByRes(R.color.white));
                    quick_login_btn_bg.setBackgroundResource(R.mipmap.login_btn_sel);
                } else {
                    quick_login_btn.setClickable(false);
                    quick_login_btn.setTextColor(getColorByRes(R.color.color999999));
                    quick_login_btn_bg.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        quick_mobile_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                quick_mobile_et.setTypeface(s.length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
                // An 11-character number enables the get-code button unless the countdown is
                // running. The quick-login button is enabled only if a 6-character SMS code is
                // already present. Any other length disables both; for example, deleting one digit
                // leaves 10 characters.
                if (s.length() == 11) {
                    if (!isTimeOn) {
                        get_verification_bt.setClickable(true);
                    }
                    if (quick_captcha_et.getText().toString().length() == 6) {
                        quick_login_btn.setClickable(true);
                        quick_login_btn.setTextColor(getColorByRes(R.color.white));
                        quick_login_btn_bg.setBackgroundResource(R.mipmap.login_btn_sel);
                    }
                } else {
                    get_verification_bt.setClickable(false);
                    quick_login_btn.setClickable(false);
                    quick_login_btn.setTextColor(getColorByRes(R.color.color999999));
                    quick_login_btn_bg.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        quick_captcha_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                quick_captcha_et.setTypeface(s.length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
                // Enables quick login for a six-character SMS code when the mobile field holds
                // more than six characters. A 6-digit code with an 11-digit number enables it; a
                // 5-digit code does not.
                if (s.length() == 6 && quick_mobile_et.getText().toString().length() > 6) {
                    quick_login_btn.setClickable(true);
                    quick_login_btn.setTextColor(getColorByRes(R.color.white));
                    quick_login_btn_bg.setBackgroundResource(R.mipmap.login_btn_sel);
                } else {
                    quick_login_btn.setClickable(false);
                    quick_login_btn.setTextColor(getColorByRes(R.color.color999999));
                    quick_login_btn_bg.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //提交手机验证码
    private void commit() {
        // Checks stop at the first failure, in the order mobile, SMS code, agreement checkbox.
        // Only when all three pass is the registration task started and the loading dialog shown.
        if (Utils.isStringBlank(quick_mobile_et.getText().toString())) {
            Toast.makeText(LoginDialogActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
        } else if (Utils.isStringBlank(quick_captcha_et.getText().toString())) {
            Toast.makeText(LoginDialogActivity.this, "验证码不能为空", Toast.LENGTH_LONG).show();
        } else if (!mCheckBox.isChecked()) {
            Toast.makeText(LoginDialogActivity.this, "请先阅读并勾选同意用户注册服务协议", Toast.LENGTH_LONG).show();
        } else {
            RegisterAsyncTask task = new RegisterAsyncTask(this);
            task.setHandler(handler);
            task.setVerificationCode(quick_captcha_pic_et.getText().toString().trim());
            task.setMobileNo(quick_mobile_et.getText().toString().trim());
            task.setVerificationCode(quick_captcha_et.getText().toString().trim());
            task.execute();
            //  获取中展示
            showLoadingView();
        }
    }

    /**
     * Every message first dismisses the loading dialog, including captcha-image messages.
     * Captcha-image messages are handled before the status check, so they need no status. Any
     * other message without a status is reported as a connection failure.
     */
    @Override
    protected void doMessage(Message msg) {
        dismissLoadingView();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        if (msg.what == CowboyHandlerKey.GET_IMG_VERIFICATION_CODE) {
            login_get_verification_pic_bt.setClickable(true);
            login_get_verification_pic_bt.setImageBitmap(downloadThread.getBitmap());
        } else if (msg.what == CowboyHandlerKey.GET_QUICK_IMG_VERIFICATION_CODE) {
            get_verification_pic_bt.setClickable(true);
            get_verification_pic_bt.setImageBitmap(downloadThread.getBitmap());
        } else if (status == null) {
            Toast.makeText(this, R.string.tip_connect_io_exception, Toast.LENGTH_SHORT).show();
        } else {
            if (msg.what == CowboyHandlerKey.LOGIN_ACTIVITY_HANDLER_KEY) {
                LoginResponse loginResponse = data.getParcelable("loginResponse");
                if (loginResponse != null) {
                    // The picture captcha is cleared after every login reply, so each attempt
                    // needs a freshly typed code.
                    loginImg = loginResponse.getShowCaptcha();
                    login_captcha_pic_et.setText("");
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        login_pic_verification.setVisibility(View.GONE);
                        layout_psw.setVisibility(View.VISIBLE);
                        // A first login by an invited user shows the popup, whose buttons then
                        // finish the dialog. Otherwise the dialog closes at once.
                        if (loginResponse.isInviteUserFristLogin()) {
                            initPopWindow(loginResponse.getFristLoginWarning());
                        } else {
                            finishActivity();
                        }
                    } else {
                        // When the reply's showCaptcha equals "1", the password row is replaced by
                        // the picture-captcha row. The login button stays disabled until four
                        // captcha characters are typed, and an image is downloaded for the typed
                        // username.
                        if ("1".equals(loginResponse.getShowCaptcha())) {
                            MobclickAgent.onEvent(this, ClickEnum.login_dialog_pic.getId());
                            loginBtn.setClickable(false);
                            loginBtn.setTextColor(getColorByRes(R.color.color999999));
                            loginBtnBg.setBackgroundResource(R.drawable.shape_login_btn_bg);
                            String userName = userNameEt.getText().toString();
                            login_pic_verification.setVisibility(View.VISIBLE);
                            layout_psw.setVisibility(View.GONE);
                            getImgVeritication(CowboySetting.URL_CODE_IMG + userName, CowboyHandlerKey.GET_IMG_VERIFICATION_CODE);
                            Toast.makeText(this, statusInfo, Toast.LENGTH_LONG).show();
                        } else {
                            login_pic_verification.setVisibility(View.GONE);
                            layout_psw.setVisibility(View.VISIBLE);
                            // On other failures the password is cleared, which through its watcher
                            // also disables the login button. The message is shown only if the
                            // reply carries a response status.
                            passwordEt.setText("");
                            if (loginResponse.getResponseStatus() != null) {
                                Toast.makeText(this, statusInfo, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            } else if (msg.what == CowboyHandlerKey.REGISTER_GET_MOBILE_VERIFY_CODE) {
                //回复所发短信的结果
                Response response = data.getParcelable("response");
                // Every SMS-code reply stores its showCaptcha in quickImg and clears the
                // picture-captcha input.
                String showImg = response.getShowCaptcha();
                quickImg = showImg;
                quick_captcha_pic_et.setText("");
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    quick_captcha_pic_et.setText("");
                    quick_pwd_pic_verification.setVisibility(View.GONE);
                    quick_pwd_verification.setVisibility(View.VISIBLE);
                    // Success starts the 60-second countdown, which keeps the get-code button
                    // disabled while it shows the remaining seconds.
                    new TimeCount(60000, 1000).start();// 开始计时
                } else if ("1".equals(showImg)) {
                    MobclickAgent.onEvent(this, ClickEnum.login_dialog_quick_pic.getId());
                    quick_login_btn.setClickable(false);
                    quick_login_btn.setTextColor(getColorByRes(R.color.color999999));
                    quick_login_btn_bg.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    String userName = quick_mobile_et.getText().toString();
                    quick_pwd_pic_verification.setVisibility(View.VISIBLE);
                    quick_pwd_verification.setVisibility(View.GONE);
                    getImgVeritication(CowboySetting.URL_CODE_IMG + userName, CowboyHandlerKey.GET_QUICK_IMG_VERIFICATION_CODE);
                    Toast.makeText(this, statusInfo, Toast.LENGTH_LONG).show();
                } else {
                    quick_pwd_pic_verification.setVisibility(View.GONE);
                    quick_pwd_verification.setVisibility(View.VISIBLE);
                    Toast.makeText(this, statusInfo, Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == CowboyHandlerKey.REGISTER_FINISH) {
                // Registration success closes the dialog with RESULT_OK; any failure only shows
                // the status message.
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    finishActivity();
                } else {
                    Toast.makeText(this, statusInfo, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 获取图片验证码
     *
     * @param imgUrl 请求的url
     */
    private void getImgVeritication(String imgUrl, int type) {
        // Each call starts a new thread and replaces downloadThread. type is one of the two
        // captcha message keys that doMessage matches to choose which image button receives the
        // bitmap.
        downloadThread = new ImgDownloadThread(handler, imgUrl, type);
        downloadThread.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_close:
                // The close icon finishes directly, without calling setResult.
                MobclickAgent.onEvent(this, ClickEnum.login_dialog_btn_close.getId());
                finish();
                break;
            //用户注册服务条款点击事件
            case R.id.cowboy_agreement:
                // 切换服务协议勾选状态
            case R.id.agree_register_desc:
                // Tapping the agreement view or the agreement text toggles the checkbox. The
                // cowboy_agreement case falls through to this one.
                mCheckBox.setChecked(!mCheckBox.isChecked());
                break;
            //忘记密码事件监听器
            case R.id.forget_bt:
                // The trimmed username is passed on as the phone number for password reset. The
                // name and password come back under REQUEST_CODE_FORGET.
                String userPhone = userNameEt.getText().toString().trim();
                Intent intent2 = new Intent(LoginDialogActivity.this,
                        ResetPasswordActivity.class);
                intent2.putExtra("user_phone", userPhone);
                startActivityForResult(intent2, REQUEST_CODE_FORGET);
                break;
            case R.id.login_get_verification_pic_bt:
                String userName = userNameEt.getText().toString().trim();
                // Tapping the captcha image fetches a new one for the current trimmed username.
                getImgVeritication(CowboySetting.URL_CODE_IMG + userName, CowboyHandlerKey.GET_IMG_VERIFICATION_CODE);
                break;
            case R.id.get_verification_pic_bt:
                String userName2 = quick_mobile_et.getText().toString().trim();
                getImgVeritication(CowboySetting.URL_CODE_IMG + userName2, CowboyHandlerKey.GET_QUICK_IMG_VERIFICATION_CODE);
                break;
            //获取验证码，用于提交给服务器，进行验证。
            case R.id.get_verification_bt:
                String mobile = quick_mobile_et.getText().toString();
                // The SMS code input is cleared before each new code request.
                quick_captcha_et.setText("");
                if (Utils.isStringBlank(mobile)) {
                    Toast.makeText(LoginDialogActivity.this, "手机号不能为空", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    getQuickVerificationCode(mobile, "");
                }
                break;
            case R.id.psw_see://密码明文与隐藏
                // HideReturnsTransformationMethod shows the password in plain text;
                // PasswordTransformationMethod masks it again.
                isShowPwd = !isShowPwd;
                if (isShowPwd) {
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iconSee.setImageResource(R.mipmap.cipher_sel);
                } else {
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iconSee.setImageResource(R.mipmap.cipher);
                }
                // Puts the cursor back at the end of the password after the display mode changes.
                cursorAfterText(passwordEt);
                break;
            //用于登录按钮点击事件的监听
            case R.id.login_btn:
                MobclickAgent.onEvent(this, ClickEnum.login_dialog_btn_normal.getId());
                // Checks the name, then the password, for blankness. A request is sent and the
                // loading dialog shown only when both are non-blank.
                if (Utils.isStringBlank(userNameEt.getText().toString())) {
                    Toast.makeText(LoginDialogActivity.this, "用户名不能为空",
                            Toast.LENGTH_LONG).show();
                } else if (Utils.isStringBlank(passwordEt.getText()
                        .toString())) {
                    Toast.makeText(LoginDialogActivity.this, "密码不能为空",
                            Toast.LENGTH_LONG).show();
                } else if (!(Utils.isStringBlank(userNameEt.getText()
                        .toString()) || Utils.isStringBlank(passwordEt
                        .getText().toString()))) {
                    hideInputMethod();
                    // An empty captchaCode makes loginRequestService use the typed picture
                    // captcha.
                    loginRequestService("", loginImg);
                    showLoadingView();
                }
                break;
            case R.id.quick_login_btn:
                MobclickAgent.onEvent(this, ClickEnum.login_dialog_btn_quick.getId());
                // With no picture captcha typed, the SMS login is submitted. With one typed, a new
                // SMS code is requested using it, which is the path after a reply has demanded a
                // captcha.
                String captchaPic = quick_captcha_pic_et.getText().toString().trim();
                if (TextUtils.isEmpty(captchaPic)) {
                    commit();
                } else {
                    getQuickVerificationCode(quick_mobile_et.getText().toString().trim(), captchaPic);
                }
                break;
            default:
                break;
        }
    }

    // 定位光标的位置
    private void cursorAfterText(EditText mEditText) {
        // A selection can only be set on Spannable text; for such text the cursor is placed after
        // the last character.
        CharSequence text = mEditText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Started from doMessage with a total of 60000 ms and ticks every 1000 ms.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Clearing isTimeOn lets the mobile watcher enable the button again. The label
            // switches to the resend text.
            isTimeOn = false;
            get_verification_bt.setText(R.string.re_send);
            get_verification_bt.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds: 45300 ms left shows "45秒". The button is made
            // unclickable on every tick, so a mobile-field change cannot re-enable it
            // mid-countdown.
            isTimeOn = true;
            get_verification_bt.setClickable(false);
            //防止计时过程中重复点击
            get_verification_bt.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    /**
     * Popup shown after an invited user's first login; dismissWindow checks that it exists before
     * use.
     */
    private PopupWindow mPopwindow;

    private void initPopWindow(String tips) {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_invite_login, null, false);
        mPopwindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Dims this dialog's window to half opacity while the popup is up; dismissWindow restores
        // full opacity.
        setBackgroundAlpha(0.5f);
        TextView title = contentView.findViewById(R.id.tvInviteLogin);
        title.setText(tips);
        TextView btnResetNo = contentView.findViewById(R.id.btnResetNo);
        // Both popup buttons dismiss it and close the dialog with RESULT_OK. The reset button
        // first opens password reset without waiting for a result.
        btnResetNo.setOnClickListener(v -> {
            dismissWindow();
            finishActivity();
        });
        TextView btnReset = contentView.findViewById(R.id.btnReset);
        btnReset.setOnClickListener(v -> {
            dismissWindow();
            startActivity(new Intent(this, ResetPasswordActivity.class));
            finishActivity();
        });
        mPopwindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Restores opacity and dismisses only when the popup exists and is showing, so a repeat call
     * does nothing.
     */
    private void dismissWindow() {
        if (mPopwindow != null && mPopwindow.isShowing()) {
            setBackgroundAlpha(1f);
            mPopwindow.dismiss();
        }
    }

    /**
     * Changes the alpha of this activity's whole window and sets the dim-behind flag on every
     * call, including the restore to 1f.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbLoginByQuick:
                rlPwdLogin.setVisibility(View.GONE);
                llQuickLogin.setVisibility(View.VISIBLE);
                String value = userNameEt.getText().toString().trim();
                // The pattern matches only strings made entirely of digits, including the empty
                // string. "12345" is copied to the mobile field; "alice" is not.
                Pattern compile = Pattern.compile("[\\d]*");
                if (compile.matcher(value).matches()) {
                    quick_mobile_et.setText(value);
                }
                break;
            case R.id.rbLoginByPwd:
                rlPwdLogin.setVisibility(View.VISIBLE);
                llQuickLogin.setVisibility(View.GONE);
                // Switching back always copies the mobile field into the username, so an empty
                // mobile field clears the username.
                userNameEt.setText(quick_mobile_et.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getColorByRes(int id) {
        // Resolves a color resource through ContextCompat so it works across API levels.
        return ContextCompat.getColor(this, id);
    }

    @Override
    public void showToast(String text) {
        // Short toast with the given text.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void showToast(int text) {
        // Short toast with the text of the given string resource.
        Toast.makeText(this, getResources().getString(text), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void showProgressDialog() {
        // Shows no loading dialog once the activity is finishing, for example right after
        // finishActivity.
        if (!isFinishing()) {
            CustomLoadingDialog.show(this, "", false, null);
        }
    }

    @Override
    public void dismissDialog() {
        // Closes the dialog through CustomLoadingDialog's static method.
        CustomLoadingDialog.dimiss();
    }

    //读取缓存中的邀请文案
    private void read(){
        // TRANS_ELEMENT_PAGE selects which cached entry applies, defaulting to 0 when the extra is
        // absent.
        int showType = getIntent().getIntExtra(CowboyTransDocument.TRANS_ELEMENT_PAGE, 0);
        String string = ACache.get(this).getAsString("basicInfo");
        // Nothing changes when no "basicInfo" JSON is cached, so the layout's own texts and images
        // stay.
        if(string != null){
            Gson gson = new Gson();
            UserInfoResponse userInfoResponse = gson.fromJson(string, UserInfoResponse.class);
            if (userInfoResponse != null) {
                List<LoginInfo> loginInfos = userInfoResponse.getResponse().getLoginInfos();
                for (int i = 0; i < loginInfos.size(); i++) {
                    int position = loginInfos.get(i).getPosition();
                    LoginInfo loginInfo = loginInfos.get(i);
                    // Each entry whose position equals showType sets both button texts and both
                    // gift images. If several entries match, the last one wins.
                    if(showType == position){
                        loginBtn.setText(loginInfo.getContent());
                        quick_login_btn.setText(loginInfo.getContent());
                        GlideUtils.INSTANCE.setImage(this,loginInfo.getImgUrl(),loginGift);
                        GlideUtils.INSTANCE.setImage(this,loginInfo.getImgUrl(),quick_login_gift);
                    }
                }
            }
        }
    }
}
