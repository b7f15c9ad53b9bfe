/*
 * Shows a stock's concept tags and a grid of quote-snapshot figures on a tab. Once a stock code is
 * set, view creation or refreshData starts two background tasks that both report to the shared
 * handler, and doMessage routes each reply by its message key. Concept replies fill the concepts
 * grid, while snapshot replies are turned into a list of label/value pairs for the second grid.
 * Each grid is paired with a "no data" text that is shown in its place when nothing can be listed.
 * Replies update views directly, so initView must have run before any reply arrives.
 */
package cn.ralrator.alph.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.response.SnapshotResponse;
import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.ConceptsAdapter;
import cn.ralrator.alph.adapter.StockInfoPopAdapter;
import cn.ralrator.alph.asynctask.ConceptAsyncTask;
import cn.ralrator.alph.asynctask.SnapshotAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.model.CompanyRes;
import cn.ralrator.alph.model.ConceptModel;
import cn.ralrator.alph.response.ConceptResponse;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.ArrayList;
import java.util.List;

public class HandicapFragment extends BaseFragment {
    private String stockName;
    /**
     * Starts empty so the TextUtils.isEmpty guards skip every request until setData supplies a
     * code.
     */
    private String stockCode = "";

    private TextView tv_nodata;
    private TextView tv_pankou_nodata;
    private MyGridView gv_concepts;
    private ConceptsAdapter conceptsAdapter;
    private GridView gridView;
    private StockInfoPopAdapter popAdapter;
    /**
     * Holds the latest concept reply and is replaced by each concept message carrying a response,
     * whatever its status.
     */
    private ConceptResponse response;

    /**
     * Replaced only by snapshot replies whose status is the success status.
     */
    private SnapshotResponse snapshotResponse;

