/*
 * Builds and drives the home tab: a toolbar, a three-column grid of top buttons and a vertical
 * list of home elements. At creation it first shows the cached home response (read) and loads the
 * polling interval and position from cached basic info (getPolling). It then fetches fresh data
 * through HomeAsyncTask, whose result comes back through doMessage to setData. While the tab is
 * visible, a Timer calls the polling endpoint every interval seconds and patches the top buttons
 * and the counts of elements 14 and 15 in place. Clicks are routed by element id, by button
 * position or by a reflective RedirectInfo jump.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.ArticleListActivity;
import cn.ralrator.alph.activity.ReportListActivity;
import cn.ralrator.alph.activity.VideoListActivity;
import cn.ralrator.alph.adapter.HomeAdapter;
import cn.ralrator.alph.adapter.HomeTopAdapter;
import cn.ralrator.alph.asynctask.HomeAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.TelPopWindow;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.login.helper.RequestInterface;
import cn.ralrator.alph.login.response.InfoResponse;
import cn.ralrator.alph.login.response.PollingInfo;
import cn.ralrator.alph.login.response.PollingInfoResponse;
import cn.ralrator.alph.login.response.PollingResult;
import cn.ralrator.alph.login.response.UserInfoResponse;
import cn.ralrator.alph.model.DataModel;
import cn.ralrator.alph.model.HomeDataModel;
import cn.ralrator.alph.model.RedirectInfo;
import cn.ralrator.alph.model.TelsModel;
import cn.ralrator.alph.model.TitleButtons;
import cn.ralrator.alph.receiver.NetworkReceiver;
import cn.ralrator.alph.response.HomeDataResponse;
import cn.ralrator.alph.responsewrapper.HomeDataResponseWrapper;
import cn.ralrator.alph.activity.SearchActivity;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.statistics.ClickEnumCustom;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.ACache;
import cn.ralrator.alph.utils.ActivityUtils;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.Utils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Intent extra keys that skipActivity(HomeDataModel) puts on the article, report and video
     * list screens it opens.
     */
    public static final String COLUMN_ID = "columnId";
    public static final String TITLE = "title";
    private HomeAdapter homeAdapter;
    private AlertDialog dialogLive;
    private ACache mCache;
    private Gson gson;
    private String productName;
    private String promotionUrl;
    private RecyclerView recyclerView;
    private ImageView iv_logo_toolbar_center;
    /**
     * Polling period in seconds. getPolling may replace it from cache, and the timer reads it each
     * time it is started.
     */
    private int interval = 5;
    private ImageView btnStockDiagnostic;
    /**
     * Target of the stock diagnostic button, set by setData and opened by reflection in
     * skipActivity(RedirectInfo).
     */
    private RedirectInfo redirectInfo;
    private Timer timerStocks;
    /**
     * The element list from the last setData. The polling callback edits these models and uses
     * their indexes as adapter positions for notifyItemChanged.
     */
    private List<HomeDataModel> datas;
    /**
     * Value sent as the "position" parameter on each polling request. It is taken from the first
     * cached PollingInfo.
     */
    private String position;
    private HomeTopAdapter homeTopAdapter;
    /**
     * Set once a load has been started and cleared in onPause, so onResume refetches only after
     * the fragment has been paused.
     */
    private boolean isLoaded;
    /**
     * Last visibility reported by setUserVisibleHint, so loadOnResume restarts the timer only for
     * a visible tab.
     */
    private boolean isFragmentShow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache is needed before onCreateView, because read and getPolling both use it.
        mCache = ACache.get(mActivity);
        gson = new Gson();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_home, container, false);
        initView(view);
        initTopRecyleView(view);
        initRecyleView(view);
        // Cached data is applied before any network result, so the page has content at once and
        // the later fetch overwrites it.
        read();
        getPolling();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean showing = TelPopWindow.getInstance(mActivity).isShowing();
        // Fetches only when the home tab is the selected one, nothing has been loaded since the
        // last pause, and the phone popup is not open. This avoids reloading just because that
        // popup closed.
        if (CowboySetting.TAB_INDEX == 0 && !isLoaded && !showing) {
            getHomeData();
        }
    }

    @Override
    protected void loadOnVisible() {
        super.loadOnVisible();
        // Marks the home tab as selected so onResume's TAB_INDEX check passes on later resumes.
        CowboySetting.TAB_INDEX = 0;
        getHomeData();
        isLoaded = true;
    }

    @Override
    protected void lazyOnceLoad() {
        super.lazyOnceLoad();
        CowboySetting.TAB_INDEX = 0;
        getHomeData();
        isLoaded = true;
    }

    @Override
    protected void loadOnResume() {
        super.loadOnResume();
        if (isFragmentShow) {
            startStocksTimer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The stored flag lets loadOnResume restart polling only when this tab is the visible one.
        isFragmentShow = isVisibleToUser;
        if (isVisibleToUser) {
            startStocksTimer();
        } else {
            cancelStocksTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment pauses, and isLoaded is reset so the next qualifying
        // onResume fetches again.
        cancelStocksTimer();
        isLoaded = false;
    }

    /**
     * Registers this fragment as click listener for the toolbar views. The centre logo has no case
     * of its own in onClick, so its clicks reach the default branch.
     */
    private void initView(View view) {
        iv_logo_toolbar_center = view.findViewById(R.id.iv_logo_toolbar_center);
        iv_logo_toolbar_center.setVisibility(View.VISIBLE);
        iv_logo_toolbar_center.setOnClickListener(this);
        ImageView iv_toolbar_tel = view.findViewById(R.id.iv_toolbar_tel);
        iv_toolbar_tel.setOnClickListener(this);
        btnStockDiagnostic = view.findViewById(R.id.btnStockDiagnostic);
        btnStockDiagnostic.setOnClickListener(this);
        ImageView btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);
        Button btnReport = view.findViewById(R.id.tvReport);
        btnReport.setOnClickListener(this);
    }

    private void initTopRecyleView(View view) {
        RecyclerView rvTop = view.findViewById(R.id.rvTop);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvTop.setLayoutManager(manager);
        rvTop.setHasFixedSize(true);
        homeTopAdapter = new HomeTopAdapter(new ArrayList<>());
        rvTop.setAdapter(homeTopAdapter);
        // Every click jumps through the button's RedirectInfo. Positions "3", "4" and "5" also
        // send an analytics event first, and other positions only jump.
        homeTopAdapter.setOnItemClickListener((adapter, view1, position) -> {
            TitleButtons button = (TitleButtons) adapter.getData().get(position);
            String positon = button.getPositon();

            if ("3".equals(positon)) {
                MobclickAgent.onEvent(mActivity, ClickEnum.home_page_icon_market.getId());
                ClickEnumCustom event_code_hcl = ClickEnumCustom.MP_GRAIL_STUDY;
                HclStatistics(event_code_hcl, null, null);
            }else if ("4".equals(positon)) {
                //板块龙头
                MobclickAgent.onEvent(mActivity, ClickEnum.home_page_icon_model.getId());
                ClickEnumCustom event_code_hcl = ClickEnumCustom.MP_PLATE;
                HclStatistics(event_code_hcl, null, null);
            } else if ("5".equals(positon)) {
                //热点追踪
                MobclickAgent.onEvent(mActivity, ClickEnum.home_page_icon_hot.getId());
                ClickEnumCustom event_code_hcl = ClickEnumCustom.MP_HOT_TRACK;
                HclStatistics(event_code_hcl, null, null);
            }
            JumpEnum.INSTANCE.skipActivity(button.getRedirectInfo(), mActivity, false);
        });
    }

    private void initRecyleView(View view) {
        homeAdapter = new HomeAdapter(mActivity);
        homeAdapter.setItemClick(model -> skipActivity(model));
        recyclerView = view.findViewById(R.id.recycler_home);
        final LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(homeAdapter);
    }

    /**
     * 根据首页数据的ID，跳转不同的模块
     *
     * @param model
     */
    private void skipActivity(HomeDataModel model) {
        // elementId must be a decimal number, because Integer.parseInt throws
        // NumberFormatException otherwise. For example, "2" opens ArticleListActivity with the
        // column id and title as extras.
        if (model == null) {
            return;
        }
        String elementIdStr = model.getElementId();
        int elementId = Integer.parseInt(elementIdStr);
        Intent intent = new Intent();
        switch (elementId) {
            case 1:
                //视频直播
                setLiveData(model);
                break;
            case 2:
                intent.setClass(mActivity, ArticleListActivity.class);
                intent.putExtra(COLUMN_ID, model.getColumnId());
                intent.putExtra(TITLE, model.getTitle());
                startActivity(intent);
                //评论上报
                CowboyAgent.eventClick("PINGLUN_LIST", "MORE", model.getColumnId(), "", "1");
                break;
            case 3:
                intent.setClass(mActivity, ReportListActivity.class);
                intent.putExtra(COLUMN_ID, model.getColumnId());
                intent.putExtra(TITLE, model.getTitle());
                startActivity(intent);
                //PDF研报上报
                CowboyAgent.eventClick("PDF_LIST", "MORE", model.getColumnId(), "", "1");
                break;
            case 4:
                intent.setClass(mActivity, VideoListActivity.class);
                intent.putExtra(COLUMN_ID, model.getColumnId());
                intent.putExtra(TITLE, model.getTitle());
                startActivity(intent);
                //视频列表上报
                CowboyAgent.eventClick("VIDEO_LIST", "MORE", model.getColumnId(), "", "1");
                break;
            case 5:
                //广告
                List<DataModel> adList = model.getADs();
                // An ad element with no ads does nothing. Otherwise only the first ad is used.
                if (adList == null || adList.size() == 0) {
                    return;
                }
                DataModel adData = adList.get(0);
                // A null model is passed because, for id 5, setNoticeData reads every field from
                // adData.
                setNoticeData(elementId, null, adData);

                break;
            case 6:
                //宣传条
                setNoticeData(elementId, model, null);
                break;
            default:
                break;

        }
    }

    /**
     * Branches on isPromotion and does nothing if it is empty. With STATUS_00, a status of
     * STATUS_00 shows the content dialog, and any other status opens videoUrl and logs LIVE_VIDEO.
     * With STATUS_01, the promotion content dialog is shown when promotionUrl is empty, and
     * otherwise promotionUrl is opened.
     */
    private void setLiveData(HomeDataModel model) {
        String status = model.getStatus();
        String videoUrl = model.getVideoUrl();
        String isPromotion = model.getIsPromotion();
        String promotionUrl = model.getPromotionUrl();
        String promotionContent = model.getPromotionContent();
        String content = model.getContent();
        if (TextUtils.isEmpty(isPromotion)) {
            return;
        }
        if (isPromotion.equals(CowboySetting.STATUS_00)) {
            // status is dereferenced directly, so for this branch the model must carry a non-null
            // status.
            if (status.equals(CowboySetting.STATUS_00)) {
                showDialog(content);
            } else {
                ActivityUtils.skipActivity(mActivity, videoUrl, "", "视频直播", "LIVE_VIDEO");
                ClickEnumCustom event_code_hcl = ClickEnumCustom.LIVE_VIDEO;
                HclStatistics(event_code_hcl, null, videoUrl);
            }
        } else if (isPromotion.equals(CowboySetting.STATUS_01)) {
            if (TextUtils.isEmpty(promotionUrl)) {
                showDialog(promotionContent);
            } else {
                ActivityUtils.skipActivity(mActivity, promotionUrl, "", model.getTitle(), "LIVE_VIDEO");
            }
        }
    }

    /**
     * Precondition: adData is non-null when elementId is 5, and model is non-null for any other
     * id. skipActivity passes exactly one of them. The event type becomes "AD" or "BANNER", while
     * the analytics event is AD in both cases.
     */
    private void setNoticeData(int elementId, HomeDataModel model, DataModel adData) {
        String isPromotion;
        String promotionUrl;
        String promotionContent;
        String url;
        String eventType;
        if (elementId == 5) {
            isPromotion = adData.getIsPromotion();
            promotionUrl = adData.getPromotionUrl();
            promotionContent = adData.getPromotionContent();
            url = adData.getUrl();
            eventType = "AD";
        } else {
            isPromotion = model.getIsPromotion();
            promotionUrl = model.getPromotionUrl();
            promotionContent = model.getPromotionContent();
            url = model.getUrl();
            eventType = "BANNER";
        }
        if (TextUtils.isEmpty(isPromotion)) {
            return;
        }
        // STATUS_00 opens the plain url. STATUS_01 opens promotionUrl, or shows promotionContent
        // in a dialog when promotionUrl is empty.
        if (isPromotion.equals(CowboySetting.STATUS_00)) {
            ActivityUtils.skipActivity(mActivity, url, "", "", eventType);
            ClickEnumCustom event_code_hcl = ClickEnumCustom.AD;
            HclStatistics(event_code_hcl, null, url);
        } else if (isPromotion.equals(CowboySetting.STATUS_01)) {
            if (TextUtils.isEmpty(promotionUrl)) {
                showDialog(promotionContent);
            } else {
                ActivityUtils.skipActivity(mActivity, promotionUrl, "", "", eventType);
                ClickEnumCustom event_code_hcl = ClickEnumCustom.AD;
                HclStatistics(event_code_hcl, null, promotionUrl);
            }
        }
    }

    /**
     * 获取首页数据
     */
    private void getHomeData() {
        // A new task is created per request, because an AsyncTask can be executed only once. Its
        // result comes back as a Message that doMessage handles.
        HomeAsyncTask mAsyncTask = new HomeAsyncTask(mActivity);
        mAsyncTask.setHandler(handler);
        mAsyncTask.execute();
    }

    /**
     * 显示dialog
     *
     * @param content
     */
    private void showDialog(String content) {
        // Each call builds a new dialog and stores it in dialogLive. The close button dismisses
        // whatever dialogLive holds at click time.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View liveView = LayoutInflater.from(mContext).inflate(R.layout.item_live_notice_pop, null);
        TextView tvNotice = liveView.findViewById(R.id.tv_live_notice);
        tvNotice.setText(content);
        TextView tvClose = liveView.findViewById(R.id.btn_close);
        tvClose.setOnClickListener(v -> dialogLive.dismiss());
        // The view gets 20 dp of horizontal padding on each side. With the transparent window
        // background set below, only the inflated layout is visible.
        builder.setView(liveView, Utils.dip2px(20), 0, Utils.dip2px(20), 0);
        dialogLive = builder.create();
        dialogLive.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogLive.setCanceledOnTouchOutside(true);
        dialogLive.show();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // A missing status is treated as a connection failure for every message type, before
        // msg.what is checked.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        switch (msg.what) {
            case CowboyHandlerKey.HOME_HANDLER_KEY:
                HomeDataResponse response = bundle.getParcelable("response");
                // For the home key, a null response is ignored silently. A non-success status
                // shows the server's statusInfo as a toast.
                if (response != null) {
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        setData(response);
                    } else {
                        showToast(statusInfo);
                    }
                }
                break;
        }
    }

    /**
     * Applies a home response to the toolbar, both lists, the diagnostic button and the phone
     * popup. It is called both with the cached response from read and with the fresh one from
     * doMessage.
     */
    private void setData(HomeDataResponse response) {
        promotionUrl = response.getPromotionUrl();
        productName = response.getProductName();
        String hasPpiSuspend = response.getHasPpiSuspend();
        String ppiSuspendIconUrl = response.getPpiSuspendIconUrl();
        redirectInfo = response.getRedirectInfo();

        // An empty product name falls back to a fixed label. This is the title used when the logo
        // opens promotionUrl in onClick.
        if (TextUtils.isEmpty(productName)) {
            productName = "产品介绍";
        }
        String productLogo = response.getProductLogo();
        if (!TextUtils.isEmpty(productLogo)) {
            GlideUtils.INSTANCE.setFitImage(getContext(), productLogo, iv_logo_toolbar_center, R.mipmap.default_title_logo);
        } else {
            iv_logo_toolbar_center.setImageResource(R.mipmap.default_title_logo);
        }

        ArrayList<TitleButtons> titleButtons = response.getTitleButtons();
        // Top buttons and the element list are replaced only when the new lists are non-empty, so
        // an empty response keeps what is already shown.
        if (!Utils.isListEmpty(titleButtons)) {
            homeTopAdapter.setNewData(titleButtons);
        }

        datas = response.getDatas();
        if (datas != null && datas.size() != 0) {
            homeAdapter.setList(datas);
        }
        // The diagnostic button is shown only when hasPpiSuspend is exactly "1".
        btnStockDiagnostic.setVisibility("1".equals(hasPpiSuspend) ? View.VISIBLE : View.GONE);
        GlideUtils.INSTANCE.setImage(getContext(), ppiSuspendIconUrl, btnStockDiagnostic);


        List<TelsModel> tels = response.getTels();
        if (tels == null || tels.size() == 0) {
            return;
        }
        // The popup receives every phone entry. In the loop, each type-1 entry saves the part
        // before the first '|' as the service number, so "A|B" stores "A". An empty number ends
        // setData there.
        TelPopWindow.getInstance(mActivity).setTelNum(tels);
        for (TelsModel telModel : tels) {
            int type = telModel.getType();
            if (type == 1) {
                String telNum = telModel.getTelNum();
                if (TextUtils.isEmpty(telNum))
                    return;
                String[] strings = telNum.contains("|") ? telNum.split("\\|") : new String[]{telNum};
                String service_tel = strings[0];
                CowboySharedPreferences.getInstance(mActivity).putString(CowboyTransDocument.SERVICE_TEL, service_tel);
            }
        }
    }

    /**
     * 读取缓存
     */
    public void read() {
        // The cache entry is parsed only when it is a string starting with "{". Otherwise the
        // no-network background is shown, but only when the network is down and no JSON cache
        // exists under the same key.
        Object resourceListObject = mCache.getAsString("resourceListObject");
        if (resourceListObject != null && ((String) resourceListObject).startsWith("{")) {
            HomeDataResponseWrapper wrapper = gson.fromJson((String) resourceListObject, HomeDataResponseWrapper.class);
            if (wrapper != null) {
                HomeDataResponse homeDataResponse = wrapper.getResponse();
                if (homeDataResponse != null) {
                    setData(homeDataResponse);
                }
            }
        } else {
            if (!NetworkReceiver.isNetworkAvailable && !isHasCache()) {
                recyclerView.setBackgroundResource(R.mipmap.no_network);
            }
        }
    }

    /**
     * 获取首页轮训时间
     */
    private void getPolling() {
        // Only the first PollingInfo is used. An interval of 0 becomes 5 seconds, and its position
        // is what each polling request sends.
        String basicInfo = mCache.getAsString("basicInfo");
        if (basicInfo != null) {
            Gson gson = new Gson();
            UserInfoResponse userInfoResponse = gson.fromJson(basicInfo, UserInfoResponse.class);
            if (userInfoResponse != null) {
                InfoResponse infoResponse = userInfoResponse.getResponse();
                if (infoResponse != null) {
                    List<PollingInfo> pollingInfos = infoResponse.getPollingInfos();
                    if (!Utils.isListEmpty(pollingInfos)) {
                        interval = pollingInfos.get(0).getInterval();
                        if (interval == 0) {
                            interval = 5;
                        }
                        position = pollingInfos.get(0).getPosition();
                    }
                }
            }
        }
    }

    private boolean isHasCache() {
        // Checks the same key as read, but parsed as a JSON object.
        return mCache.getAsJSONObject("resourceListObject") != null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_tel:
                MobclickAgent.onEvent(mActivity, ClickEnum.home_page_icon_phone.getId());
                TelPopWindow.getInstance(mActivity).showDialog(v);
                break;
            case R.id.btnStockDiagnostic:
                MobclickAgent.onEvent(mActivity, ClickEnum.home_page_enter.getId());
                // Uses the reflective overload with the RedirectInfo saved by setData. Nothing
                // happens if that is still null.
                skipActivity(redirectInfo);
                break;
            case R.id.btnSearch:
                MobclickAgent.onEvent(mActivity, ClickEnum.home_page_icon_search.getId());
                startActivity(new Intent(mActivity, SearchActivity.class));
                ClickEnumCustom event_code_hcl = ClickEnumCustom.MP_SEARCH;
                HclStatistics(event_code_hcl, null, null);
                break;
            case R.id.tvReport:
                String url = "https://act.stockapp.example/2020/06/hu3201/";
                JumpEnum.INSTANCE.goWebViewAct(url, "", ",", "");
                break;
            // Clicks on the centre logo land here, because it is registered in initView without
            // its own case. They open promotionUrl with productName as title when a URL is
            // present.
            default:
                if (!TextUtils.isEmpty(promotionUrl)) {
                    ActivityUtils.skipActivity(mActivity, promotionUrl, "", productName, "");
                }
                break;
        }
    }

    /**
     * 动态跳转
     *
     * @param info
     */
    private void skipActivity(RedirectInfo info) {
        if (info == null) {
            return;
        }
        String className = info.getClassName();
        Map<String, String> paramsMap = info.getParamsMap();
        if (TextUtils.isEmpty(className))
            return;
        try {
            Class classs = Class.forName(className);
            String activity = classs.getPackage().getName();
            Intent intent = new Intent(mActivity, classs);
            if (paramsMap != null) {
                Set<String> keys = paramsMap.keySet();
                for (String key : keys) {
                    String value = paramsMap.get(key);
                    intent.putExtra(key, value);
                }
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling first keeps at most one timer running. The first poll happens after one full
     * interval, then repeats: with interval 5, at 5000 ms, 10000 ms and so on.
     */
    private void startStocksTimer() {
        cancelStocksTimer();
        timerStocks = new Timer();

        // TimerTask runs on the Timer's own thread. It only enqueues the request, and Retrofit's
        // asynchronous call runs the callback afterwards.
        timerStocks.schedule(new TimerTask() {
            @Override
            public void run() {
                getPollingfInfo();
            }
        }, interval * 1000, interval * 1000);
    }

    private void cancelStocksTimer() {
        if (timerStocks != null) {
            timerStocks.cancel();
            // The field is cleared so a later cancel or start does not touch a cancelled Timer,
            // because a Timer cannot be rescheduled.
            timerStocks = null;
        }
    }

    /**
     * 获取轮训接口数据
     */
    private void getPollingfInfo() {
        Retrofit retrofit = CowboyHttpsClientUtil.getRetrofit("https://api.stockapp.example/api/");
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("position", position);
        Call<PollingInfoResponse> pollingInfoResponseCall = requestInterface.pollingInfo(map);
        pollingInfoResponseCall.enqueue(new Callback<PollingInfoResponse>() {
            @Override
            public void onResponse(Call<PollingInfoResponse> call, Response<PollingInfoResponse> response) {
                PollingInfoResponse body = response.body();
                if (body == null || body.getResponse() == null) return;
                // A null body or a body with no inner response is skipped.
                ArrayList<TitleButtons> titleButtons = body.getResponse().getTitleButtons();
                if (!Utils.isListEmpty(titleButtons)) {
                    homeTopAdapter.setNewData(titleButtons);
                }

                List<PollingResult> pollingResults = body.getResponse().getPollingResults();
                if (Utils.isListEmpty(pollingResults)) return;
                String todayDiagnoseCount = "";
                String totalDiagnoseCount = "";
                String joinCount = "";
                // Result position 1 supplies today's and the total diagnose counts, and position 2
                // supplies the join count. A count with no matching result stays "".
                for (PollingResult pollingResult : pollingResults) {
                    int position = pollingResult.getPosition();
                    if (position == 1) {
                        todayDiagnoseCount = pollingResult.getTodayDiagnoseCount();
                        totalDiagnoseCount = pollingResult.getTotalDiagnoseCount();
                    } else if (position == 2) {
                        joinCount = pollingResult.getJoinCount();
                    }
                }
                if (!Utils.isListEmpty(datas)) {
                    for (int i = 0; i < datas.size(); i++) {
                        HomeDataModel homeDataModel = datas.get(i);
                        String elementId = homeDataModel.getElementId();
                        // Element "15" gets the join count and element "14" gets both diagnose
                        // counts. The "refresh" payload asks the adapter for a partial rebind of
                        // just that row.
                        if ("15".equals(elementId)) {
                            homeDataModel.setJoinCount(joinCount);
                            homeAdapter.notifyItemChanged(i, "refresh");
                        } else if ("14".equals(elementId)) {
                            homeDataModel.setTotalDiagnoseCount(totalDiagnoseCount);
                            homeDataModel.setTodayDiagnoseCount(todayDiagnoseCount);
                            homeAdapter.notifyItemChanged(i, "refresh");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PollingInfoResponse> call, Throwable throwable) {
            }
        });
    }
}
