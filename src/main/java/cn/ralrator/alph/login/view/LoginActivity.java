/*
 * Runs a sign-in screen with two modes: a password form, and a quick form that signs in or
 * registers with a mobile number and an SMS code. A radio group switches between them and starts
 * in quick mode. Text watchers enable or grey out each submit button based on field lengths.
 * Clicks start background tasks, and their replies come back through the inherited handler into
 * doMessage; when a reply asks for a picture captcha, doMessage swaps in a captcha row and
 * downloads the image into the shared downloadThread. Leaving goes through finishActivity, which
 * honours the launch extras before finishing.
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
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.ResetPasswordActivity;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.asynctask.GetVerificationCodeAsyncTask;
import cn.ralrator.alph.asynctask.LoginAsyncTask;
import cn.ralrator.alph.asynctask.RegisterAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.login.response.LoginInfo;
import cn.ralrator.alph.login.response.UserInfoResponse;
import cn.ralrator.alph.model.RedirectInfo;
import cn.ralrator.alph.response.LoginResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.utils.ACache;
import cn.ralrator.alph.utils.BBCodeRule;
import cn.ralrator.alph.utils.ImgDownloadThread;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.Utils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener,DialogInterface.OnCancelListener,RadioGroup.OnCheckedChangeListener {
	/**
	 * onActivityResult treats this request code, returned with RESULT_OK, as a captcha code to
	 * retry the password login with.
	 */
	public static final int REQUEST_CODE_LOGIN = 1;
	private EditText userNameEt;
	private EditText passwordEt;
	private TextView loginBtn;
	private TextView loginBtnBg;
	private ImageView loginGift;
	private LinearLayout ll_user;
	private RelativeLayout layout_psw;
	private ImageView iconSee;
	private EditText login_captcha_pic_et;
	private ImageView login_get_verification_pic_bt;
	private RelativeLayout login_pic_verification;
	private RelativeLayout rlPwdLogin;

	//下载图片
	private ImgDownloadThread downloadThread;

	/**
	 * True while the SMS countdown runs. The mobile watcher checks it so that editing the number
	 * cannot re-enable the send button mid-countdown.
	 */
	private boolean isTimeOn = false;

	/**
	 * Read from the launch extras; when true, finishActivity opens WebViewActivity with webViewUrl
	 * before closing.
	 */
	private boolean goToWebView;
	private String webViewUrl;
	private boolean go2Main;
	private boolean isShowPwd = false;
	/**
	 * Show-captcha flag from the last password-login reply; doMessage stores it and it is sent
	 * back with the next login request.
	 */
	private String loginImg = "";

	//快速登录
	private EditText quick_mobile_et;
	private EditText quick_captcha_et;
	private  EditText quick_captcha_pic_et;
	private TextView get_verification_bt;
	private LinearLayout llQuickLogin;
	private TextView quick_login_btn;
	private TextView quick_login_btn_bg;
	private ImageView get_verification_pic_bt;
	private ImageView quick_login_gift;
	private RelativeLayout quick_pwd_pic_verification;
	private RelativeLayout quick_pwd_verification;
	/**
	 * Show-captcha flag from the last SMS-code reply; "1" makes doMessage show the quick
	 * picture-captcha row.
	 */
	private String quickImg = "";
	/**
	 * Used by finishActivity only when CowboySetting.VALID_ID is non-empty.
	 */
	private RedirectInfo redirectInfo;
	/**
	 * Agreement checkbox; commit refuses to register until it is checked.
	 */
	private CheckBox mCheckBox;

	private PopupWindow mPopwindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// initView must run before read(), because read() writes into loginBtn, quick_login_btn
		// and the gift images, which initView looks up.
		initView();
		final Intent i = getIntent();
		// With no extras, the flags stay false and redirectInfo stays null, so finishActivity
		// simply closes the screen.
		if (i.getExtras() != null) {
			goToWebView = i.getExtras().getBoolean("goToWebView", false);
			webViewUrl = i.getStringExtra("url");
			redirectInfo = (RedirectInfo) i.getExtras().getSerializable("redirectInfo");
			go2Main = i.getExtras().getBoolean("go2Main", false);
		}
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

	private void initView() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.back_dark_selector);
		toolbar.setTitle(R.string.login_btn);
		toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
		setSupportActionBar(toolbar);
		// The toolbar arrow and onBackPressed both go through finishActivity, so the launch-time
		// destinations apply to either way of leaving.
		toolbar.setNavigationOnClickListener(v -> finishActivity());
		// 默认滚动到顶部
		((ScrollView) findViewById(R.id.scrollView)).smoothScrollTo(0, 20);

		userNameEt = findViewById(R.id.username_et);
		passwordEt = findViewById(R.id.psw_et);

		ll_user = findViewById(R.id.ll_user);
		llQuickLogin = findViewById(R.id.llQuickLogin);
		// setQuickLoginView must run before the radio button is checked below, since
		// onCheckedChanged reads quick_mobile_et.
		setQuickLoginView();
		rlPwdLogin = findViewById(R.id.rlPwdLogin);
		layout_psw = findViewById(R.id.layout_psw);

		RadioGroup rgLoginMethod = findViewById(R.id.rgLoginMethod);
		rgLoginMethod.setOnCheckedChangeListener(this);
		RadioButton rbLoginByQuick = findViewById(R.id.rbLoginByQuick);
		// The listener is attached first, so when this call changes the checked state,
		// onCheckedChanged runs immediately and shows the quick form.
		rbLoginByQuick.setChecked(true);

		loginGift = findViewById(R.id.login_gift);
		login_get_verification_pic_bt = findViewById(R.id.login_get_verification_pic_bt);
		login_get_verification_pic_bt.setOnClickListener(this);
		// Starts unclickable and becomes clickable only after doMessage has shown a downloaded
		// bitmap in it.
		login_get_verification_pic_bt.setClickable(false);

		login_captcha_pic_et = findViewById(R.id.login_captcha_pic_et);

		login_pic_verification = findViewById(R.id.login_pic_verification);

		login_captcha_pic_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// While the captcha row is visible the password row is hidden, so this watcher
				// alone decides whether the login button is enabled.
				if (s.length() == 0) {
					login_captcha_pic_et.setTypeface(Typeface.DEFAULT);
				} else {
					login_captcha_pic_et.setTypeface(Typeface.DEFAULT_BOLD);
				}
				// Example: typing "ab3" keeps the button grey, a fourth character enables it, and
				// a fifth disables it again.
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


		// Any Enter key-down is consumed, but a request is sent only when both fields are
		// non-blank, using the captcha flag from the last reply.
		passwordEt.setOnKeyListener((v, keyCode, event) -> {
			//如果事件是按下事件则执行登录操作
			if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
				if (!Utils.isStringBlank(userNameEt.getText().toString()) && !Utils.isStringBlank(passwordEt.getText().toString())) {
					hideInputMethod();
					loginRequestService("", loginImg);
					// The dialog opened here is closed at the top of doMessage when the reply
					// arrives.
					showLoadingView();
				}
				return true;
			} else {
				return false;
			}
		});

		loginBtn = findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(this);
		// Starts disabled; only the text watchers enable it.
		loginBtn.setClickable(false);

		loginBtnBg = findViewById(R.id.login_btn_bg);
		iconSee = findViewById(R.id.psw_see);
		iconSee.setOnClickListener(this);

		TextView forgetBtn = findViewById(R.id.forget_bt);
		forgetBtn.setOnClickListener(this);

		userNameEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
				if (s.length() == 0) {
					userNameEt.setTypeface(Typeface.DEFAULT);
				} else {
					userNameEt.setTypeface(Typeface.DEFAULT_BOLD);
				}
				// Requires a non-empty username and a password of at least 6 characters. Example:
				// "a" with "12345" stays grey, and a sixth password character enables the button.
				// The password watcher below applies the same rule.
				if(s.length()>0&&passwordEt.getText().toString().length()>=6){
					loginBtn.setClickable(true);
					loginBtn.setTextColor(getColorByRes(R.color.white));
					loginBtnBg.setBackgroundResource(R.mipmap.login_btn_sel);
				}else{
					loginBtn.setClickable(false);
					loginBtn.setTextColor(getColorByRes(R.color.color999999));
					loginBtnBg.setBackgroundResource(R.drawable.shape_login_btn_bg);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		userNameEt.setOnFocusChangeListener((v, hasFocus) -> {
				if (hasFocus) {
					ll_user.setBackgroundResource(R.drawable.shape_login_input_bg);
				}else{
					ll_user.setBackgroundResource(R.drawable.shape_login_input_bg);
				}
		});
		passwordEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
				if (s.length() == 0) {
					passwordEt.setTypeface(Typeface.DEFAULT);
				} else {
					passwordEt.setTypeface(Typeface.DEFAULT_BOLD);
				}
				if(userNameEt.getText().toString().length()>0 && s.length()>= 6){
					loginBtn.setClickable(true);
					loginBtn.setTextColor(getColorByRes(R.color.white));
					loginBtnBg.setBackgroundResource(R.mipmap.login_btn_sel);
				}else{
					loginBtn.setClickable(false);
					loginBtn.setTextColor(getColorByRes(R.color.color999999));
					loginBtnBg.setBackgroundResource(R.drawable.shape_login_btn_bg);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The show-password icon is visible only while the password field has focus.
		passwordEt.setOnFocusChangeListener((v, hasFocus) -> {
				if (hasFocus) {
					iconSee.setVisibility(View.VISIBLE);
					layout_psw.setBackgroundResource(R.drawable.shape_login_input_bg);
				}else{
					iconSee.setVisibility(View.GONE);
					layout_psw.setBackgroundResource(R.drawable.shape_login_input_bg);
				}
		});
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
		if (resultCode != -1) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_LOGIN:
			// A non-empty code here replaces whatever is typed in the captcha field, as described
			// on loginRequestService.
			String verification = data.getStringExtra("captchaCode");
			loginRequestService(verification,loginImg);
			break;
			// 3 equals REQUEST_CODE_FORGET: the reset screen hands back a username and password,
			// and both fields are filled so the user can sign in directly.
			case 3:
				String name = data.getStringExtra(CowboyTransDocument.USER_NAME);
				String pwd = data.getStringExtra(CowboyTransDocument.USER_PWD);
				userNameEt.setText(name);
				passwordEt.setText(pwd);
				break;
		}
	}

	/**
	 * The three checks are independent, so several destinations can be launched before finish()
	 * closes this screen.
	 */
	public void finishActivity(){
		if (goToWebView) {
			Intent i = new Intent();
			i.setClass(LoginActivity.this, WebViewActivity.class);
			i.putExtra("url", webViewUrl);
			startActivity(i);
		}
		if (go2Main) {
			startActivity(new Intent(LoginActivity.this, MainActivity.class));
		}
		if(!TextUtils.isEmpty(CowboySetting.VALID_ID) && redirectInfo != null){
			JumpEnum.INSTANCE.skipActivity(redirectInfo,this,false);
		}
		finish();
	}

	public void hideInputMethod() {
		try {
			// getCurrentFocus() can return null when no view has focus; the resulting
			// NullPointerException is swallowed, so the call then does nothing.
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * The values are read from the fields themselves, so both the password and the picture captcha
	 * are sent as currently typed, unless a non-empty verification code is passed in.
	 */
	public void loginRequestService(String verification,String showCaptcha) {
		String userName = userNameEt.getText().toString().trim();
		String password = passwordEt.getText().toString().trim();
		// Example: "" from the login button uses the typed captcha field, while "8k2p" from
		// onActivityResult is sent as is.
		String captcha = TextUtils.isEmpty(verification) ? login_captcha_pic_et.getText().toString().trim() : verification;
		LoginAsyncTask loginAsyncTask = new LoginAsyncTask(this);
		loginAsyncTask.setUserName(userName);
		loginAsyncTask.setPassword(password);
		loginAsyncTask.setVerification(captcha);
		loginAsyncTask.setShowCaptcha(showCaptcha);
		// doMessage's LOGIN_ACTIVITY_HANDLER_KEY branch reads a "loginResponse" parcel from the
		// message bundle.
		loginAsyncTask.setHandler(handler);
		loginAsyncTask.execute();
	}

	public void getQuickVerificationCode(String mobile,String picCode){
		String quickMobile = quick_mobile_et.getText().toString().trim();
		String quickCaptchaPic = quick_captcha_pic_et.getText().toString().trim();
		// The mobile number and picture captcha are read fresh from the quick form fields at the
		// moment of the call.
		new GetVerificationCodeAsyncTask(handler, quickMobile, quickCaptchaPic, "4").execute();
	}

	public void showLoadingView(){
		showProgressDialog();
	}

	public void dismissLoadingView(){
		dismissDialog();
	}

	private void setQuickLoginView(){


		CheckBox staleRenew = findViewById(R.id.agree_login_agreement_check);
		mCheckBox = staleRenew;
		mCheckBox.setOnClickListener(this);

		TextView register_desc = findViewById(R.id.agree_register_desc);
		String agreeText = getStr(R.string.agree_text) + "\n" + getStr(R.string.agree_text_desc);
		// The agreement text embeds <!12|label|url!> markers, which BBCodeRule.BBCodeMatcher
		// processes below once the link colour and web-view title options are set; keep that
		// marker shape when editing labels.
		register_desc.setText(agreeText + "<!12|" + getStr(R.string.cowboy_login_agreement) + "|https://terms.example/api/user/register/protocol!>" + " " + "<!12|《" + getStr(R.string.privacyPolicy) + "》|https://privacy.example/app/nzlh/doc_yinSiBaoHu.html!>");
		findViewById(R.id.cowboy_agreement).setOnClickListener(this);
		// Tapping the description or the agreement view toggles the checkbox in onClick instead of
		// opening anything.
		register_desc.setOnClickListener(this);
		BBCodeRule bbCodeRule = new BBCodeRule(this);
		bbCodeRule.setLinkColor(Color.parseColor("#406095"));
		bbCodeRule.setShowWebViewTitle(true);
		bbCodeRule.BBCodeMatcher(register_desc);


		quick_mobile_et = findViewById(R.id.quick_mobile_et);
		quick_captcha_et = findViewById(R.id.quick_captcha_et);
		get_verification_bt = findViewById(R.id.get_verification_bt);
		get_verification_bt.setOnClickListener(this);
		// Stays disabled until the mobile watcher sees exactly 11 characters.
		get_verification_bt.setClickable(false);
		quick_login_btn_bg = findViewById(R.id.quick_login_btn_bg);
		quick_login_gift = findViewById(R.id.quick_login_gift);
		quick_login_btn = findViewById(R.id.quick_login_btn);
		quick_login_btn.setOnClickListener(this);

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
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
				if (s.length() == 0) {
					quick_captcha_pic_et.setTypeface(Typeface.DEFAULT);
				} else {
					quick_captcha_pic_et.setTypeface(Typeface.DEFAULT_BOLD);
				}
				// Four characters enable the quick button. While this row is shown, onClick uses
				// the button to request a new SMS code rather than to submit.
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
				if (s.length() == 0) {
					quick_mobile_et.setTypeface(Typeface.DEFAULT);
				} else {
					quick_mobile_et.setTypeface(Typeface.DEFAULT_BOLD);
				}
				// Example: at 10 characters both buttons are disabled. At 11, sending is enabled
				// unless a countdown runs, and the quick login button is enabled only if the SMS
				// code is already 6 characters.
				if (s.length() == 11) {
					if (!isTimeOn) {
						get_verification_bt.setClickable(true);
					}
					String verificationCode = quick_captcha_et.getText().toString();
					if (verificationCode.length() == 6) {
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
				if (s.length() == 0) {
					quick_captcha_et.setTypeface(Typeface.DEFAULT);
				} else {
					quick_captcha_et.setTypeface(Typeface.DEFAULT_BOLD);
				}
				// Needs exactly 6 code characters and a mobile field longer than 6 characters.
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

	private void commit() {
		// Checks run in the order mobile, code, agreement; the first failure shows a toast and
		// returns before any task starts.
		if (Utils.isStringBlank(quick_mobile_et.getText().toString())) {
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
			return;
		}

		if (Utils.isStringBlank(quick_captcha_et.getText().toString())) {
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
			return;
		}

		if (!mCheckBox.isChecked()) {
			Toast.makeText(this, "请先阅读并勾选同意用户注册服务协议", Toast.LENGTH_LONG).show();
			return;
		}

		RegisterAsyncTask task = new RegisterAsyncTask(this);
		task.setHandler(handler);
		task.setMobileNo(quick_mobile_et.getText().toString().trim());
		task.setVerificationCode(quick_captcha_et.getText().toString().trim());
		task.execute();
		// The loading dialog shown here is dismissed by doMessage when the register reply arrives.
		showLoadingView();
	}

	/**
	 * 子类重写此方法，解析请求响应报文后，最终要执行的操作或数据填充
	 * @param msg 返回的信息
	 */
	@Override
	protected void doMessage(Message msg){
		// Dismissed for every message, including image downloads, before the message type is
		// examined.
		dismissLoadingView();

		Bundle bundle = msg.getData();
		String status = bundle.getString("status");
		String info = bundle.getString("statusInfo");

		// Image messages are handled before the status check, because without this early return
		// they would fall into the connection-error toast below.
		if(msg.what ==  CowboyHandlerKey.GET_IMG_VERIFICATION_CODE){
			//获取图形验证码
			login_get_verification_pic_bt.setClickable(true);
			login_get_verification_pic_bt.setImageBitmap(downloadThread.getBitmap());
			return;
		}else if(msg.what ==  CowboyHandlerKey.GET_QUICK_IMG_VERIFICATION_CODE){
			//获取图形验证码
			get_verification_pic_bt.setClickable(true);
			get_verification_pic_bt.setImageBitmap(downloadThread.getBitmap());
			return;
		}

		// A missing status is treated as a connection failure for every request type.
		if(status == null){
			Toast toast= Toast.makeText(this, R.string.tip_connect_io_exception, Toast.LENGTH_SHORT);
			toast.show();
			return;
		}

		if (msg.what == CowboyHandlerKey.LOGIN_ACTIVITY_HANDLER_KEY) {
			LoginResponse response = bundle.getParcelable("loginResponse");
			if (response != null) {
				// The captcha field is cleared on every login reply, so an already used captcha is
				// never resent.
				login_captcha_pic_et.setText("");
				loginImg= response.getShowCaptcha();
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
					login_pic_verification.setVisibility(View.GONE);
					layout_psw.setVisibility(View.VISIBLE);
					loginSuccess(response);
				} else {
					// "1" means the server wants a picture captcha. The password row is swapped
					// for the captcha row, login stays grey until 4 characters are typed, and an
					// image is fetched for the typed username.
					if("1".equals(response.getShowCaptcha())){//显示验证码
						MobclickAgent.onEvent(this, ClickEnum.login_pic.getId());
						//显示验证码时隐藏登录输入框
						loginBtn.setClickable(false);
						loginBtn.setTextColor(getColorByRes(R.color.color999999));
						loginBtnBg.setBackgroundResource(R.drawable.shape_login_btn_bg);
						String mobile = userNameEt.getText().toString();
						login_pic_verification.setVisibility(View.VISIBLE);
						layout_psw.setVisibility(View.GONE);
						String url = CowboySetting.URL_CODE_IMG + mobile;
						getImgVeritication(url,CowboyHandlerKey.GET_IMG_VERIFICATION_CODE);
						Toast toast= Toast.makeText(this, info, Toast.LENGTH_LONG);
						toast.show();
					}else{
						// Any other failure keeps the password row, clears the password, and shows
						// the server message only when the response carries a status object.
						login_pic_verification.setVisibility(View.GONE);
						layout_psw.setVisibility(View.VISIBLE);
						passwordEt.setText("");
						if(response.getResponseStatus() != null)
							Toast.makeText(this, info, Toast.LENGTH_LONG).show();
						}
					}
				}
			} else if (msg.what == CowboyHandlerKey.REGISTER_GET_MOBILE_VERIFY_CODE) {
				Response response = bundle.getParcelable("response");
				quickImg = response.getShowCaptcha();

				quick_captcha_pic_et.setText("");
				// The quick picture-captcha field is cleared on every SMS-code reply; on success
				// the SMS row comes back and a one-minute countdown starts.
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {//获取验证码成功，并开始倒计时
					quick_captcha_pic_et.setText("");
					quick_pwd_pic_verification.setVisibility(View.GONE);
					quick_pwd_verification.setVisibility(View.VISIBLE);
					new TimeCount(60000, 1000).start();
				}else if("1".equals(quickImg)){
					//显示验证码时隐藏登录输入框
					MobclickAgent.onEvent(this, ClickEnum.login_quick_pic.getId());
					quick_login_btn.setClickable(false);
					quick_login_btn.setTextColor(getColorByRes(R.color.color999999));
					quick_login_btn_bg.setBackgroundResource(R.drawable.shape_login_btn_bg);
					String mobile = quick_mobile_et.getText().toString();
					quick_pwd_pic_verification.setVisibility(View.VISIBLE);
					quick_pwd_verification.setVisibility(View.GONE);
					String url = CowboySetting.URL_CODE_IMG + mobile;
					getImgVeritication(url,CowboyHandlerKey.GET_QUICK_IMG_VERIFICATION_CODE);
					Toast toast= Toast.makeText(this, info, Toast.LENGTH_LONG);
					toast.show();
				}else {
					quick_pwd_pic_verification.setVisibility(View.GONE);
					quick_pwd_verification.setVisibility(View.VISIBLE);
					Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
				}

			} else if ((msg.what == CowboyHandlerKey.REGISTER_FINISH)) {
				// On successful registration the screen leaves via finishActivity, so the launch
				// extras still apply.
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {//如果注册成功
					finishActivity();
				} else {
					Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
				}
			}

	}

	/**
	 * Counts down the SMS resend delay in whole seconds on the send button, keeping isTimeOn true
	 * until onFinish clears it and re-enables the button.
	 */
	private class TimeCount extends CountDownTimer {

		/**
		 * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
		 *                          until the countdown is done and {@link #onFinish()} is called.
		 * @param countDownInterval The interval along the way to receive
		 *                          {@link #onTick(long)} callbacks.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {//计时完毕时触发
			isTimeOn = false;
			get_verification_bt.setText(R.string.re_send);
			get_verification_bt.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			isTimeOn = true;
			get_verification_bt.setClickable(false);
			// Example: 42500 ms remaining shows "42秒", because integer division drops the
			// fraction.
			get_verification_bt.setText(millisUntilFinished / 1000 + "秒");
		}

	}

	private void loginSuccess(LoginResponse response){
		// For an invited user's first login, the popup decides how the screen is left; otherwise
		// it closes straight away.
		if(response.isInviteUserFristLogin()){
			initPopWindow(response.getFristLoginWarning());
		}else{
			finishActivity();
		}
	}

	private void getImgVeritication(String url,int what){
		// Replaces downloadThread. The what value decides whether doMessage puts the bitmap in the
		// password-form image or the quick-form image.
		downloadThread = new ImgDownloadThread(handler, url,what);
		downloadThread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping a captcha image fetches a fresh one for the mobile number or username
			// currently typed.
			case  R.id.get_verification_pic_bt:
				String _mobile = quick_mobile_et.getText().toString().trim();
				String url = CowboySetting.URL_CODE_IMG + _mobile;
				getImgVeritication(url,CowboyHandlerKey.GET_QUICK_IMG_VERIFICATION_CODE);
				break;
			case R.id.login_get_verification_pic_bt:
				String mobile = userNameEt.getText().toString().trim();
				String url2 = CowboySetting.URL_CODE_IMG + mobile;
				getImgVeritication(url2,CowboyHandlerKey.GET_IMG_VERIFICATION_CODE);
				break;
			case R.id.get_verification_bt:
				String _mobile2 = quick_mobile_et.getText().toString().trim();
				// The old SMS code is cleared before a new one is requested, so a stale code
				// cannot be submitted with the new request.
				quick_captcha_et.setText("");
				if (Utils.isStringBlank(_mobile2)) {
					Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
					return;
				}else{
					getQuickVerificationCode(_mobile2,"");
				}
				break;
			case R.id.login_btn:
				MobclickAgent.onEvent(this, ClickEnum.login_btn_normal.getId());
				if (Utils.isStringBlank(userNameEt.getText().toString())) {
					Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG).show();
					return;
				}
				if (Utils.isStringBlank(passwordEt.getText().toString())) {
					Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
					return;
				}
				if (!Utils.isStringBlank(userNameEt.getText().toString()) && !Utils.isStringBlank(passwordEt.getText().toString())) {
					hideInputMethod();
					loginRequestService("",loginImg);
					showLoadingView();
				}
				break;
			case R.id.psw_see:
				isShowPwd = !isShowPwd;
                if(isShowPwd){
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iconSee.setImageResource(R.mipmap.cipher_sel);
                }else{
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iconSee.setImageResource(R.mipmap.cipher);
                }
                // Moves the caret to the end after the transformation method is swapped.
                cursorAfterText(passwordEt);
				break;

			case R.id.forget_bt:
				String user = userNameEt.getText().toString().trim();
				Intent intent = new Intent(this,ResetPasswordActivity.class);
				intent.putExtra("user_phone",user);
				// The reset screen's reply is handled in onActivityResult case 3, which fills both
				// login fields.
				startActivityForResult(intent,REQUEST_CODE_FORGET);
				break;
			case R.id.quick_login_btn:
				MobclickAgent.onEvent(this, ClickEnum.login_btn_quick.getId());
				String quickCaptchaPic = quick_captcha_pic_et.getText().toString().trim();
				// An empty picture captcha means the SMS row is active, so the form is submitted
				// through commit. Otherwise the typed captcha is used to request a new SMS code.
				if (TextUtils.isEmpty(quickCaptchaPic)) {
					commit();
				} else {
					String mobileVal = quick_mobile_et.getText().toString().trim();
					getQuickVerificationCode(mobileVal, quickCaptchaPic);
				}
				break;
			case R.id.ic_back:
				// When goToWebView is set, the web view opens and this screen stays open, because
				// the break skips finish().
				if (goToWebView) {
					Intent i = new Intent();
					i.setClass(LoginActivity.this, WebViewActivity.class);
					i.putExtra("url", webViewUrl);
					startActivity(i);
					break;
				}
				finish();
				break;
			case R.id.cowboy_agreement  :
			case R.id.agree_register_desc:
				// Both the agreement link view and the description text toggle the same checkbox.
				mCheckBox.setChecked(!mCheckBox.isChecked());
				break;
			default:
				break;
		}
	}
	/**
	 * Must match case 3 in onActivityResult.
	 */
	public static final int REQUEST_CODE_FORGET = 3;
	/**
	 * 将光标改变到最后
	 *
	 * @param editText
	 */
	private void cursorAfterText(EditText editText) {
		CharSequence text = editText.getText();
		// A selection can only be placed on Spannable text; an EditText's Editable content
		// normally qualifies.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	private void initPopWindow(String warning) {
		Rect outRect = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(outRect);
		View popView = LayoutInflater.from(this).inflate(R.layout.pop_invite_login, null, false);
		//设置popwindow高度和宽度
		mPopwindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		//设置popwindow 暗度
		setBackgroundAlpha(0.5f);
		TextView tvWarning = popView.findViewById(R.id.tvInviteLogin);
		tvWarning.setText(warning);
		//实现popwindow 点击事件 
		TextView resetNo = popView.findViewById(R.id.btnResetNo);
		// Declining closes the popup and leaves through finishActivity, so the launch destinations
		// still apply.
		resetNo.setOnClickListener((view) -> {
			dismissWindow();
			finishActivity();
		});
		//重置密码
		TextView reset = popView.findViewById(R.id.btnReset);
		// Choosing reset opens the reset screen and calls finish() directly, which skips
		// finishActivity's destinations.
		reset.setOnClickListener(v ->{
			 dismissWindow();
			 Intent intent = new Intent(LoginActivity.this,ResetPasswordActivity.class);
			 startActivity(intent);
			 finish();
		});

		mPopwindow.showAtLocation(popView, Gravity.CENTER,0,0);

	}

	private void dismissWindow() {
		// Alpha is restored only if the popup is actually showing, so calling this twice is
		// harmless.
		if (mPopwindow != null && mPopwindow.isShowing()) {
			setBackgroundAlpha(1.0f);
			mPopwindow.dismiss();
		}
	}

	/**设置popwindow 暗度*/
	private void setBackgroundAlpha(float bgAlpha){
		// The alpha applies to this whole activity window, not just the popup.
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
				String userStr = userNameEt.getText().toString().trim();
				// "[0-9]*" also matches the empty string. Example: "12345" is copied into the
				// quick field, "alice" is not, and an empty username clears the quick field.
				Pattern regex = Pattern.compile("[0-9]*");
				if (regex.matcher(userStr).matches()) {
					quick_mobile_et.setText(userStr);
				}
				break;
			case R.id.rbLoginByPwd:
				rlPwdLogin.setVisibility(View.VISIBLE);
				llQuickLogin.setVisibility(View.GONE);
				// The quick number is always copied back, so switching to password mode overwrites
				// the username.
				userNameEt.setText(quick_mobile_et.getText().toString().trim());
				break;
		}
	}

	private void read(){
		// The cached JSON under "basicInfo" may be absent, in which case the default button labels
		// and images stay.
		String userInfo = ACache.get(this).getAsString("basicInfo");//缓存中用户信息
		if(userInfo!=null){
			UserInfoResponse response = new Gson().fromJson(userInfo, UserInfoResponse.class);
			if (response != null) {
				List<LoginInfo> loginInfos = response.getResponse().getLoginInfos();
				for (int i = 0; i < loginInfos.size(); i++) {
					int position = loginInfos.get(i).getPosition();
					LoginInfo item = loginInfos.get(i);
					// Each matching entry sets both buttons' labels and gift images, so when
					// several entries match, the last one wins.
					if (4 == position) {//登录页面按钮
						loginBtn.setText(item.getContent());
						quick_login_btn.setText(item.getContent());
						GlideUtils.INSTANCE.setImage(LoginActivity.this,item.getImgUrl(),loginGift);
						GlideUtils.INSTANCE.setImage(LoginActivity.this,item.getImgUrl(),quick_login_gift);
					}
				}
			}
		}
	}


	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