    /**
     * Only stores the values and starts no request. Call it before the view is created, or call
     * refreshData afterwards, for the code to be fetched.
     */
    public void setData(String stockCode, String stockName){
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    /**
     * Starts both requests again for the current code. Each task answers under its own handler
     * key, so the two grids update independently.
     */
    public void refreshData(){
        if (!TextUtils.isEmpty(stockCode)){
            //获取概念服务
            conceptService();
            //获取指标快照
            getSnapShot();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.handicap_tab_layout,container,false);
        initView(view);
        // Same guard as refreshData, so a code set before the view exists is fetched at once. It
        // comes after initView because replies write to the views bound there.
        if (!TextUtils.isEmpty(stockCode)){
            //获取概念服务
            conceptService();
            //获取指标快照
            getSnapShot();
        }
        return view;
    }

    /**
     * Each adapter is created once per view and later filled through setList, so repeated
     * refreshes reuse the same adapters.
     */
    private void initView(View v){
        tv_nodata = v.findViewById(R.id.tv_nodata);
        gv_concepts = v.findViewById(R.id.gv_concepts);

        //概念
        conceptsAdapter = new ConceptsAdapter(mActivity);
        gv_concepts.setAdapter(conceptsAdapter);


        //盘口
        tv_pankou_nodata = v.findViewById(R.id.tv_pankou_nodata);
        gridView = v.findViewById(R.id.lv_pop_stockinfo);
        popAdapter = new StockInfoPopAdapter(mActivity);
        gridView.setAdapter(popAdapter);
    }


    private void conceptService(){
        ConceptAsyncTask conceptAsyncTask = new ConceptAsyncTask();
        // The concept task takes the code via setStockCode, and the snapshot task takes the same
        // code via setSecurityID.
        conceptAsyncTask.setStockCode(stockCode);
        conceptAsyncTask.setHandler(handler);
        conceptAsyncTask.execute();
    }

    private void getSnapShot() {
        //进行快照的网络请求
        SnapshotAsyncTask snapshotAsyncTask = new SnapshotAsyncTask();
        snapshotAsyncTask.setHandler(handler);
        snapshotAsyncTask.setSecurityID(stockCode);
        snapshotAsyncTask.execute();
    }

    /**
     * Any reply without a status is dropped before its key is checked. The concept branch then
     * needs only a non-null response, whereas snapshot replies are filtered by status in
     * dealWithSnapShotResponse.
     */
    @Override
    protected void doMessage(Message msg) {
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        if (status == null) {
            return;
        }

        if(msg.what == CowboyHandlerKey.CONCEPT_HANDLER_KEY){
            response = bundle.getParcelable("response");
            if (response != null) {
                ArrayList<ConceptModel> concepts = response.getF10Concept();
                // A null list and an empty list both hide the grid and show the no-data text. For
                // example, a reply holding zero concepts leaves tv_nodata visible and gv_concepts
                // gone.
                if (concepts == null || concepts.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                    gv_concepts.setVisibility(View.GONE);
                } else {

                    tv_nodata.setVisibility(View.GONE);
                    gv_concepts.setVisibility(View.VISIBLE);

                    conceptsAdapter.setList(concepts);
                }
            }
        }else if(msg.what == CowboyHandlerKey.SNAPSHOT_HANDLER_KEY){
            dealWithSnapShotResponse(bundle);
        }
    }
    private void dealWithSnapShotResponse( Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // Any status other than success leaves the snapshot grid showing whatever it last held.
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            snapshotResponse = bundle.getParcelable("response");
            if(snapshotResponse != null){
                setSnapShotData(snapshotResponse);
            }
        }
    }
    /**
     * Labels come from the snapshot string array, and the loop index decides which response field
     * fills each label, so the array order must match these indices. Indices 0–7 and 16–19 use
     * numToDisplay with 2 places. Indices 8, 10 and 14 use num2percent plus a "%" suffix, and 9,
     * 11 and 12 use num2percent alone. Indices 13 and 15 are shown as raw strings. An empty field
     * becomes "--", and a non-empty field that is not numeric makes Double.parseDouble throw
     * NumberFormatException. A label at index 20 or above gets a key but no value.
     */
    private void setSnapShotData(SnapshotResponse response){
        String[] strings = getResources().getStringArray(R.array.snapshot);
        List<CompanyRes> list = new ArrayList<>();
        for(int i = 0; i < strings.length; i++){
            CompanyRes model = new CompanyRes();
            model.setKey(strings[i]);
            if(i == 0)
                model.setValue(TextUtils.isEmpty(response.getHighPx()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getHighPx()), 2));
            else if(i == 1)
                model.setValue(TextUtils.isEmpty(response.getOpenPx()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getOpenPx()), 2));
            else if(i == 2)
                model.setValue(TextUtils.isEmpty(response.getLowPx()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getLowPx()), 2));
            else if(i == 3)
                model.setValue(TextUtils.isEmpty(response.getPreClosePx()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getPreClosePx()), 2));
            else if(i == 4)
                model.setValue(TextUtils.isEmpty(response.getHighLimitPx()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getHighLimitPx()), 2));
            else if(i == 5)
                model.setValue(TextUtils.isEmpty(response.getLlVolume()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getLlVolume()), 2));
            else if(i == 6)
                model.setValue(TextUtils.isEmpty(response.getLowLimitPx()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getLowLimitPx()), 2));
            else if(i == 7)
                model.setValue(TextUtils.isEmpty(response.getLlValue()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getLlValue()), 2));
            else if(i == 8)
                model.setValue(TextUtils.isEmpty(response.getTurnOver()) ? "--": CowboyMathUtil.num2percent(Double.parseDouble(response.getTurnOver())) + "%");
            else if(i == 9)
                model.setValue(TextUtils.isEmpty(response.getPe()) ? "--": CowboyMathUtil.num2percent(Double.parseDouble(response.getPe())));
            else if(i == 10)
                model.setValue(TextUtils.isEmpty(response.getPxAmplitude()) ? "--": CowboyMathUtil.num2percent(Double.parseDouble(response.getPxAmplitude())) + "%");
            else if(i == 11)
                model.setValue(TextUtils.isEmpty(response.getPb()) ? "--": CowboyMathUtil.num2percent(Double.parseDouble(response.getPb())));
            else if(i == 12)
                model.setValue(TextUtils.isEmpty(response.getLiangBi()) ? "--": CowboyMathUtil.num2percent(Double.parseDouble(response.getLiangBi())));
            else if(i == 13)
                model.setValue(TextUtils.isEmpty(response.getInnerDisk()) ? "--": response.getInnerDisk());
            else if(i == 14)
                model.setValue(TextUtils.isEmpty(response.getWeiBi()) ? "--": CowboyMathUtil.num2percent(Double.parseDouble(response.getWeiBi())) + "%");
            else if(i == 15)
                model.setValue(TextUtils.isEmpty(response.getOuterDisk()) ? "--": response.getOuterDisk());
            else if(i == 16)
                model.setValue(TextUtils.isEmpty(response.getLlTotalShare()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getLlTotalShare()), 2));
            else if(i == 17)
                model.setValue(TextUtils.isEmpty(response.getLlTotalValue()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getLlTotalValue()), 2));
            else if(i == 18)
                model.setValue(TextUtils.isEmpty(response.getLlPFShare()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getLlPFShare()), 2));
            else if(i == 19)
                model.setValue(TextUtils.isEmpty(response.getLlFlowValue()) ? "--": CowboyMathUtil.numToDisplay(Double.parseDouble(response.getLlFlowValue()), 2));
            // Every label adds one entry, even one whose value was never set.
            list.add(model);
        }
        // With one entry per label, the list is empty only when the snapshot string array is
        // empty.
        if(list.size() == 0){
            tv_pankou_nodata.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }else{
            tv_pankou_nodata.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // The raw previous-close string goes to the adapter along with the list, whatever
            // value index 3 was given.
            popAdapter.setList(list,response.getPreClosePx());
        }
    }

}
