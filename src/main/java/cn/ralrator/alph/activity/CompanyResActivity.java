/*
 * Loads the company profile of one stock for its F10 page and shows it as a list of label and
 * value rows. The stock code and name come from the intent and are used both in the title and in
 * the request. onCreate builds the views and starts one CompanyInfocAyncTask, whose reply comes
 * back through the handler into doMessage. A successful reply's CompanyInfoModel is flattened by
 * toResList into rows in a fixed order for CompanyResAdapter.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.CompanyResAdapter;
import cn.ralrator.alph.asynctask.CompanyInfocAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.CompanyInfoModel;
import cn.ralrator.alph.model.CompanyRes;
import cn.ralrator.alph.response.CompanyInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * F10 公司概况-公司资料
 */
public class CompanyResActivity extends LoadingResultActivity {

    private String stockCode;
    private String stockName;
    private ListView lv_company_res;
    private CompanyResAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_res);
        Intent intent = getIntent();
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
        initView();
        getDataFromService();
    }

    private void initView() {
        TextView titleView = findViewById(R.id.tv_title);
        // For example, name "A" and code "600000" give "A(600000)-" followed by the title string.
        titleView.setText(stockName + "(" + stockCode + ")-" + getString(R.string.company_res_title));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        lv_company_res = findViewById(R.id.lv_company_res);
        initLoadingResult(lv_company_res);
        mAdapter = new CompanyResAdapter(this);
        lv_company_res.setAdapter(mAdapter);
    }

    private void getDataFromService() {
        showProgressDialog();
        CompanyInfocAyncTask task = new CompanyInfocAyncTask();
        task.setStockCode(stockCode);
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        // The dialog is already dismissed before this check, so replies with other keys only close
        // it.
        if (msg.what != CowboyHandlerKey.F10_COMPANY_INFO_HANDLER_KEY) {
            return;
        }
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        CompanyInfoResponse response = bundle.getParcelable("response");
        // A missing status also counts as a failure here and is passed on as null.
        if (response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            showLoadFailed(status);
        } else if (response.getCompanyInfo() == null) {
            showNoData();
        } else {
            showContent();
            mAdapter.setList(toResList(response.getCompanyInfo()));
        }
    }

    /**
     * Always returns 13 rows in this fixed order; a row is added even when its value is null or
     * empty.
     */
    private List<CompanyRes> toResList(CompanyInfoModel info) {
        List<CompanyRes> list = new ArrayList<>();
        addRes(list, "公司名称", info.getCompanyName());
        addRes(list, "公司曾用名", info.getCompanyHisname());
        addRes(list, "上市日期", info.getListDate());
        addRes(list, "发行价格", info.getIssPrc());
        addRes(list, "最新股本", info.getNewShr());
        addRes(list, "证监会行业", info.getCsrcInDU());
        addRes(list, "法定代表人", info.getLegPerson());
        addRes(list, "第一大股东", info.getCtrhldName());
        addRes(list, "实际控制人", info.getCtrlName());
        // The region is shown only when both parts exist: province "P" and city "C" give "P-C",
        // and if either is empty the value is "".
        addRes(list, "所属地区", TextUtils.isEmpty(info.getProvience()) || TextUtils.isEmpty(info.getCity())
                ? "" : info.getProvience() + "-" + info.getCity());
        addRes(list, "办公地址", info.getOfficeAddr());
        addRes(list, "主营业务", info.getPriBiz());
        addRes(list, "所属概念", info.getFinalName());
        return list;
    }

    private void addRes(List<CompanyRes> list, String key, String value) {
        CompanyRes res = new CompanyRes();
        res.setKey(key);
        res.setValue(value);
        list.add(res);
    }
}
