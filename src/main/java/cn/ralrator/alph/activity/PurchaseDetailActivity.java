/*
 * Shows one stock's new-share details as a list of titled sections, each holding key/value rows.
 * onCreate reads the stock code from the intent, sets up the toolbar, an icon and the list, then
 * starts one async request. The reply reaches doMessage through the shared handler. On success,
 * setInfoData turns the response's detail model into sections: rows from relatePurcashes,
 * lot-result rows when any exist, and rows from releaseInfo, with labels taken from string-array
 * resources. The icon opens a common-questions web page.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.PurchaseDetailAdapter;
import cn.ralrator.alph.asynctask.NewStockDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.model.CompanyRes;
import cn.ralrator.alph.model.LotResult;
import cn.ralrator.alph.model.PurcashesModel;
import cn.ralrator.alph.model.StockDetailModel;
import cn.ralrator.alph.response.NewStockDetailResponse;
import cn.ralrator.alph.utils.CowboyMathUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;
    private ImageView iv_stock_play;
    private RecyclerView recyclerView;
    private PurchaseDetailAdapter mAdapter;
    private String stockCode;
    /**
     * Sections handed to the adapter. setInfoData adds to this list and passes the same list to
     * the adapter.
     */
    private List<PurcashesModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail);
        // Read from the intent and sent with the detail request.
        stockCode = getIntent().getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        initView();
        initRecyleView();
        getDataFromService();
    }
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.new_stock_detail);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_stock_play = findViewById(R.id.iv_stock_play);
        // The icon is made visible, given its image and wired to onClick; it is the only view
        // registered with this listener.
        iv_stock_play.setVisibility(View.VISIBLE);
        iv_stock_play.setImageResource(R.mipmap.icon_new_stock);
        iv_stock_play.setOnClickListener(this);

    }
    private void initRecyleView() {
        //为recycleview创建layoutmanager实例指示它的布局方式，这里是线性布局，垂直排布一列
        recyclerView = findViewById(R.id.rv_purchase_detail);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutmanager);
        //线性的可垂直，可水平
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        //创建adapter
        mAdapter = new PurchaseDetailAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 20, R.color.bg_color));
        //用默认的item动画，也可以不用
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }
    @Override
    public void onClick(View view) {
        // Opens the common-questions page in the in-app web view, passing the page address and
        // title as extras.
        Intent intent = new Intent();
        intent.setClass(this,WebViewActivity.class);
        intent.putExtra("url","https://mact.quotes.example/app/hui/MT-40/changJianWenTi.html");
        intent.putExtra("title","常见问题");
        startActivity(intent);
    }
    private void getDataFromService() {
        // The dialog shown here is closed at the top of doMessage for every reply.
        showProgressDialog();
        NewStockDetailAsyncTask newStockDetailAsyncTask = new NewStockDetailAsyncTask();
        newStockDetailAsyncTask.setStockCode(stockCode);
        newStockDetailAsyncTask.setHandler(handler);
        newStockDetailAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A null status is treated as a connection failure and shown as a toast before msg.what is
        // checked, so this applies to any message the activity receives.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        if (msg.what == CowboyHandlerKey.NEW_STOCK_DETAILS_HANDLER_KEY) {
            NewStockDetailResponse res = data.getParcelable("response");
            if (res != null) {
                // A non-success status shows the server's statusInfo. A null response does
                // nothing.
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    setInfoData(res);
                } else {
                    showToast(statusInfo);
                }
            }
        }
    }

    /**
     * Builds the sections and does nothing when the detail model is missing. Section titles come
     * from the stock_name array by index: 0 gets relatePurcashes rows, 1 gets lot-result rows and
     * 2 gets releaseInfo rows. Any later index gets a title with a null row list.
     */
    private void setInfoData(NewStockDetailResponse res) {
        StockDetailModel ipoDetails = res.getIpoDetails();
        if(ipoDetails == null){
            return;
        }
        List<LotResult> lotResults = ipoDetails.getLotResult();
        //股票名称
        String[] stockName = getResources().getStringArray(R.array.stock_name);
        //相关申购信息
        String[] purcashesStr = getResources().getStringArray(R.array.purchase_related);
        //中签号
        getResources().getStringArray(R.array.sign_number);
        //发行信息
        String[] releaseInfoStr = getResources().getStringArray(R.array.release_info);
        // With lot results there is one section per title. Without them only titles 0 and 2 are
        // used, so the lot-result section is left out entirely.
        if(lotResults!=null && lotResults.size() != 0){
            for (int i = 0; i < stockName.length; i++) {
                PurcashesModel model = new PurcashesModel();
                model.setName(stockName[i]);
                List<CompanyRes> resArrayList = null;
                if(i == 0){
                    resArrayList=relatePurcashes(resArrayList,ipoDetails,purcashesStr);
                }
                if(i == 1){
                    // Each lot result becomes one row keyed by getLastNum with getNum as its
                    // value, so two results give two rows in server order.
                    if(lotResults!=null && lotResults.size()!=0){
                        resArrayList = new ArrayList<>();
                        for (int j = 0; j < lotResults.size(); j++) {
                            CompanyRes companyRes = new CompanyRes();
                            companyRes.setKey(lotResults.get(j).getLastNum());
                            companyRes.setValue(lotResults.get(j).getNum());
                            resArrayList.add(companyRes);
                        }
                    }
                }
                if(i == 2){
                    resArrayList=releaseInfo(resArrayList,ipoDetails,releaseInfoStr);
                }
                model.setResList(resArrayList);
                list.add(model);
            }
            mAdapter.setList(list);
        }else{
            // names keeps titles 0 and 2, so in the loop below i == 1 means the releaseInfo
            // section.
            String[] names = new String[]{stockName[0],stockName[2]};
            for (int i = 0; i < names.length; i++) {
                PurcashesModel model = new PurcashesModel();
                model.setName(names[i]);
                List<CompanyRes> resArrayList = null;
                if(i == 0){
                    resArrayList=relatePurcashes(resArrayList,ipoDetails,purcashesStr);
                }
                if(i == 1){
                    resArrayList=releaseInfo(resArrayList,ipoDetails,releaseInfoStr);
                }
                model.setResList(resArrayList);
                list.add(model);
            }
            mAdapter.setList(list);
        }


    }
    /**
     * Returns a new row list and ignores the list passed in, with one row per label in
     * purcashesStr. Labels 0 to 6 pair by position with getStockName, getStockCode, getBuyCode,
     * getOnlAplDate, getPayDate, getOnlLotRate and getListDate. A null or empty field shows "--",
     * and any label past index 6 gets a row with no value set.
     */
    private List<CompanyRes> relatePurcashes(List<CompanyRes> resList, StockDetailModel model,String[] purcashesStr) {
        resList = new ArrayList<>();
        for (int j = 0; j < purcashesStr.length; j++) {
            CompanyRes companyRes = new CompanyRes();
            companyRes.setKey(purcashesStr[j]);

            if(j == 0){
                String value = TextUtils.isEmpty(model.getStockName())?"--":model.getStockName();
                companyRes.setValue(value);
            }else if(j == 1){
                String value = TextUtils.isEmpty(model.getStockCode())?"--":model.getStockCode();
                companyRes.setValue(value);
            }else if(j == 2){
                String value = TextUtils.isEmpty(model.getBuyCode())?"--":model.getBuyCode();
                companyRes.setValue(value);
            }else if(j == 3){
                String value = TextUtils.isEmpty(model.getOnlAplDate())?"--":model.getOnlAplDate();
                companyRes.setValue(value);
            }else if(j == 4){
                String value = TextUtils.isEmpty(model.getPayDate())?"--":model.getPayDate();
                companyRes.setValue(value);
            }else if(j == 5){
                // The rate is parsed as a double, formatted by num2percent and given a "%" suffix.
                // A non-numeric string makes parseDouble throw NumberFormatException, and nothing
                // in this method catches it.
                String value = TextUtils.isEmpty(model.getOnlLotRate())?"--":CowboyMathUtil.num2percent(Double.parseDouble(model.getOnlLotRate()))+"%";

                companyRes.setValue(value);
            }else if(j == 6){
                String value = TextUtils.isEmpty(model.getListDate())?"--":model.getListDate();
                companyRes.setValue(value);
            }

            resList.add(companyRes);
        }
        return resList;
    }
    /**
     * Follows the same pattern as relatePurcashes, using the labels in arrayReleaseInfo. Rows 0 to
     * 5 parse getIssPrc, getPe, getTtlShr, getOnlShr, getBuyCeil and getCapCeil as doubles, format
     * them with num2percent and append the suffixes 元, 倍, 万股, 万股, 万股 and 万元. Rows 6 and 7 show
     * getComBrief and getPriBiz as plain text. An empty field gives "--", so an empty getPe makes
     * that row's value "--".
     */
    private List<CompanyRes> releaseInfo(List<CompanyRes> resList, StockDetailModel model,String[] arrayReleaseInfo) {
        resList = new ArrayList<>();
        for (int j = 0; j < arrayReleaseInfo.length; j++) {
            CompanyRes companyRes = new CompanyRes();
            companyRes.setKey(arrayReleaseInfo[j]);
            if(j == 0){
                String value = TextUtils.isEmpty(model.getIssPrc())?"--":CowboyMathUtil.num2percent(Double.parseDouble(model.getIssPrc()))+"元";
                companyRes.setValue(value);
            }else if(j == 1){
                String value = TextUtils.isEmpty(model.getPe())?"--":CowboyMathUtil.num2percent(Double.parseDouble(model.getPe()))+"倍";
                companyRes.setValue(value);
            }else if(j == 2){
                String value = TextUtils.isEmpty(model.getTtlShr())?"--":CowboyMathUtil.num2percent(Double.parseDouble(model.getTtlShr()))+"万股";
                companyRes.setValue(value);
            }else if(j == 3){
                String value = TextUtils.isEmpty(model.getOnlShr())?"--":CowboyMathUtil.num2percent(Double.parseDouble(model.getOnlShr()))+"万股";
                companyRes.setValue(value);
            }else if(j == 4){
                String value = TextUtils.isEmpty(model.getBuyCeil())?"--":CowboyMathUtil.num2percent(Double.parseDouble(model.getBuyCeil()))+"万股";
                companyRes.setValue(value);
            }else if(j == 5){
                String value = TextUtils.isEmpty(model.getCapCeil())?"--":CowboyMathUtil.num2percent(Double.parseDouble(model.getCapCeil()))+"万元";
                companyRes.setValue(value);
            }else if(j == 6){
                String value = TextUtils.isEmpty(model.getComBrief())?"--":model.getComBrief();
                companyRes.setValue(value);
            }else if(j == 7){
                String value = TextUtils.isEmpty(model.getPriBiz())?"--":model.getPriBiz();
                companyRes.setValue(value);
            }

            resList.add(companyRes);
        }
        return resList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent so time spent on this screen is
        // recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
