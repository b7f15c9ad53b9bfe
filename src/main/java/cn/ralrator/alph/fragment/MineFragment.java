/*
 * The "mine" tab fragment: it shows a profile header and a menu list, first filled from a JSON
 * cache and then from a background request whose result comes back through doMessage. Visibility
 * hooks from the base fragment start and cancel that request, and onResume refreshes again only
 * when the tab is current but onStop has cleared isLoaded. Menu taps are routed by each entry's
 * type string to other screens, a phone popup or a notification prompt. The popup reads telNum,
 * workTime and telNums, which onItemClick stores just before it builds the popup. Login state is
 * decided at each use by whether CowboySetting.VALID_ID is empty.
 */
package cn.ralrator.alph.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.AboutActivity;
import cn.ralrator.alph.activity.AccountActivity;
import cn.ralrator.alph.activity.AuthActivity;
import cn.ralrator.alph.activity.MyOrderActivity;
import cn.ralrator.alph.activity.PdfActivity;
import cn.ralrator.alph.activity.UserInfoActivity;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.adapter.MineAdapter;
import cn.ralrator.alph.adapter.TelnumsAdapter;
import cn.ralrator.alph.asynctask.MineAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.ScrollListViewCustomView;
import cn.ralrator.alph.customview.TelPopWindow;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.MineDataModel;
import cn.ralrator.alph.receiver.NetworkReceiver;
import cn.ralrator.alph.response.MineResponse;
import cn.ralrator.alph.responsewrapper.MineResponseWrapper;
import cn.ralrator.alph.settings.NotificationSettingActivity;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.ACache;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.MobileUtils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的
 * </p>
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String TAG = getClass().getSimpleName();
    /**
     * Backing list handed to the adapter; setData replaces its contents only when the server sends
     * a non-empty list, so an empty reply keeps the menu already shown.
     */
    private List<MineDataModel> list = new ArrayList<>();
    private ImageView img_mine_header;
    private TextView tv_mine_nickname;
    private TextView tv_mine_prompt;
    private ImageView iv_mine_gift;
    private MineAdapter mineAdapter;
    private MineAsyncTask mineAsyncTask;
    /**
     * telNum, workTime and telNums are overwritten on every menu tap from the tapped model, then
     * read later by initPopupWindow and its click listeners.
     */
    private String telNum;
    private String workTime;
    /**
     * Rebuilt each time a customer-service entry is tapped; callTel dismisses it after starting a
     * call.
     */
    private PopupWindow popupWindow;
    /* 我的订单类型 */
    public static final String ORDER_TYPE = "1";
    /* 跳H5类型 */
    private static final String WEBVIEW_TYPE = "2";
    /* 实名认证资料页 */
    private static final String AUTH_TYPE = "3";
    /* 联系客服类型 */
    private static final String CUSTOMER_TYPE = "4";
    /** 多联系客服类型 */
    private static final String CUSTOMERS_TYPE = "41";
    /* 关于 */
    public static final String ABOUT_TYPE = "5";
    /* 账户与安全 */
    private static final String ACCOUNT_TYPE = "6";
    /** 推送设置 */
    public static final String PUSH_SETTING_TYPE = "7";

    /**
     * Set after each visibility-driven refresh and cleared in onStop, so onResume fetches again
     * only after the fragment has been stopped while tab 3 stays current.
     */
    private boolean isLoaded;
    /**
     * Kept in a field so the button lambdas, created before the dialog exists, can dismiss it when
     * clicked.
     */
    private AlertDialog dialogStockInfo;

    private Gson gson;
    /**
     * Opened in onCreate; read() looks up "resourceMineList" here, so it must exist before
     * onCreateView runs.
     */
    private ACache mCache;
    private List<String> telNums;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCache = ACache.get(mActivity);
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_tab_layout, container, false);
        initView(view);
        // initView must run first because read() can call setData, which writes into the views
        // initView binds.
        read();
        return view;
    }


    private void initView(View view) {
        ImageView iv_toolbar_tel = view.findViewById(R.id.iv_toolbar_tel);
        iv_toolbar_tel.setVisibility(View.VISIBLE);
        iv_toolbar_tel.setOnClickListener(this);

        Button btnService = view.findViewById(R.id.btn_right);
        btnService.setVisibility(View.VISIBLE);
        btnService.setOnClickListener(this);

        // 长按标题进入网络检测页
        TextView toolbarCenterTv = view.findViewById(R.id.tv_title_toolbar_center);
        toolbarCenterTv.setText(R.string.my);
        toolbarCenterTv.setTextColor(mActivity.getResources().getColor(R.color.white));
        toolbarCenterTv.setFocusable(true);
        // Returning false leaves the long click unconsumed.
        toolbarCenterTv.setOnLongClickListener(v-> {
                JumpEnum.INSTANCE.goNetCheckAct();
                return false;
            });

        /*个人信息*/
        RelativeLayout layout_userInfo = view.findViewById(R.id.layout_userInfo);
        layout_userInfo.setOnClickListener(this);
        img_mine_header = view.findViewById(R.id.img_mine_header);
        tv_mine_nickname = view.findViewById(R.id.tv_mine_nickname);
        tv_mine_prompt = view.findViewById(R.id.tv_mine_prompt);
        iv_mine_gift = view.findViewById(R.id.iv_mine_gift);
        // The list is looked up as the custom scroll list view but used only through the ListView
        // API.
        ListView lv_mine = (ScrollListViewCustomView) view.findViewById(R.id.lv_mine);
        lv_mine.setOnItemClickListener(this);
        mineAdapter = new MineAdapter(mActivity);
        lv_mine.setAdapter(mineAdapter);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Cancelling when the tab is hidden keeps a pending result from updating this fragment's
        // views.
        cancelTask();
    }

    @Override
    protected void loadOnVisible() {
        super.loadOnVisible();
        // Index 3 marks this tab as current; onResume compares TAB_INDEX against it.
        CowboySetting.TAB_INDEX = 3;
        setRefreshData();
        isLoaded = true;

    }

    @Override
    protected void lazyOnceLoad() {
        super.lazyOnceLoad();
        CowboySetting.TAB_INDEX = 3;
        setRefreshData();
        isLoaded = true;
    }

    /**
     * Starts the network request, then paints the header at once from local data. When logged in
     * it shows the saved nickname and avatar and hides the gift icon; otherwise it shows the login
     * text, the default avatar and the gift icon. The async result later overwrites this through
     * setData.
     */
    private void setRefreshData() {
        getDataFromService();

        if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            String nickName = CowboySharedPreferences.getInstance(mActivity).getString("nick_name");
            String headImg = CowboySharedPreferences.getInstance(mActivity).getString("login_user_head_img");
            tv_mine_prompt.setText(mContext.getString(R.string.prompt_login));
            iv_mine_gift.setVisibility(View.GONE);
            setUserInfo(nickName, headImg);
        } else {
            tv_mine_nickname.setText(mContext.getString(R.string.login));
            tv_mine_prompt.setText(mContext.getString(R.string.prompt));
            img_mine_header.setImageResource(R.mipmap.default_avatar60);
            iv_mine_gift.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); // 手动统计页面
        // Example: after returning from another app, onStop has cleared isLoaded, so the data
        // reloads if this tab is visible. If loadOnVisible already ran after that and set
        // isLoaded, no second request is started.
        if (CowboySetting.TAB_INDEX == 3 && isFragmentVisible && !isLoaded) {
            setRefreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onStop(){
        super.onStop();
        isLoaded = false;
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);

        Bundle bundle = msg.getData();

        String status = bundle.getString("status");
        bundle.getString("statusInfo");
        // Messages without a status are ignored entirely.
        if(status == null){
            return;
        }
        if (msg.what == CowboyHandlerKey.USER_CENTER_PHONE) {
            // The response is applied only when it is present and the status equals the success
            // constant; its phone number is saved under "user_phone" before the views update.
            MineResponse response = bundle.getParcelable("mineResponese");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    CowboySharedPreferences.getInstance(mActivity).putString("user_phone", response.getPhoneNum());
                    setData(response);
                }
            }
        }
    }

    // 启动后台任务请求我的页面数据
    private void getDataFromService() {
        // A new task is built on each call because an AsyncTask instance can be executed only
        // once.
        mineAsyncTask = new MineAsyncTask(mActivity);
        mineAsyncTask.setHandler(handler);
        mineAsyncTask.execute();
    }

    private void cancelTask() {

        // The field is cleared after cancelling, so a second cancelTask call does nothing.
        if (mineAsyncTask != null && !mineAsyncTask.isCancelled()) {
            mineAsyncTask.cancel(true);
            mineAsyncTask = null;
        }
    }

    // 用户信息设置，通用
    private void setUserInfo(String nickName, String imgUrl) {

        // An empty nickname leaves the current text, and an empty URL leaves the current avatar.
        if (!TextUtils.isEmpty(nickName)) {

            tv_mine_nickname.setText(nickName);
        }

        if (TextUtils.isEmpty(imgUrl)) {

            return;
        }

        // Loads the avatar as a circular image, with default_avatar60 as the fallback.
        GlideUtils.INSTANCE.setCircleImage(getContext(), imgUrl, img_mine_header, R.mipmap.default_avatar60);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_userInfo:
                // Tapping the header opens login when no VALID_ID is set, otherwise the profile
                // screen.
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    intent.setClass(mActivity, LoginActivity.class);
                } else {
                    intent.setClass(mActivity, UserInfoActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.iv_toolbar_tel:
                TelPopWindow.getInstance(mActivity).showDialog(v);
                break;
            case R.id.btn_right:
                JumpEnum.INSTANCE.goWebViewAct("https://act.vendor.example/2020/06/hu3201/", "", ",", "");
                break;
            default:

                break;
        }
    }

    private void initPopupWindow(String type) {

        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_user_phone, null, false);

        // Full-screen popup with a transparent background; being focusable and outside-touchable
        // lets it take the back key and outside touches.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimWindowChangeFade);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView workTimeTxt = view.findViewById(R.id.tv_mine_worktime);
        workTimeTxt.setText(workTime);

        TextView telTxt = view.findViewById(R.id.btn_call);

        ListView lvTel = view.findViewById(R.id.lv_tel);
        // CUSTOMER_TYPE shows one number on the call button; CUSTOMERS_TYPE hides that button and
        // lists telNums instead, each row dialing its own number.
        if (CUSTOMER_TYPE.equals(type)) {
            telTxt.setVisibility(View.VISIBLE);
            telTxt.setText(telNum);

            lvTel.setVisibility(View.GONE);

        } else  if (CUSTOMERS_TYPE.equals(type)){
            lvTel.setVisibility(View.VISIBLE);

            telTxt.setVisibility(View.GONE);

            TelnumsAdapter telnumsAdapter = new TelnumsAdapter(mActivity);
            lvTel.setAdapter(telnumsAdapter);
            telnumsAdapter.setList(telNums);

            lvTel.setOnItemClickListener((parent, v, position, id) -> {
                String telNum = (String) parent.getItemAtPosition(position);
                callTel(telNum);
            });
        }

        // Any touch reaching the popup's root view closes it; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener((v, event) -> {
            popupWindow.dismiss();
            return false;
        });

        // Dials the telNum field as stored by the latest menu tap.
        telTxt.setOnClickListener(v -> callTel(telNum));
    }

    /**
     * Builds a tel: URI, for example "123" becomes "tel:123", and places the call directly with
     * ACTION_CALL, which needs the CALL_PHONE permission. Empty numbers are ignored.
     */
    public void callTel(String telNum) {
        if (!TextUtils.isEmpty(telNum)) {
            Intent dialIntent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + telNum);
            dialIntent.setData(data);
            //有的权限用户会没有电话权限，未做处理
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(dialIntent);
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null rows are ignored. The fields are stored before the type check so the popup sees
        // this row's values.
        MineDataModel model = (MineDataModel) parent.getItemAtPosition(position);
        if (model == null) {
            return;
        }
        workTime = model.getWorkTime();
        telNum = model.getTelNum();
        String title = model.getName();
        String redirectUrl = model.getUrl();
        String type = model.getType();
        telNums = model.getTelNums();

        if (TextUtils.isEmpty(type)) {
            return;
        }
        Intent intent = new Intent();
        // A switch on String compares with equals, so "41" and "4" are separate cases.
        switch (type) {
            case ORDER_TYPE://我的订单
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    intent.setClass(mActivity, LoginActivity.class);
                    // The login screen receives tab id 0 when it is opened from the order entry.
                    intent.putExtra("login_tab_id",0);
                } else {
                    intent.setClass(mActivity, MyOrderActivity.class);
                }
                startActivity(intent);
                break;
            case WEBVIEW_TYPE://跳webview
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(redirectUrl)) {
                    // PDF URLs open in PdfActivity and others in WebViewActivity, both given url,
                    // title and statistics extras; nothing opens if the title or URL is empty.
                    if (MobileUtils.isPdfUrl(redirectUrl)) {  //判断是否需要跳转自定义pdf页面
                        intent.setClass(mActivity, PdfActivity.class);

                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        intent.putExtra("statistics", model.getStatisticsTitle());
                        startActivity(intent);

                    } else {
                        intent.setClass(mActivity, WebViewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        intent.putExtra("statistics",model.getStatisticsTitle());
                        startActivity(intent);
                    }
                }
                break;
            case AUTH_TYPE://实名认证资料页
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    intent.setClass(mActivity, LoginActivity.class);
                    intent.putExtra("login_tab_id",0);
                } else {
                    intent.setClass(mActivity, AuthActivity.class);
                    intent.putExtra("title", mContext.getString(R.string.realname_evaluate));
                }
                startActivity(intent);
                break;
            case CUSTOMERS_TYPE://多联系客服
                // The popup is built only when a work time and at least one number are present.
                if (!TextUtils.isEmpty(workTime) && telNums != null && telNums.size() != 0) {
                    initPopupWindow(type);
                    // 电话客服点击统计
                    CowboyAgent.eventClick("SERVICE_TEL",
                            "CLICK","0","","1");
                    // The popup is shown centered in the window of the tapped row.
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
                break;
            case CUSTOMER_TYPE://联系客服
                if (!TextUtils.isEmpty(workTime) && !TextUtils.isEmpty(telNum)) {
                    initPopupWindow(type);
                    // 电话客服点击统计
                    CowboyAgent.eventClick("SERVICE_TEL",
                            "CLICK","0","","1");
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
                break;
            case ABOUT_TYPE:
                intent.setClass(mActivity,AboutActivity.class);
                startActivity(intent);
                break;
            case ACCOUNT_TYPE:
                intent.setClass(mActivity, AccountActivity.class);
                startActivity(intent);
                break;
            case PUSH_SETTING_TYPE:
                // A user who is not logged in is sent to login and the switch is left.
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)){
                    JumpEnum.INSTANCE.goLoginAct();
                    return;
                }

                // If system notifications are off, the prompt dialog is shown instead of the
                // settings screen.
                if (!MobileUtils.notificationOpen(mContext)) {
                    showOpenNotificationDialog();
                } else {
                    intent.setClass(mActivity,NotificationSettingActivity.class);
                    startActivity(intent);
                }
            default:
                break;
        }
    }

    public void read(){

            // The cached JSON string is parsed with Gson into the wrapper; setData runs only when
            // both the wrapper and its response are non-null.
            String resMinestr= mCache.getAsString("resourceMineList");
            if(resMinestr != null){
                MineResponseWrapper responseWrapper = gson.fromJson(resMinestr,MineResponseWrapper.class);
                if(responseWrapper != null){
                    MineResponse response = responseWrapper.getResponse();
                    if(response != null){
                        setData(response);
                    }
                }
            }else if(!NetworkReceiver.isNetworkAvailable){
                isHasCache();
            }
    }

    private boolean isHasCache(){
        // True when the same cache key can be read as a JSON object.
        return mCache.getAsJSONObject("resourceMineList") != null ?true:false;
    }

    private void setData(MineResponse response) {

        // Fills the slogan, header and gift icon, then saves the nickname and avatar to
        // preferences so the next setRefreshData can show them before the request returns.
        tv_mine_prompt.setText(response.getSlogon());
        String headImgUrl = response.getAvatar();
        String nickName = response.getNickName();

        // 用户信息设置
        setUserInfo(response.getNickName(), response.getAvatar());

        GlideUtils.INSTANCE.setImage(mContext, response.getSloganIconUrl(), iv_mine_gift);
        CowboySharedPreferences.getInstance(mActivity).putString("nick_name", nickName);
        CowboySharedPreferences.getInstance(mActivity).putString("login_user_head_img", headImgUrl);
        List<MineDataModel> list = response.getDatas();
        if (list == null || list.size() == 0) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        mineAdapter.setList(this.list);
    }

    private void showOpenNotificationDialog() {

        // Cancel closes the dialog; the other button opens the system notification settings and
        // then closes it. Touching outside also cancels it.
        AlertDialog.Builder stockInfoBuilder = new AlertDialog.Builder(mActivity);
        View customizeView = LayoutInflater.from(mActivity).inflate(R.layout.item_stock_prompt_pop, null);
        TextView tv_promote = customizeView.findViewById(R.id.tv_promote);
        tv_promote.setText(R.string.stockNotification);
        Button btnCancel = customizeView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dialogStockInfo.dismiss());

        Button btnSub = customizeView.findViewById(R.id.btnSub);
        btnSub.setText(R.string.goForOpen);
        btnSub.setOnClickListener(v -> {
            MobileUtils.goSystemNotificationSetting(mActivity);
            dialogStockInfo.dismiss();
        });

        stockInfoBuilder.setView(customizeView);
        dialogStockInfo = stockInfoBuilder.create();

        // getWindow can return null, so the transparent background is applied only when a window
        // exists.
        if (dialogStockInfo.getWindow() != null) {
            dialogStockInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogStockInfo.setCanceledOnTouchOutside(true);

        dialogStockInfo.show();
    }
}
