/*
 * Collects a user's real-name verification details and submits them through AuthInfoAsyncTask. The
 * form can start pre-filled from an AuthResponse passed as the "auth" extra. Member strings mirror
 * the form and isInvalid refreshes them from the views. Each edit, selection or date pick calls
 * IsDisable, which runs isInvalid and enables or greys the commit button. For ID type index 0, an
 * 18-character number that IdCardUtil accepts also fills the birth date and sex from its digits.
 * The task's reply returns through the inherited handler to doMessage, which closes the screen on
 * success.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.AuthInfoAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.TimePickerView;
import cn.ralrator.alph.customview.dialog.CustomSelectWindow;
import cn.ralrator.alph.listener.OnSelectItemListener;
import cn.ralrator.alph.model.BasicModel;
import cn.ralrator.alph.response.AuthResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.utils.IdCardUtil;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuthInfoActivity extends BaseActivity implements View.OnClickListener, OnSelectItemListener {
    /**
     * Request code for CountryActivity; onActivityResult matches on it to read the chosen country.
     */
    public static final int REQUEST_CODE = 0;
    private List<String> idTypes;
    /**
     * Position of the chosen ID type in idTypes. Only index 0 gets the 18-character check and the
     * birth and sex derivation, and sex and birth are only submitted for it.
     */
    private int id_index = 0;
    /**
     * Snapshots of the form. isInvalid overwrites all but sex from the views; sex is written as
     * "1" or "0" by the radio listener and by the ID-number derivation.
     */
    private String sex = "", name = "", idNum = "", country = "", idType = "", idValid = "", birth = "";
    /**
     * Validity choice: -1 nothing chosen, 0 long-term, 1 a specific end date.
     */
    private int isLong = -1;
    private TextView tv_auth_id_type, tv_auth_country, tv_auth_id_valid, btn_auth_commit, tv_auth_birth;
    private EditText et_auth_name, et_auth_id_num;
    private Toolbar toolbar;
    private CustomSelectWindow selectWindow;
    private RadioGroup rg_auth_sex;
    private RadioButton rb_auth_long, rb_auth_other;
    //时间选择器
    private TimePickerView pvTime;
    private AuthResponse authResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_info);

        // May be null, in which case the form starts empty and upUIData is skipped.
        authResponse = getIntent().getParcelableExtra("auth");

        initView();

        // This activity is passed as the listener, so choices made in the window come back through
        // sendSelect.
        selectWindow = new CustomSelectWindow(this, this);

        if(authResponse!=null){
            upUIData();
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.realname);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        //国籍、证件类型
        LinearLayout ll_auth_country = findViewById(R.id.ll_auth_country);
        ll_auth_country.setOnClickListener(this);
        LinearLayout ll_auth_id = findViewById(R.id.ll_auth_ID);
        ll_auth_id.setOnClickListener(this);
        //出生年月
        LinearLayout ll_auth_birth = findViewById(R.id.ll_auth_birth);
        ll_auth_birth.setOnClickListener(this);

        //国籍、证件类型、有效期
        tv_auth_country = findViewById(R.id.tv_auth_country);
        tv_auth_id_type = findViewById(R.id.tv_auth_id_type);
        tv_auth_id_valid = findViewById(R.id.tv_auth_id_valid);
        tv_auth_id_valid.setVisibility(View.GONE);
        tv_auth_birth = findViewById(R.id.tv_auth_birth);

        //姓名
        et_auth_name = findViewById(R.id.et_auth_name);
        // Set before the text watchers are added below, so no validation runs while later views
        // such as the commit button are still unbound.
        et_auth_name.setText(name);
        //编号
        et_auth_id_num = findViewById(R.id.et_auth_id_num);
        et_auth_id_num.setText(idNum);


        //提交
        btn_auth_commit = findViewById(R.id.btn_auth_commit);
        btn_auth_commit.setOnClickListener(this);

        // Labels for the ID-type picker; both id_index and the server's certificate type index
        // into this list.
        idTypes = Arrays.asList(getResources().getStringArray(R.array.auth_id_alltypes));

        //性别
        rg_auth_sex = findViewById(R.id.rg_auth_sex);
        // Maps the checked button to the submitted sex code: male "1", female "0". Checking a
        // button from code also fires this listener.
        rg_auth_sex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_auth_male:
                    sex = "1";
                    break;
                case R.id.rb_auth_female:
                    sex = "0";
                    break;
            }
        });

        //证件有效期
        rb_auth_long = findViewById(R.id.rb_auth_long);
        rb_auth_long.setOnClickListener(this);
        rb_auth_other = findViewById(R.id.rb_auth_other);
        rb_auth_other.setOnClickListener(this);

        //输入框监听内容变化
        et_auth_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                IsDisable();
            }
        });

        et_auth_id_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Derivation runs only for type 0, once the number is 18 characters long and
                // IdCardUtil accepts it. Characters 6–13 hold the date, so 19900101 there gives
                // 1990-01-01. The parity of the second-to-last character gives sex: odd sets "1"
                // and checks the first radio child, even sets "0" and checks the second.
                if (id_index == 0) {
                    if (s.length() == 18) {
                        if (IdCardUtil.isIdcard(s.toString())) {
                            idNum = s.toString();
                            int length = s.toString().length();
                            String sex_char = idNum.substring(length - 2, length - 1);
                            StringBuilder birth = new StringBuilder();
                            birth.append(idNum.substring(6, 10)).append("-");
                            birth.append(idNum.substring(10, 12)).append("-");
                            birth.append(idNum.substring(12, 14));
                            tv_auth_birth.setText(birth);
                            if (Integer.parseInt(sex_char) % 2 == 0) {
                                AuthInfoActivity.this.sex = "0";
                                ((RadioButton) rg_auth_sex.getChildAt(1)).setChecked(true);
                            } else {
                                AuthInfoActivity.this.sex = "1";
                                ((RadioButton) rg_auth_sex.getChildAt(0)).setChecked(true);
                            }
                        }
                    }
                }
                // Runs on every change, including lengths other than 18, so the button greys out
                // as soon as the number stops qualifying.
                IsDisable();
            }
        });
    }


    private void upUIData() {
        // Pre-filling happens only when the record carries a certificate number; otherwise the
        // form stays as initView left it.
        idNum = authResponse.getCertificateNo();
        if (!TextUtils.isEmpty(idNum)) {
            name = authResponse.getRealName();
            country = authResponse.getCountry();
            sex = authResponse.getGender();
            birth = authResponse.getBirthday();
            String validTime = authResponse.getValidTime();
            // Assigned before the number is set below, so the ID watcher already applies the
            // type-0 rules. A non-numeric type throws NumberFormatException, and an index past
            // idTypes throws at the get below.
            id_index = Integer.parseInt(authResponse.getCertificateType());

            tv_auth_id_type.setText(idTypes.get(id_index));
            tv_auth_country.setText(country);
            et_auth_name.setText(name);
            // Triggers the ID watcher, which may derive birth and sex and then calls IsDisable.
            et_auth_id_num.setText(authResponse.getCertificateNo());
            // Only type 0 sends a gender, so a record of another type has none, and neither
            // button is checked; a non-numeric value throws here.
            if (!TextUtils.isEmpty(sex)) {
                if (Integer.parseInt(sex) % 2 == 0) {
                    ((RadioButton) rg_auth_sex.getChildAt(1)).setChecked(true);
                } else {
                    ((RadioButton) rg_auth_sex.getChildAt(0)).setChecked(true);
                }
            }
            // Overwrites any birth date the watcher just derived with the server's value, which is
            // why the type-0 derivation is repeated below.
            tv_auth_birth.setText(authResponse.getBirthday());

            //日期类型0：长期 1：其他
            if(!TextUtils.isEmpty(validTime)){
                // 2999-12-31 is the stored form of long-term validity. Any other non-empty date
                // selects the specific-date option and is shown in parentheses, as the date picker
                // does.
                if ("2999-12-31".equals(validTime)){
                    isLong = 0;
                    rb_auth_long.setChecked(true);
                    rb_auth_other.setChecked(false);
                    tv_auth_id_valid.setVisibility(View.GONE);
                }else {
                    isLong = 1;
                    rb_auth_long.setChecked(false);
                    rb_auth_other.setChecked(true);
                    tv_auth_id_valid.setVisibility(View.VISIBLE);
                    tv_auth_id_valid.setText("("+validTime+")");
                }
            }

            // Repeats the watcher's derivation so that, for a valid type-0 number, birth date and
            // sex come from the number rather than from the server fields.
            if (id_index == 0) {
                if (idNum.length() == 18) {
                    if (IdCardUtil.isIdcard(idNum)) {
                        int length = idNum.length();
                        String sex_char = idNum.substring(length - 2, length - 1);
                        StringBuilder birth = new StringBuilder();
                        birth.append(idNum.substring(6, 10)).append("-");
                        birth.append(idNum.substring(10, 12)).append("-");
                        birth.append(idNum.substring(12, 14));
                        tv_auth_birth.setText(birth);
                        if (Integer.parseInt(sex_char) % 2 == 0) {
                            AuthInfoActivity.this.sex = "0";
                            ((RadioButton) rg_auth_sex.getChildAt(1)).setChecked(true);
                        } else {
                            AuthInfoActivity.this.sex = "1";
                            ((RadioButton) rg_auth_sex.getChildAt(0)).setChecked(true);
                        }
                    }
                }
            }
            // Refreshes the member fields and the button once every view above is filled.
            IsDisable();
        }

    }

    /**
     * 提交数据到服务器
     * @param model
     */
    private void commitData2Service(BasicModel model) {
        // The loading dialog is dismissed in doMessage when the task replies through the handler.
        showProgressDialog();
        AuthInfoAsyncTask authInfoAsyncTask = new AuthInfoAsyncTask();
        authInfoAsyncTask.setHandler(handler);
        authInfoAsyncTask.setType(0);
        authInfoAsyncTask.setModel(model);
        authInfoAsyncTask.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //证件类型
            case R.id.ll_auth_ID:
                // Opens the picker with the current index preselected; the type 0 passed here
                // comes back to sendSelect, which handles only that type.
                selectWindow.setWindowData(idTypes, id_index, 0);
                selectWindow.showWindow(v);
                break;
            //国籍
            case R.id.ll_auth_country:
                Intent intent = new Intent(this, CountryActivity.class);
                // The result arrives in onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            //出生日期
            case R.id.ll_auth_birth:
                showDateDialog(1);
                break;
            //长期有效
            case R.id.rb_auth_long:
                // Choosing long-term clears any specific date text, so isInvalid then reads
                // idValid as empty.
                rb_auth_long.setChecked(true);
                rb_auth_other.setChecked(false);
                tv_auth_id_valid.setText("");
                isLong = 0;
                IsDisable();
                break;
            //其他有效
            case R.id.rb_auth_other:
                rb_auth_other.setChecked(true);
                rb_auth_long.setChecked(false);
                // The Other option only sticks once a date is picked. Cancelling or dismissing
                // with no date text unchecks both buttons again, as handled in showDateDialog.
                showDateDialog(0);
                IsDisable();
                break;
            //提交
            case R.id.btn_auth_commit:
                // The model is built from the member fields as last refreshed by IsDisable.
                // isInvalid then re-reads the views and gates the request, so a click on an
                // incomplete form sends nothing.
                BasicModel basicModel = new BasicModel();
                basicModel.setName(name);
                //国籍
                basicModel.setCountry("");
                //证件类型
                basicModel.setIdType(id_index+"");
                basicModel.setIdNum(idNum);
                //证件有效期
                basicModel.setIdValid("");
                //性别
                basicModel.setSex(id_index==0?sex:"");
                //出生日期
                basicModel.setBirth(id_index==0?birth:"");

                //首先校验数据
                if (isInvalid()) {
                    commitData2Service(basicModel);
                }
                break;

        }
    }

    //日历选择
    public String getTime(Date date) {
        // Formats a picked date as yyyy-MM-dd, e.g. 1990-01-01, the same shape the ID-number
        // derivation produces.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    @Override
    protected void doMessage(Message msg) {
        // The base class handles credential-error statuses first. The loading dialog is dismissed
        // for every message, including ones not sent for this screen.
        super.doMessage(msg);
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // A missing status is treated as a connection failure before the message key is even
        // checked.
        if(status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        if (msg.what == CowboyHandlerKey.AUTH_INFO_HANDLER_KEY) {
            Response result = bundle.getParcelable("response");
            // A missing response parcel ends handling silently. A success status closes the
            // screen; any other status shows the server's message.
            if (result != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    finish();
                } else {
                    showToast(statusInfo);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause for Umeng session tracking, on top of the base class's Glide pause
        // and resume.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void sendSelect(int type, String entName, int id_index) {
        // Only type 0, opened from the ID-type row, is handled: the label and index are stored and
        // the button state is recomputed.
        if (type == 0) {//证件类型
            tv_auth_id_type.setText(entName);
            this.id_index = id_index;
            IsDisable();
        }
    }

    @Override
    public void sendIndex(List<String> lists) {
    }

    /**
     * 判断输入框是否为空
     */
    private void IsDisable() {
        // The button's clickable flag and background follow isInvalid, which returns true when the
        // form may be submitted.
        if (isInvalid()) {
            btn_auth_commit.setClickable(true);
            btn_auth_commit.setBackgroundResource(R.drawable.shape_btn_bg_blue);
        } else {
            btn_auth_commit.setClickable(false);
            btn_auth_commit.setBackgroundResource(R.drawable.shape_btn_bg_grey);
        }
    }

    /**
     * 校验输入框是否为空
     */
    private boolean isInvalid() {
        // Refreshes the member snapshots from the views on every call; the commit branch and the
        // watchers rely on this.
        name = et_auth_name.getText().toString().trim();
        idNum = et_auth_id_num.getText().toString().trim();
        country = tv_auth_country.getText().toString().trim();
        idType = tv_auth_id_type.getText().toString().trim();
        idValid = tv_auth_id_valid.getText().toString().trim();
        birth = tv_auth_birth.getText().toString().trim();

        // Requires a name and an ID-type label. Country, validity and birth are read here but not
        // checked.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(idType)) {
            return false;
        }

        // For type 0 the number must be exactly 18 characters and pass IdCardUtil. A full-length
        // number that fails shows a toast, and the toast repeats on each recheck, such as every
        // keystroke. Other types only need a non-empty number.
        if (id_index == 0) {
            if (idNum.length() == 18) {
                if (IdCardUtil.isIdcard(idNum)) {
                    return true;
                } else {
                    showToast("您填写的身份证号有误，请核实后重新输入！");
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(idNum)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled country pick keeps the previous country. On RESULT_OK the returned intent is
        // read for its "country" extra.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            country = data.getStringExtra("country");
            tv_auth_country.setText(country);
            IsDisable();
        }
    }

    private void showDateDialog(final int type) {
        // Type 0 picks a validity end date and passes today as the range start; type 1 picks a
        // birth date. Both pass no range end.
        Calendar startDate = null;
        //获取当前系统时间
        if (type == 0) {
            startDate = Calendar.getInstance();
        }
        Calendar endDate = null;
        //控制时间范围
        pvTime = new TimePickerView.Builder(this, (date, v) -> {
            String timeStr = getTime(date);
            if(type == 0) {
                isLong = 1;
                tv_auth_id_valid.setText("(" + timeStr + ")");
                tv_auth_id_valid.setVisibility(View.VISIBLE);
                rb_auth_other.setChecked(true);
                rb_auth_long.setChecked(false);
            } else {
                tv_auth_birth.setText(timeStr);
            }
            IsDisable();
        }, () -> {
            String idValid = tv_auth_id_valid.getText().toString();
            if (type == 0 && TextUtils.isEmpty(idValid)) {
                rb_auth_other.setChecked(false);
                rb_auth_long.setChecked(false);
                isLong = -1;
            }
            IsDisable();
        }).setCancelText("取消").setSubmitText("确定")
                .setContentSize(20).setTitleSize(20).setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorcd413a))
                .setCancelColor(getResources().getColor(R.color.colorcd413a))
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens on today's date for both types.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
        pvTime.setOnDismissListener(dialog -> {
            String idValid = tv_auth_id_valid.getText().toString();
            if (type == 0 && TextUtils.isEmpty(idValid)) {
                rb_auth_long.setChecked(false);
                rb_auth_other.setChecked(false);
                isLong = -1;
            }
            IsDisable();
        });
    }

}
