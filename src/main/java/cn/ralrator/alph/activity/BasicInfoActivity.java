/*
 * Lets the user edit their basic personal information and submit it. On create it fills the phone
 * field from shared preferences and builds an unchecked credit-record list from a string array.
 * When the intent's "status" extra is "1", it also loads the saved record through
 * AuthInfoFixAsyncTask. That load and the submit through AuthInfoAsyncTask both reply to doMessage
 * through the shared handler and are told apart by msg.what: a load fills the form, and a
 * successful submit closes the screen. Education and occupation choices come back through
 * sendSelect, and credit-record positions come back through sendIndex, which stores them in
 * selects for the submit path to check and join.
 */
package cn.ralrator.alph.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.BasicRecordsdapter;
import cn.ralrator.alph.asynctask.AuthInfoAsyncTask;
import cn.ralrator.alph.asynctask.AuthInfoFixAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.ScrollListViewCustomView;
import cn.ralrator.alph.customview.dialog.CustomSelectWindow;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.listener.OnSelectItemListener;
import cn.ralrator.alph.model.BasicInfoModel;
import cn.ralrator.alph.model.BasicModel;
import cn.ralrator.alph.model.ConditionQueryModel;
import cn.ralrator.alph.response.BasicInfoResponse;
import cn.ralrator.alph.response.Response;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 维护个人基本信息
 */
public class BasicInfoActivity extends BaseActivity implements View.OnClickListener,OnSelectItemListener {

    private Toolbar toolbar;

    /**
     * Value of the "status" intent extra; only "1" makes onCreate load previously saved data.
     */
    private String status;
    private ImageView iv_stock_play;
    private EditText et_basic_phone;
    private EditText et_basic_addr;
    private EditText et_basic_code;
    private TextView tv_basic_occupation;
    private TextView tv_basic_education;
    private EditText et_basic_employer;
    private EditText et_basic_position;
    private EditText et_basic_fixed_tel;
    private EditText et_basic_email;

    private ScrollListViewCustomView lv_basic;
    private ImageView iv_basic_open;
    private BasicRecordsdapter mAdapter;

    /**
     * One model per entry of the basic_record array, in array order, so a record's position in
     * this list is the index exchanged with the server. The adapter is handed this same list, and
     * seuUIData checks entries in place before handing it over again.
     */
    private List<ConditionQueryModel> records = new ArrayList<>();
    private List<String> educations;
    private List<String> occupations;
    private CustomSelectWindow selectWindow;

