/*
 * Edits the user's nickname. initNickName fills the field from the "nick_name" preference and
 * makes submit clickable only if that value is not blank. A TextWatcher then checks every edit
 * with isNickNameOk, and a touch listener turns taps on the right-hand clear icon into clearing
 * the field. Submitting rejects purely numeric input; otherwise it hides the keyboard and runs
 * ChangeNickNameAsyncTask, whose result comes back to doMessage. On success the name is stored in
 * CowboySetting.NICK_NAME and the preference, and the activity finishes with RESULT_OK.
 */
package cn.ralrator.alph.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.ChangeNickNameAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.response.LoginResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalNickNameActivity extends BaseActivity {

	private TextView tv;
	private EditText et;
	private TextView tvHintError;
	/**
	 * Application context, set in initView before the toolbar and the text watcher use it.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_nick_name);
		
		initView();
	}
	
	private void initView(){
		context = getApplicationContext();
		
		initToolbar();
		initNickName();
		initEvent();
	}
	
	private void initToolbar(){
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(context.getText(R.string.change_nickname));
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.back_dark_selector);
		
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	private void initNickName(){
		tv = findViewById(R.id.tv_submit);
		tvHintError = findViewById(R.id.tv_hint_error);
		et = findViewById(R.id.et_nick_name);

		String nickName = CowboySharedPreferences.getInstance(getApplicationContext()).getString("nick_name");

		if (!Utils.isStringBlank(nickName)) {
			et.setText(nickName);
			// Submit is switched on and off through clickable plus the blue or grey background,
			// never setEnabled; setSubmitClickable uses the same pair.
			tv.setClickable(true);
			tv.setBackgroundResource(R.drawable.shape_btn_bg_blue);

			// 将光标移动到编辑框末尾
			Selection.setSelection(et.getText(), nickName.length());
			
			// 自动获得焦点弹出软键盘
			et.requestFocus();
			// Focus plus ALWAYS_VISIBLE opens the keyboard with the cursor after the prefilled
			// name.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		} else {
			tv.setClickable(false);
			tv.setBackgroundResource(R.drawable.shape_btn_bg_grey);
		}
	}
	
	private void initEvent(){
		
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadNickName(et.getText().toString());
			}
		});
		
		// 设置Touch事件
		et.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 is the right-hand drawable, the clear icon the watcher sets. Only an
				// ACTION_UP to the right of the icon's left edge (width minus right padding minus
				// icon width) clears the text; returning false lets the EditText still handle the
				// touch.
				Drawable drawable = et.getCompoundDrawables()[2];
				if(null == drawable){
					return false;
	            }
				
				if (event.getAction() != MotionEvent.ACTION_UP) {
	                return false;
	            }

	            if (event.getX() >  (et.getWidth() - et.getPaddingRight() - drawable.getIntrinsicWidth())) {
	            	et.setText("");
	            }
				return false;
			}
		});

		// 设置改变监听
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon and the validity check apply only to non-empty text; emptying the
				// field hides the icon and leaves the submit state as it was.
				if(s.length()>0){
					et.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.clear_input), null);
					
					//判断格式是否正确
					boolean isNickNameOk = isNickNameOk(s);
					setSubmitClickable(tv, isNickNameOk);
				}
				else{
					et.setCompoundDrawables(null, null, null, null);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	private boolean isNickNameOk(CharSequence s){
		// Each ideograph in the U+4E00 to U+9FA5 range is replaced by two characters so it counts
		// double; for example, two ideographs plus "ab" give length 6. A valid name needs a
		// weighted length of 4 to 16 and only ideographs, ASCII letters, digits and underscore.
		// The error hint shows only when the name is too long.
		String text = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(s).replaceAll("**");
		int length = text.length();
		Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$");
		Matcher matcher = pattern.matcher(s);
		if (length > 16) {
			tvHintError.setVisibility(View.VISIBLE);
		}else {
			tvHintError.setVisibility(View.INVISIBLE);
		}
		if (length < 4 || length > 16 || !matcher.matches()) {
			return false;
		}else {
			return true;
		}
	}

	@Override
	protected void doMessage(Message msg) {
		// A null status is treated as a connection failure and only a toast is shown.
		dismissDialog();
		Bundle bundle = msg.getData();
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		if (status == null) {
			Toast.makeText(this, R.string.tip_connect_io_exception,Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (msg.what == CowboyHandlerKey.LOGIN_ACTIVITY_HANDLER_KEY) {
			LoginResponse resp = bundle.getParcelable("loginResponse");
			// Success needs the LOGIN_ACTIVITY_HANDLER_KEY message with SUCCESS_STATUS; a success
			// reply without a nickname leaves the screen open with no message.
			if (resp == null || !resp.getResponseStatus().getStatus().equals(CowboyResponseStatus.SUCCESS_STATUS)) {
				Toast.makeText(this, statusInfo,Toast.LENGTH_SHORT).show();
			}else{
				String nickName = resp.getNickName();
				if (nickName != null) {
					CowboySetting.NICK_NAME = nickName;
					CowboySharedPreferences sp = CowboySharedPreferences.getInstance(this);
					sp.putString("nick_name", nickName);
					
					//返回成功结果
					setResult(RESULT_OK);
					//关闭本页面
					finish();
				}
			}
		}else{
			Toast.makeText(this, statusInfo,Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setSubmitClickable(TextView tv, boolean isValid){
		if(isValid){
			tv.setClickable(true);
			tv.setBackgroundResource(R.drawable.shape_btn_bg_blue);
		}else{
			tv.setClickable(false);
			tv.setBackgroundResource(R.drawable.shape_btn_bg_grey);
		}
	}
	
	private void uploadNickName(String nickname){
		// isInteger matches an optional sign followed by digits only, so names like "123" or "-45"
		// are refused with a toast and never sent.
		if(isInteger(nickname)){
			Toast.makeText(context, this.getResources().getString(R.string.nick_name_not_number), Toast.LENGTH_SHORT).show();
		}else{
			showProgressDialog();

			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

			ChangeNickNameAsyncTask changeNickNameAsyncTask = new ChangeNickNameAsyncTask(this);
			changeNickNameAsyncTask.setHandler(handler);
			changeNickNameAsyncTask.setNickName(nickname);
			changeNickNameAsyncTask.execute();
		}
	}
	
	public static boolean isInteger(String str) {  
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");  
        return pattern.matcher(str).matches();  
	}


	@Override
    protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPause(this);
	}
}
