/*
 * Runs the sign-up screen shown inside LoginActivity: the user enters a phone number, an SMS
 * verification code and a password, and must tick the agreement box. Text watchers on the three
 * fields switch the register button between its enabled and disabled look, and the resend button
 * becomes clickable only for an 11-character number when no countdown is running. Tapping register
 * or pressing Enter in the password field starts RegisterAsyncTask and shows the host's loading
 * view. The task and the code-request task both report back through one Handler, whose messages
 * end loading, start a 60-second resend countdown or close the host activity.
 */
package cn.ralrator.alph.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.asynctask.GetVerificationCodeAsyncTask;
import cn.ralrator.alph.asynctask.RegisterAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

public class RegisterFragment extends Fragment implements View.OnClickListener {
	/**
	 * Page name reported to the analytics agent, paired as start in onResume and end in onPause so
	 * each visible period is one page session.
	 */
	private String TAG= getClass().getSimpleName();
	private Context mContext;
	private View registerView;//页面view
	private EditText phoneEditView;//手机号
	private EditText verificationEditView;//验证码
	private EditText passwordEditView;//密码
	private CheckBox mCheckBox;
	private LinearLayout mCheckLayout;
	private RelativeLayout register_password_linear;
	private RelativeLayout register_phone_linear;
	private LinearLayout register_verification;
	private ImageView iconSee;
	private TimeCount time;
	private TextView reSendBt;
	private TextView registerBt;
	private TextView agreementView;
	private TextView gotoLogin;
	/**
	 * Set on every countdown tick and cleared on finish; the phone watcher reads it so typing a
	 * valid number cannot re-enable resend mid-countdown.
	 */
	private boolean isTimeOn = false ; //是否倒计时
    /**
     * Flipped by each tap on the eye icon; true means the password is drawn as plain text.
     */
    private boolean isShowPwd = false; //是否显示密码
	/**
	 * Same object as mContext, cast once so the fragment can drive the host's loading view and
	 * close it after sign-up.
	 */
	private LoginActivity loginActivity;
	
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// The host must be a LoginActivity, otherwise this cast throws ClassCastException when the
		// fragment is created.
		loginActivity = (LoginActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		registerView = inflater.inflate(R.layout.register_fragment_layout,container,false);
		
		// 手机号
		phoneEditView = registerView.findViewById(R.id.register_mobile);
		verificationEditView=registerView.findViewById(R.id.register_verification_et);//验证码
		passwordEditView=registerView.findViewById(R.id.register_pwd_ed);
		register_password_linear=registerView.findViewById(R.id.register_password_linear);
		register_phone_linear=registerView.findViewById(R.id.register_phone_linear);
		this.register_verification=registerView.findViewById(R.id.register_verification);
		reSendBt=registerView.findViewById(R.id.re_send_btn);
		reSendBt.setOnClickListener(this);
		// Resend stays disabled until the phone watcher sees exactly 11 characters.
		reSendBt.setClickable(false);
		
		gotoLogin=registerView.findViewById(R.id.goto_login_btn);
		gotoLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 
		gotoLogin.getPaint().setAntiAlias(true);//抗锯齿
		gotoLogin.setOnClickListener(this);
		
		iconSee=registerView.findViewById(R.id.psw_view_btn);
		iconSee.setOnClickListener(this);
		
	    
		this.mCheckLayout = registerView.findViewById(R.id.cowboy_agreement);
		
		mCheckLayout.setOnClickListener(this);
		mCheckBox = registerView.findViewById(R.id.agree_login_agreement_check);
		mCheckBox.setOnClickListener(this);
		
		registerBt=registerView.findViewById(R.id.register_btn);
		registerBt.setOnClickListener(this);
		// Register starts disabled; only the text watchers below re-enable it.
		registerBt.setClickable(false);
		
		agreementView=registerView.findViewById(R.id.aggreement_tv);
		agreementView.setOnClickListener(this);
		
		phoneEditView.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {									
				
				// Exactly 11 characters enables resend (unless counting down); any other length
				// disables both buttons, so deleting one digit greys out register again.
				if (s.length() == 11) {
					 if(!isTimeOn){
					 reSendBt.setClickable(true);
					 }
					// Register is enabled here only if the other two fields are already valid: a
					// 6-character code and a password of at least 6.
					if(verificationEditView.getText().toString().length()==6
							&&passwordEditView.getText().toString().length()>=6){
						registerBt.setClickable(true);
						registerBt.setBackgroundResource(R.drawable.button); 
					}
				}else{
					reSendBt.setClickable(false);
					registerBt.setClickable(false);
					registerBt.setBackgroundResource(R.drawable.button_is_not_clickable); 
				}
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});