    /**
     * Current positions in educations and occupations, passed to the select window when it opens
     * and updated by sendSelect or by loaded data. While the matching TextView is empty, submit
     * sends an empty string instead of this index.
     */
    private int education_index = 4;
    private int occupation_index = 0;
    /**
     * Credit-record positions as strings, set only by sendIndex; null until the first call, which
     * isInvalid treats the same as an empty selection.
     */
    private List<String> selects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);

        status = getIntent().getStringExtra("status");

        initView();
        selectWindow = new CustomSelectWindow(this,this);
        // Status "1" means a record already exists, so the form is filled from the server;
        // otherwise it stays blank apart from the stored phone.
        if("1".equals(status)){
            getDataFromService();
        }

    }

    private void initView() {

        // Stored login phone, used to prefill the phone field; loaded server data replaces it
        // later.
        String phone = CowboySharedPreferences.getInstance(this).getString("user_phone");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.basic);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout ll_education = findViewById(R.id.ll_education);
        ll_education.setOnClickListener(this);
        LinearLayout ll_occupation = findViewById(R.id.ll_occupation);
        ll_occupation.setOnClickListener(this);
        LinearLayout ll_record_open = findViewById(R.id.ll_record_open);
        ll_record_open.setOnClickListener(this);

        iv_stock_play = findViewById(R.id.btn_stock_play);
        iv_stock_play.setImageResource(R.mipmap.jbxx_tj);
        iv_stock_play.setVisibility(View.VISIBLE);
        iv_stock_play.setOnClickListener(this);

        tv_basic_occupation = findViewById(R.id.tv_basic_occupation);
        tv_basic_education = findViewById(R.id.tv_basic_education);

        et_basic_phone = findViewById(R.id.et_basic_phone);
        et_basic_phone.setText(phone);
        et_basic_addr = findViewById(R.id.et_basic_addr);
        et_basic_code = findViewById(R.id.et_basic_code);
        et_basic_employer = findViewById(R.id.et_basic_employer);
        et_basic_position = findViewById(R.id.et_basic_position);
        et_basic_fixed_tel = findViewById(R.id.et_basic_fixed_tel);
        et_basic_email = findViewById(R.id.et_basic_email);

        lv_basic = findViewById(R.id.lv_basic);
        iv_basic_open = findViewById(R.id.iv_basic_open);
        // The selected state of this arrow tracks whether lv_basic is shown; the ll_record_open
        // click flips both together.
        iv_basic_open.setSelected(true);

        // Array order matters: positions in these lists are the education and occupation codes
        // sent to and read back from the server.
        educations = Arrays.asList(getResources().getStringArray(R.array.basic_education));
        occupations = Arrays.asList(getResources().getStringArray(R.array.basic_occupation));

        String[] mRecords = getResources().getStringArray(R.array.basic_record);
        mAdapter = new BasicRecordsdapter(this,this);
        lv_basic.setAdapter(mAdapter);
        // Every record starts unchecked; loaded data may check some of them later in seuUIData.
        for(int i=0;i<mRecords.length;i++){
            ConditionQueryModel model = new ConditionQueryModel();
            model.setFieldName(mRecords[i]);
            model.setChecked(false);
            records.add(model);
        }
        mAdapter.setList(records);
    }

    private void getDataFromService() {
        showProgressDialog();
        // doMessage handles the reply under AUTH_INFO_FIX_HANDLER_KEY and dismisses the progress
        // dialog shown here.
        AuthInfoFixAsyncTask asyncTask = new AuthInfoFixAsyncTask();
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }

    /**
     * 提交基本信息到服务端
     * @param model
     */
    private void commitData2Service(BasicModel model) {
        // A successful reply, handled in doMessage under AUTH_INFO_HANDLER_KEY, finishes the
        // activity; a failure shows the server message and leaves the form as entered.
        showProgressDialog();
        AuthInfoAsyncTask asyncTask = new AuthInfoAsyncTask();
        asyncTask.setHandler(handler);
        //type:认证类型 1:基本信息
        asyncTask.setType(1);
        asyncTask.setModel(model);
        asyncTask.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_education:
                // Type 0 marks an education pick and 1 an occupation pick; sendSelect switches on
                // the same values to update the right field.
                selectWindow.setWindowData(educations,education_index,0);
                selectWindow.showWindow(v);
                break;
            case R.id.ll_occupation:
                selectWindow.setWindowData(occupations,occupation_index,1);
                selectWindow.showWindow(v);
                break;
            case R.id.ll_record_open:
                if(iv_basic_open.isSelected()){
                    iv_basic_open.setSelected(false);
                    lv_basic.setVisibility(View.GONE);
                }else {
                    iv_basic_open.setSelected(true);
                    lv_basic.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_stock_play:
                // All values are trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String phone = et_basic_phone.getText().toString().trim();
                String address = et_basic_addr.getText().toString().trim();
                String code = et_basic_code.getText().toString().trim();
                String education = tv_basic_education.getText().toString().trim();
                String occupation = tv_basic_occupation.getText().toString().trim();
                String employer = et_basic_employer.getText().toString().trim();
                String position = et_basic_position.getText().toString().trim();
                String fixedTel = et_basic_fixed_tel.getText().toString().trim();
                String email = et_basic_email.getText().toString().trim();

                // isInvalid returns true when every check passes, so the model is built only for
                // valid input; on failure it has already shown a toast.
                if(isInvalid(selects,phone,address)){
                    BasicModel model = new BasicModel();
                    // Example: selects ["0","2"] is joined to "0,2".
                    model.setCreditRecord(getCreditRecord(selects));
                    model.setPhone(phone);
                    model.setAddr(address);
                    model.setCode(code);
                    // Education and occupation are sent as list positions, not as display text:
                    // picking the third education entry sends "2", and a blank field sends an
                    // empty string.
                    if(TextUtils.isEmpty(education)){
                        model.setEducation("");
                    }else {
                        model.setEducation(""+education_index);
                    }
                    if(TextUtils.isEmpty(occupation)){
                        model.setOccupation("");
                    }else {
                        model.setOccupation(""+occupation_index);
                    }
                    model.setEmployer(employer);
                    model.setPosition(position);
                    model.setFixedTel(fixedTel);
                    model.setEmail(email);

                    commitData2Service(model);
                }
                break;
            default:break;
        }
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Dismissed for every reply, including failures, since both requests show the dialog.
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // A missing status means there was no usable server reply, so a generic connection error
        // is shown for either request.
        if(status == null){
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        if(msg.what == CowboyHandlerKey.AUTH_INFO_FIX_HANDLER_KEY){
            BasicInfoResponse response = bundle.getParcelable("response");
            // A null response with a status present is ignored without any message.
            if(response != null){
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    seuUIData(response);
                }else{
                    showToast(statusInfo);
                }
            }
        }else if(msg.what == CowboyHandlerKey.AUTH_INFO_HANDLER_KEY){
            Response response = bundle.getParcelable("response");
            if(response != null){
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    finish();
                }else{
                    showToast(statusInfo);
                }
            }
        }
    }

    private void seuUIData(BasicInfoResponse response) {
        BasicInfoModel basicInfo = response.getInformationInfo();
        if(basicInfo != null){
            String phone = basicInfo.getPhone();
            String addr = basicInfo.getAddress();
            String code = basicInfo.getPostalCode();
            String education = basicInfo.getEducation();
            String occupation = basicInfo.getProfession();
            String emplayer = basicInfo.getWorkUnit();
            String position = basicInfo.getJob();
            String tel = basicInfo.getFixedPhone();
            String email = basicInfo.getEmail();
            String creditRecord = basicInfo.getCreditRecord();

            et_basic_phone.setText(phone);
            et_basic_addr.setText(addr);
            et_basic_code.setText(code);
            et_basic_employer.setText(emplayer);
            et_basic_position.setText(position);
            et_basic_fixed_tel.setText(tel);
            et_basic_email.setText(email);

            // Education and occupation arrive as list positions; for example, "2" sets
            // education_index to 2 and shows educations.get(2). The value must be a decimal
            // integer inside the array's range, or parseInt or get throws.
            if(!TextUtils.isEmpty(education)){
                education_index =  Integer.parseInt(education);
                tv_basic_education.setText(educations.get(Integer.parseInt(education)));
            }
            if(!TextUtils.isEmpty(occupation)){
                occupation_index = Integer.parseInt(occupation);
                tv_basic_occupation.setText(occupations.get(Integer.parseInt(occupation)));
            }

            if(!TextUtils.isEmpty(creditRecord)){
               // A single character is one position; longer values are comma-separated, so "0,2"
               // checks records 0 and 2.
               if (creditRecord.length() == 1){
                   records.get(Integer.parseInt(creditRecord)).setChecked(true);
               }else {
                   String[] recordses = creditRecord.split(",");
                   for (int i=0;i<recordses.length;i++){
                       records.get(Integer.parseInt(recordses[i])).setChecked(true);
                   }
               }
                // setList refreshes the checkmarks and hands the checked positions to sendIndex, so
                // selects holds them and submitting works without a new selection.
                mAdapter.setList(records);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics library can time this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void sendSelect(int type,String str, int index) {
        switch (type){
            case 0:
                tv_basic_education.setText(str);
                // Storing the index together with the text keeps the submitted value in step with
                // what the user sees.
                education_index = index;
                break;
            case 1:
                tv_basic_occupation.setText(str);
                occupation_index = index;
                break;
            default:break;
        }
    }

    @Override
    public void sendIndex(List<String> positions) {
        Log.e("positions", "positions=" + positions);
        // Replaces the previous selection entirely; the list is kept by reference, and each call
        // is logged.
        selects = positions;
    }

    private boolean isInvalid(List<String> positions,String phone,String address){
        // Checks run in this order and stop at the first failure, each with its own toast: credit
        // record, phone present, phone exactly 11 characters, address. Example: a 10-digit phone
        // passes the empty check but fails the length check. Postal code, email and the remaining
        // fields are not checked.
        if(positions == null || positions.size() == 0){
            showToast("请填写诚信记录");
            return false;
        }
        if(TextUtils.isEmpty(phone)){
            showToast("请填写手机号码");
            return false;
        }else{
            if(phone.length() != 11){
                showToast("请填写正确的手机号码");
                return false;
            }
        }
        if(TextUtils.isEmpty(address)){
            showToast("请填写联系地址");
            return false;
        }
        return true;
    }

    /**
     * Joins the positions with commas and no spaces: ["1"] gives "1" and ["0","3"] gives "0,3". An
     * empty list would give an empty string, but submit never reaches here with one, because
     * isInvalid rejects it first.
     */
    private String getCreditRecord(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String position = list.get(i);
            if (i == 0) {
                sb.append("" + position);

            } else {
                sb.append("," + position);
            }
        }
        return sb.toString();
    }
}
