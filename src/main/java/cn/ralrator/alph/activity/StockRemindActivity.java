/*
 * Lets the user set up to three price alerts for one stock: a target above the current price, a
 * target below it, and a ratio value, each switched on or off by an image view's selected state.
 * Stock details come from the launching intent's extras, and a show task then loads the saved
 * conditions through the shared handler into doMessage, which fills the fields. While the user
 * types, text watchers trim digits and refresh prompt lines that compare the entry with
 * stockPrePrice. On save, isValid checks the three fields, three StockRemindModel entries of types
 * 1, 2 and 3 are sent by a save task, and a successful reply closes the screen.
 */
package cn.ralrator.alph.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.StockRemindSaveAsyncTask;
import cn.ralrator.alph.asynctask.StockRemindShowAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.CustomToast;
import cn.ralrator.alph.model.StockRemindModel;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.StockRemindResponse;
import cn.ralrator.alph.utils.ClickUitils;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StockRemindActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Extras from the launching intent; when null, setStockInfo leaves the header views, stockCode
     * and stockPrePrice at their defaults.
     */
    private Bundle bundle;
    private Toolbar toolbar;
    private TextView tvStockInfo;
    /**
     * The selected state of each toggle marks its condition as enabled and becomes the "1" or "0"
     * status sent on save.
     */
    private ImageView iv_stock_set_raise, iv_stock_set_fall, iv_stock_set_ratio;
    private EditText et_stock_raise_price, et_stock_fall_price, et_stock_ratio;
    /**
     * The "" defaults are overwritten by Bundle.getString, which yields null for a missing key,
     * hence the TextUtils.isEmpty checks wherever these are read.
     */
    private String stockCode, stockName, stockCurrentPrice = "", stockFluctuate = "", stockFluctuateRate = "", stockFluctuateRateText = "";
    private TextView tvStockCurrPrice, tvStockPrice, tvStockRatio;
    private TextView raise_prompt, fall_prompt;
    /**
     * Rebuilt on each valid save and cleared first, so it never holds more than the three entries
     * of one save.
     */
    private List<StockRemindModel> conditions = new ArrayList<>();
    private CustomToast customToast;
    /**
     * Trimmed field texts captured by onFocusChange and the save click; they are snapshots, not
     * kept in step with later typing.
     */
    private String raise = "", fall = "", ratio = "";
    private boolean selectedRaise, selectedFall, selectedRatio;
    /**
     * Current price parsed from the extras, 0 when absent; every comparison and percentage in
     * isValid and the compare methods is measured against it.
     */
    private double stockPrePrice;
    /**
     * Kept in a field because the dialog's button listeners are created before the dialog itself
     * and must dismiss it.
     */
    private AlertDialog dialogStockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_remind);
        bundle = getIntent().getExtras();
        customToast = new CustomToast(this);
        // initView must run first: it finds the views the server reply fills and, through
        // setStockInfo, sets the stockCode that getDataFromService sends.
        initView();
        getDataFromService();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Checked on every resume, so coming back from the settings screen re-checks and the
        // dialog shows again while the check keeps returning false.
        if (!isNotificationEnabled(this)) {
            showPromptDialog();
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.setRemind);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvStockInfo = findViewById(R.id.tv_stock_info);
        tvStockCurrPrice = findViewById(R.id.tv_stock_info_curr_price);
        tvStockPrice = findViewById(R.id.tv_stock_info_price);
        tvStockRatio = findViewById(R.id.tv_stock_info_ratio);

        // Needs the four header views found just above, and must run before getDataFromService
        // because it sets stockCode.
        setStockInfo();

        TextView tvSave = findViewById(R.id.tv_save);
        tvSave.setTextColor(getResources().getColor(R.color.color1222222));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(R.string.setFinish);
        tvSave.setOnClickListener(this);

        TextView stock_lamp_tip = findViewById(R.id.tv_stock_promote_delay);
        // The layout text of both tips must contain a '[' before a ']', which setTextStyle
        // replaces with an image.
        setTextStyle(stock_lamp_tip);
        TextView tv_stock_promote_only = findViewById(R.id.tv_stock_promote_only);
        setTextStyle(tv_stock_promote_only);
        et_stock_raise_price = findViewById(R.id.et_stock_raise_price);
        setEditHintSize(et_stock_raise_price);
        et_stock_fall_price = findViewById(R.id.et_stock_fall_price);
        setEditHintSize(et_stock_fall_price);
        et_stock_ratio = findViewById(R.id.et_stock_ratio);
        setEditHintSize(et_stock_ratio);
        raise_prompt = findViewById(R.id.raise_prompt);
        fall_prompt = findViewById(R.id.fall_prompt);

        iv_stock_set_raise = findViewById(R.id.iv_stock_set_raise);
        iv_stock_set_raise.setOnClickListener(this);
        iv_stock_set_fall = findViewById(R.id.iv_stock_set_fall);
        iv_stock_set_fall.setOnClickListener(this);
        iv_stock_set_ratio = findViewById(R.id.iv_stock_set_ratio);
        iv_stock_set_ratio.setOnClickListener(this);

        // Focus changes update the toggles and prompts; see onFocusChange.
        et_stock_raise_price.setOnFocusChangeListener(this);
        et_stock_fall_price.setOnFocusChangeListener(this);
        et_stock_ratio.setOnFocusChangeListener(this);

        et_stock_raise_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // judgeNumber edits the Editable in place, which calls afterTextChanged again; the
                // prompt then reflects the trimmed text. At most 5 digits before a dot and 2
                // after, e.g. typing "1.234" leaves "1.23".
                judgeNumber(editable, 5);
                compareRaiseStock(editable.toString(), true);
            }
        });
        et_stock_fall_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judgeNumber(editable, 5);
                compareFallStock(editable.toString(), true);
            }
        });
        et_stock_ratio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The ratio field allows 2 digits before a dot and shows no prompt line.
                judgeNumber(editable, 2);
            }
        });
    }

    private void setStockInfo() {
        if (bundle != null) {
            stockCode = bundle.getString(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
            stockName = bundle.getString(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
            stockCurrentPrice = bundle.getString(CowboyTransDocument.STOCK_CURRENT_PRICE);
            stockFluctuate = bundle.getString(CowboyTransDocument.STOCK_FLUCTUATE);
            stockFluctuateRate = bundle.getString(CowboyTransDocument.STOCK_FLUCTUATE_RATE);
            stockFluctuateRateText = bundle.getString(CowboyTransDocument.STOCK_FLUCTUATE_RATE_TEXT);

            if (TextUtils.isEmpty(stockCode) || TextUtils.isEmpty(stockName)) {
                tvStockInfo.setText(R.string.default_value);
            } else {
                // A code starting with "zs" is shown without those two characters, e.g. "zs000001"
                // appears as "(000001)".
                if (stockCode.startsWith("zs")) {
                    tvStockInfo.setText(stockName + "(" + stockCode.substring(2) + ")");
                } else {
                    tvStockInfo.setText(stockName + "(" + stockCode + ")");
                }
            }

            tvStockCurrPrice.setText(TextUtils.isEmpty(stockCurrentPrice) ? "--" : stockCurrentPrice);
            // The extras price must be numeric text when present, since it is parsed directly;
            // with no price, stockPrePrice stays 0.
            stockPrePrice = TextUtils.isEmpty(stockCurrentPrice) ? 0 : Double.parseDouble(stockCurrentPrice);
            tvStockPrice.setText(TextUtils.isEmpty(stockFluctuate) ? "--" : stockFluctuate);
            tvStockRatio.setText(TextUtils.isEmpty(stockFluctuateRate) ? "--" : stockFluctuateRate);
            // All three header values take the color Utils.formatStockColorByValue derives from
            // the change value.
            if (!TextUtils.isEmpty(stockFluctuate)) {
                tvStockCurrPrice.setTextColor(Utils.formatStockColorByValue(this, stockFluctuate));
                tvStockPrice.setTextColor(Utils.formatStockColorByValue(this, stockFluctuate));
                tvStockRatio.setTextColor(Utils.formatStockColorByValue(this, stockFluctuate));
            } else {
                // With no change value, the ratio view shows the rate text extra instead of the
                // rate set just above.
                tvStockRatio.setText(TextUtils.isEmpty(stockFluctuateRateText) ? "--" : stockFluctuateRateText);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_stock_set_raise:  // 涨幅至多少
                // Switching a condition off empties its field, and the watcher then hides its
                // prompt through the empty-text branch of compareRaiseStock.
                if (iv_stock_set_raise.isSelected()) {
                    iv_stock_set_raise.setSelected(false);
                    et_stock_raise_price.setText("");
                    et_stock_raise_price.clearFocus();

                    hideInputMethod();
                } else {
                    iv_stock_set_raise.setSelected(true);
                    et_stock_raise_price.setFocusable(true);
                    // Switching on only focuses the field; onFocusChange keeps the toggle selected
                    // while the field has focus.
                    et_stock_raise_price.requestFocus();
                }
                break;
            case R.id.iv_stock_set_fall:  // 跌幅（负）至多少
                if (iv_stock_set_fall.isSelected()) {
                    iv_stock_set_fall.setSelected(false);
                    et_stock_fall_price.setText("");
                    et_stock_fall_price.clearFocus();

                    hideInputMethod();
                } else {
                    iv_stock_set_fall.setSelected(true);
                    et_stock_raise_price.setFocusable(true);
                    et_stock_fall_price.requestFocus();
                }
                break;
            case R.id.iv_stock_set_ratio: // 涨幅比至多少
                if (iv_stock_set_ratio.isSelected()) {
                    iv_stock_set_ratio.setSelected(false);
                    et_stock_ratio.setText("");
                    et_stock_ratio.clearFocus();

                    hideInputMethod();
                } else {
                    iv_stock_set_ratio.setSelected(true);
                    et_stock_ratio.setFocusable(true);
                    et_stock_ratio.requestFocus();
                }
                break;
            case R.id.tv_save: // 保存设置按钮点击
                hideInputMethod();
                // The save goes ahead only when ClickUitils.isFastClick() returns true.
                if (ClickUitils.isFastClick()) {
                    raise = et_stock_raise_price.getText().toString().trim();
                    fall = et_stock_fall_price.getText().toString().trim();
                    ratio = et_stock_ratio.getText().toString().trim();

                    // The toggle states are read only after isValid, because isValid deselects the
                    // toggle of each field it finds empty.
                    if (isValid(raise, fall, ratio)) {
                        conditions.clear();
                        selectedRaise = iv_stock_set_raise.isSelected();
                        selectedFall = iv_stock_set_fall.isSelected();
                        selectedRatio = iv_stock_set_ratio.isSelected();

                        // Entries are built in fixed order with types "1" raise, "2" fall, "3"
                        // ratio, the same codes setUIData reads; a switched-off condition is still
                        // sent, with status "0" and its current text.
                        for (int i = 1; i < 4; i++) {
                            StockRemindModel resp = new StockRemindModel();
                            resp.setAlertValueType(i + "");
                            if (i == 1) {
                                resp.setAlertValue(raise);
                                resp.setAlertValueStatus(selectedRaise ? "1" : "0");
                            } else if (i == 2) {
                                resp.setAlertValue(fall);
                                resp.setAlertValueStatus(selectedFall ? "1" : "0");
                            } else if (i == 3) {
                                resp.setAlertValue(ratio);
                                resp.setAlertValueStatus(selectedRatio ? "1" : "0");
                            }
                            conditions.add(resp);
                        }
                        commit2Service(conditions);
                    }
                }
                break;
        }
    }

    private boolean isValid(String raise, String fall, String ratio) {
        String raiseDecimals = "";
        String fallDecimals = "";
        String ratioDecimals = "";
        // The substring keeps the dot, so a length of 1 means nothing follows it, e.g. "12." gives
        // ".".
        if (raise.contains(".")) {
            raiseDecimals = raise.substring(raise.indexOf("."));
        }
        if (fall.contains(".")) {
            fallDecimals = fall.substring(fall.indexOf("."));
        }
        if (ratio.contains(".")) {
            ratioDecimals = ratio.substring(ratio.indexOf("."));
        }
        // Checks stop at the first failing field, so the fields after it are neither checked nor
        // have their toggles reset.
        if (!TextUtils.isEmpty(raise)) {
            // a trailing dot with no digits after it
            if (1 == raiseDecimals.length()) {
                showToast(R.string.stock_input_error);
                return false;
            }
            Double raisePrice = Double.parseDouble(raise);
            // The raise target must be strictly above stockPrePrice; below or equal shows a toast
            // plus a notice under the field.
            if (raisePrice < stockPrePrice) {
                showToast(R.string.setRaisePrompt);
                raise_prompt.setText(R.string.setLowNotice);
                raise_prompt.setVisibility(View.VISIBLE);
                return false;
            } else if (raisePrice == stockPrePrice) {
                showToast(R.string.setRaisePrompt);
                raise_prompt.setText(R.string.setEqualsNotice);
                raise_prompt.setVisibility(View.VISIBLE);
                return false;
            } else {
                // E.g. price 10 and target 11 give (11 - 10) / 10 * 100 = 10; with no known price
                // (0) any positive target passes and shows 100.
                double raiseRatio = (0 == stockPrePrice) ? 100 : (raisePrice - stockPrePrice) / stockPrePrice * 100;
                raise_prompt.setText(getString(R.string.setRaisePercent,
                        CowboyMathUtil.num2formate2(raiseRatio, 2)) + "%");
            }
        } else {
            // An empty field switches its condition off, so it is saved with status "0".
            iv_stock_set_raise.setSelected(false);
        }
        if (!TextUtils.isEmpty(fall)) {
            if (1 == fallDecimals.length()) {
                showToast(R.string.stock_input_error);
                return false;
            }
            Double fallPrice = Double.parseDouble(fall);
            // The fall target must be strictly below stockPrePrice; with a price of 0 every value
            // of 0 or more is rejected.
            if (fallPrice > stockPrePrice) {
                showToast(R.string.setFallPrompt);
                fall_prompt.setText(R.string.setRaiseNotice);
                fall_prompt.setVisibility(View.VISIBLE);
                return false;
            } else if (fallPrice == stockPrePrice) {
                showToast(R.string.setFallPrompt);
                fall_prompt.setText(R.string.setEqualsNotice);
                fall_prompt.setVisibility(View.VISIBLE);
                return false;
            } else {
                // E.g. price 10 and target 9 give |100 * (9 - 10) / 10| = 10, shown as a positive
                // drop.
                double fallRatio = (0 == stockPrePrice) ? 100 : Math.abs(100 * ((fallPrice - stockPrePrice) / stockPrePrice));
                fall_prompt.setText(getString(R.string.setFallPercent,
                        CowboyMathUtil.num2formate2(fallRatio, 2)) + "%");
            }
        } else {
            iv_stock_set_fall.setSelected(false);
        }
        if (!TextUtils.isEmpty(ratio)) {
            if (1 == ratioDecimals.length()) {
                showToast(R.string.stock_input_error);
                return false;
            }
            Double ratioValue = Double.parseDouble(ratio);
            // Both bounds are exclusive: 0.5 and 99.99 pass, 0 and 100 are rejected.
            if (ratioValue <= 0 || ratioValue >= 100) {
                showToast(R.string.stock_rate_tip);
                return false;
            }
        } else {
            iv_stock_set_ratio.setSelected(false);
        }
        return true;
    }

    /**
     * The field must have a hint; its trimmed text is re-set with a 12 dip size span covering all
     * of it.
     */
    private void setEditHintSize(EditText editText) {
        String editHint = editText.getHint().toString().trim();
        SpannableString ss = new SpannableString(editHint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    private void setTextStyle(TextView tvStock) {
        String text = tvStock.getText().toString().trim();
        // The span covers the brackets as well as the text between them; an image replaces that
        // whole range.
        ImageSpan imgSpan = new ImageSpan(this, R.mipmap.dengpao, ImageSpan.ALIGN_BOTTOM);
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(imgSpan, text.indexOf('['), text.indexOf(']') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStock.setText(spanString);
    }

    /**
     * Runs on both gaining and losing focus for each of the three fields.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_stock_raise_price:
                raise = et_stock_raise_price.getText().toString().trim();
                fall = et_stock_fall_price.getText().toString().trim();

                // Passing false re-checks the other field so its percentage line hides, while its
                // below or equal notice stays visible.
                compareFallStock(fall, false);
                // The toggle is cleared only when the field loses focus while empty; gaining
                // focus, or holding text, selects it.
                if (!hasFocus && TextUtils.isEmpty(raise)) {
                    iv_stock_set_raise.setSelected(false);
                } else {
                    iv_stock_set_raise.setSelected(true);
                    compareRaiseStock(raise, true);
                }
                break;
            case R.id.et_stock_fall_price:
                fall = et_stock_fall_price.getText().toString().trim();
                raise = et_stock_raise_price.getText().toString().trim();

                compareRaiseStock(raise, false);
                if (!hasFocus && TextUtils.isEmpty(fall)) {
                    iv_stock_set_fall.setSelected(false);
                } else {
                    iv_stock_set_fall.setSelected(true);
                    compareFallStock(fall, true);
                }
                break;
            case R.id.et_stock_ratio:
                ratio = et_stock_ratio.getText().toString().trim();
                raise = et_stock_raise_price.getText().toString().trim();
                fall = et_stock_fall_price.getText().toString().trim();

                // Focus on the ratio field hides the percentage lines of both price fields.
                compareRaiseStock(raise, false);
                compareFallStock(fall, false);
                if (!hasFocus && TextUtils.isEmpty(ratio)) {
                    iv_stock_set_ratio.setSelected(false);
                } else {
                    iv_stock_set_ratio.setSelected(true);
                }
                break;
        }
    }

    private void commit2Service(List<StockRemindModel> conditions) {
        showProgressDialog();
        StockRemindSaveAsyncTask stockRemindSaveAsyncTask = new StockRemindSaveAsyncTask();
        // Replies go to the shared handler and arrive in doMessage under the save handler key.
        stockRemindSaveAsyncTask.setHandler(handler);
        stockRemindSaveAsyncTask.setConditions(conditions);
        stockRemindSaveAsyncTask.setStockCode(stockCode);
        stockRemindSaveAsyncTask.execute();
    }

    private void getDataFromService() {
        showProgressDialog();
        StockRemindShowAsyncTask stockRemindShowAsyncTask = new StockRemindShowAsyncTask();
        // Sends the stockCode set by setStockInfo, which is null when the extras lacked it.
        stockRemindShowAsyncTask.setHandler(handler);
        stockRemindShowAsyncTask.setStockCode(stockCode);
        stockRemindShowAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Dismissed before any branching, so the progress dialog closes on every reply, including
        // failed ones.
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // A missing status is treated as a connection failure; nothing else in the reply is read.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        if (msg.what == CowboyHandlerKey.STOCK_REMIND_SAVE_HANDLER_KEY) {
            Response response = bundle.getParcelable("response");
            // When the reply has no response parcel, nothing is shown and the screen stays open.
            if (response != null) {
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    customToast.showToast();
                    // On success the confirmation toast shows and the screen closes; any other
                    // status shows the server's statusInfo.
                    finish();
                }else{
                    showToast(statusInfo);
                }
            }
        } else if (msg.what == CowboyHandlerKey.STOCK_REMIND_SHOW_HANDLER_KEY) {
            StockRemindResponse stockRemindResponse = bundle.getParcelable("response");
            if (stockRemindResponse != null) {
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    setUIData(stockRemindResponse);
                }else{
                    showToast(statusInfo);
                }
            }
        }
    }

    private void setUIData(StockRemindResponse stockRemindResponse) {
        // This local list is distinct from the conditions field, which only the save path fills.
        ArrayList<StockRemindModel> conditions = stockRemindResponse.getConditions();
        if (conditions == null || conditions.size() == 0) {
            return;
        }
        for (int i = 0; i < conditions.size(); i++) {
            StockRemindModel stockRemindModel = conditions.get(i);
            String alertValueType = stockRemindModel.getAlertValueType();
            String alertValueStatus = stockRemindModel.getAlertValueStatus();
            String alertValue = stockRemindModel.getAlertValue();
            // Setting text fires the field's watcher, so server values pass through judgeNumber
            // and the prompt is refreshed; unknown types are skipped and a later entry of the same
            // type overwrites an earlier one.
            if ("1".equals(alertValueType)) {
                et_stock_raise_price.setText(alertValue);
                iv_stock_set_raise.setSelected("1".equals(alertValueStatus));
                compareRaiseStock(alertValue, true);
            } else if ("2".equals(alertValueType)) {
                et_stock_fall_price.setText(alertValue);
                iv_stock_set_fall.setSelected("1".equals(alertValueStatus));
                compareFallStock(alertValue, true);
            } else if ("3".equals(alertValueType)) {
                et_stock_ratio.setText(alertValue);
                iv_stock_set_ratio.setSelected("1".equals(alertValueStatus));
            }
        }

    }


    private void hideInputMethod() {
        // Clearing focus calls onFocusChange with hasFocus false, which deselects the toggle of
        // any empty field.
        et_stock_raise_price.clearFocus();
        et_stock_fall_price.clearFocus();
        et_stock_ratio.clearFocus();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view holds focus; the NullPointerException is
            // then caught and the keyboard is left as it is.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are read by reflection because AppOpsManager
            // does not expose them publicly.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // For a static field the argument to get is ignored, so this reads the class-level op
            // code.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // 0 is AppOpsManager.MODE_ALLOWED; any other mode means notifications are blocked.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Any reflection failure also returns false, so onResume shows the prompt dialog in that
        // case too.
        return false;
    }

    private void showPromptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_stock_prompt_pop, null);
        TextView tv_context = view.findViewById(R.id.tv_promote);
        tv_context.setText(R.string.stockNotification);
        // 按钮
        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setTextColor(Color.parseColor("#007aff"));
        btnCancel.setText("暂不开启");
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogStockInfo.dismiss();
            }
        });

        Button btnSub = view.findViewById(R.id.btnSub);
        btnSub.setTextColor(Color.parseColor("#007aff"));
        btnSub.setText("前往开启");
        btnSub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToSet();
                dialogStockInfo.dismiss();
            }
        });
        builder.setView(view);
        dialogStockInfo = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialogStockInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogStockInfo.setCanceledOnTouchOutside(true);
        dialogStockInfo.show();
    }

    private void goToSet() {
        // Both branches open the general system settings screen.
        if (Build.VERSION.SDK_INT >= 1) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * Live counterpart of isValid's raise check: same rules, but no toast and nothing blocked.
     */
    private void compareRaiseStock(String raiseValue, boolean isFocus) {
        if (TextUtils.isEmpty(raiseValue)) {
            raise_prompt.setVisibility(View.GONE);
            return;
        }
        // A leading dot gets a "0" prefix, e.g. ".5" becomes "0.5"; a lone "." becomes "0." and
        // parses as 0.
        Double newRaisePrice = raiseValue.startsWith(".") ? Double.parseDouble("0" + raiseValue) : Double.parseDouble(raiseValue);
        if (newRaisePrice < stockPrePrice) {
            raise_prompt.setText(R.string.setLowNotice);
            raise_prompt.setVisibility(View.VISIBLE);
        } else if (newRaisePrice == stockPrePrice) {
            raise_prompt.setText(R.string.setEqualsNotice);
            raise_prompt.setVisibility(View.VISIBLE);
        } else {
            double raiseRatio = (0 == stockPrePrice) ? 100 : 100 * ((newRaisePrice - stockPrePrice) / stockPrePrice);
            raise_prompt.setText(getString(R.string.setRaisePercent,
                    CowboyMathUtil.num2formate2(raiseRatio, 2)) + "%");
            // isFocus false hides only the percentage line; the below and equal notices above are
            // always shown.
            raise_prompt.setVisibility(isFocus ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Mirror of compareRaiseStock for the fall target: above and equal show notices, a lower value
     * shows the drop percentage.
     */
    private void compareFallStock(String fallValue, boolean isFocus) {
        if (TextUtils.isEmpty(fallValue)) {
            fall_prompt.setVisibility(View.GONE);
            return;
        }
        // E.g. ".8" is parsed as "0.8"; a trailing dot such as "9." parses as 9.
        Double newFallPrice = fallValue.startsWith(".") ? Double.parseDouble("0" + fallValue) : Double.parseDouble(fallValue);
        if (newFallPrice > stockPrePrice) {
            fall_prompt.setText(R.string.setRaiseNotice);
            fall_prompt.setVisibility(View.VISIBLE);
        } else if (newFallPrice == stockPrePrice) {
            fall_prompt.setText(R.string.setEqualsNotice);
            fall_prompt.setVisibility(View.VISIBLE);
        } else {
            double fallRatio = (0 == stockPrePrice) ? 100 : Math.abs(100 * ((newFallPrice - stockPrePrice) / stockPrePrice));
            fall_prompt.setText(getString(R.string.setFallPercent,
                    CowboyMathUtil.num2formate2(fallRatio, 2)) + "%");
            fall_prompt.setVisibility(isFocus ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Removes at most one character per call, enough because the watchers run it after every
     * single edit.
     */
    public void judgeNumber(Editable editable, int len) {
        String temp = editable.toString();

        int posDot = temp.indexOf(".");
        // Without a dot, only the character at index len is removed, e.g. len 5 and "123456"
        // become "12345".
        if (posDot < 0) {
            int length = temp.length();
            if (length <= len) {
                return;
            }
            editable.delete(len, len + 1);
            return;
        }
        // With a dot, only the decimals are limited: "1.234" has 3 decimals, so the character at
        // posDot + 3 is deleted, leaving "1.23".
        if (temp.length() - posDot - 1 > 2) {
            editable.delete(posDot + 3, posDot + 4);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call in onResume for session tracking.
        MobclickAgent.onPause(this);
    }
}