		 // The field's container gets the highlighted background while focused and the default one
		 // otherwise; the code and password fields repeat this pattern.
		 phoneEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            public void onFocusChange(View v, boolean hasFocus) {

	                if (hasFocus) {
	                    register_phone_linear.setBackgroundResource(R.drawable.button_click);
	                } else {
	                	 register_phone_linear.setBackgroundResource(R.drawable.default1);
	                }
	            }
	        });
		 
		verificationEditView.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {										
					// Requires a 6-character code, a phone field longer than 6 characters and a
					// password of 6 or more; for example phone "1380013", code "123456", password
					// "abcdef" enables the button.
					if (s.length() == 6&&phoneEditView.getText().toString().length()>6&&passwordEditView.getText().toString().length()>=6) {
						registerBt.setClickable(true);
						registerBt.setBackgroundResource(R.drawable.button); 
					}else{
						registerBt.setClickable(false);
						registerBt.setBackgroundResource(R.drawable.button_is_not_clickable); 
					}					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		verificationEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    register_verification.setBackgroundResource(R.drawable.button_click);
                } else {
                	 register_verification.setBackgroundResource(R.drawable.default1);
                }
            }
        });
		
		passwordEditView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {										
				// Password needs 6 or more characters, the phone any non-empty text and the code
				// exactly 6 characters, so the three watchers apply different phone-length rules.
				if (s.length() >=6&&phoneEditView.getText().toString().length()>0&&verificationEditView.getText().toString().length()==6) {
					registerBt.setClickable(true);
					registerBt.setBackgroundResource(R.drawable.button); 
				}else{
					registerBt.setClickable(false);
					registerBt.setBackgroundResource(R.drawable.button_is_not_clickable); 
				}					
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		passwordEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                	// The eye icon is shown only while the password field has focus and hidden
                	// again when focus leaves.
                	iconSee.setVisibility(View.VISIBLE);
                	register_password_linear.setBackgroundResource(R.drawable.button_click);
                } else {
                	iconSee.setVisibility(View.GONE);
                	register_password_linear.setBackgroundResource(R.drawable.default1);
                }
            }
        });

		passwordEditView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down Enter is handled; returning true consumes it so no newline or
				// further action follows, while key-up falls through with false.
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_ENTER) { 
					// Reuses the watchers' clickable state as the gate, so Enter submits only when
					// the button itself would.
					if (registerBt.isClickable()) {
						commitRegister();
					}
					
					return true;
				}
				return false;
			}
		});
		
		
		return registerView;
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn:
			commitRegister();
			break;
		case R.id.cowboy_agreement:
			// Tapping anywhere in the agreement row toggles the checkbox, the same as tapping the
			// box directly.
			if (mCheckBox.isChecked()) {
				mCheckBox.setChecked(false);
			} else {
				mCheckBox.setChecked(true);
			}
			break;
		case R.id.psw_view_btn: 			
			isShowPwd=!isShowPwd;
			 // HideReturnsTransformationMethod shows the characters as typed;
			 // PasswordTransformationMethod masks them with dots.
			 if(isShowPwd){									
				 	passwordEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		            iconSee.setImageResource(R.mipmap.cipher_sel);
		        } else {
		        	passwordEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
		        	iconSee.setImageResource(R.mipmap.cipher);
		        }          
		      // Put the caret back after the last character once the display mode has changed.
		      cursorAfterText(passwordEditView);      
			break;
		case R.id.re_send_btn:
			// A blank phone number shows a toast and returns before the break.
			if (Utils.isStringBlank(phoneEditView.getText().toString())) {
				Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
			break;
		case R.id.aggreement_tv://用户注册服务协议
			Intent intent = new Intent();
			intent.setClass(mContext, WebViewActivity.class);
			intent.putExtra("url", "https://hm.stockapp.example/api/user/register/protocol");
			intent.putExtra("title", "用户注册服务协议");
			mContext.startActivity(intent); 
			break;
			

		default:
			break;
		}

	}
	
	/**
	 * Created on the main thread, so the async tasks' results are delivered on the UI thread,
	 * where doMessage may touch views.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			doMessage(msg);
		};
	};
	
	protected void doMessage(Message msg) {
		Bundle bundle = msg.getData();
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		// Loading is dismissed first for every message, success or failure, so the spinner never
		// stays up.
		loginActivity.dismissLoadingView();
		// A missing status means no server reply was parsed and is shown as a connection error.
		if (status == null) {
			Toast.makeText(mContext, R.string.tip_connect_io_exception,
					Toast.LENGTH_SHORT).show();
		} else if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
			if(msg.what==CowboyHandlerKey.REGISTER_GET_MOBILE_VERIFY_CODE){
				// 60000 ms total with 1000 ms ticks gives the user a one-minute wait before
				// requesting another code.
				time = new TimeCount(60000, 1000);
				time.start();
				Toast.makeText(mContext, statusInfo, Toast.LENGTH_SHORT).show();
			}else if(msg.what==CowboyHandlerKey.REGISTER_FINISH){
				//关闭页面
				loginActivity.finishActivity();
			}
			
		} else {
			// Any non-success status shows the server's own message text.
			Toast.makeText(mContext, statusInfo, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 注册提交
	 */
	private void commitRegister() {
		// Checks run in order phone, code, password, agreement; the first failure shows its toast
		// and nothing is sent.
		if(Utils.isStringBlank(phoneEditView.getText().toString())){
    		Toast.makeText(mContext, "用户名不能为空", Toast.LENGTH_LONG).show();
			return;
    	}else if(Utils.isStringBlank(verificationEditView.getText().toString())){
    		Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_LONG).show();
			return;
    	}else if(Utils.isStringBlank(passwordEditView.getText().toString())){
    		Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_LONG).show();
			return;
    	}else if(!mCheckBox.isChecked()){
			Toast.makeText(mContext, "请先阅读用户注册服务协议", Toast.LENGTH_LONG).show();
			return;
		}
    	// The handler must be set before execute so the task's result message reaches doMessage.
    	RegisterAsyncTask task=new RegisterAsyncTask(mContext);  
        task.setHandler(handler); 
        // Values are trimmed when sent, while the blank checks above use the untrimmed text.
        task.setMobileNo(phoneEditView.getText().toString().trim());
        task.setPassword(passwordEditView.getText().toString().trim());
        task.setVerificationCode(verificationEditView.getText().toString().trim());
        task.execute();
        // Loading is shown after the task starts and hidden again in doMessage.
        loginActivity.showLoadingView();
	}
	
	private void cursorAfterText(EditText editText) {
		CharSequence text = editText.getText();
		// An EditText normally holds an Editable, which is Spannable, so the caret is placed at
		// text.length(); other text types are left as is.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	
	/** 
	 * 倒计时内部类 
	 */ 
	private class TimeCount extends CountDownTimer{

		/**
		 * Both arguments are milliseconds, as CountDownTimer expects.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}


		public void onFinish() {// 计时完毕时触发
			// Restores the resend label and clickability once the full minute has passed.
			isTimeOn=false;
			reSendBt.setText(R.string.re_send);
			reSendBt.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			isTimeOn=true;
			
			reSendBt.setClickable(false);
			// Integer division drops the fraction, so 59400 ms left shows as "59秒".
			reSendBt.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	/**
	 * Sends the mobile number, the given default code and the fixed "1" to
	 * GetVerificationCodeAsyncTask; its reply comes through the shared handler, and a success
	 * starts the countdown.
	 */
	public void getRegisterVerificationCode(String mobileNo, String defaultCode){
		GetVerificationCodeAsyncTask mSendVerificaitonCodeAsyncTask =new  GetVerificationCodeAsyncTask(handler, mobileNo, defaultCode, "1");
		mSendVerificaitonCodeAsyncTask.execute();
	}
	
}
