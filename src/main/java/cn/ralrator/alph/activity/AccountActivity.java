/*
 * Shows the user's account balance and transaction records, and opens the withdraw or recharge
 * page. Each onResume starts two separate async tasks, one for the account summary and one for the
 * records. Both report to the shared handler, and doMessage tells them apart by msg.what. The
 * summary is cached in accountResponse because the two buttons build their intents from it, so the
 * buttons do nothing until it has arrived. The records reply sets the page state inherited from
 * LoadingResultActivity: no network, load failed, no data or content.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.TransactionRecordAdapter;
import cn.ralrator.alph.asynctask.AccountAsyncTask;
import cn.ralrator.alph.asynctask.AccountRecordsAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.RecordsModel;
import cn.ralrator.alph.response.AccountRecordsResponse;
import cn.ralrator.alph.response.AccountResponse;

import java.util.ArrayList;

/**
 * 我的账户：余额、交易记录，提现与充值入口
 */
public class AccountActivity extends LoadingResultActivity implements View.OnClickListener {

    private TextView tv_account_balance;
    private RecyclerView rv_account_records;
    private TransactionRecordAdapter mAdapter;
    /**
     * Latest successful account summary. It stays null until the first success and keeps its old
     * value if a later refresh fails.
     */
    private AccountResponse accountResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        initView();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.account_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        tv_account_balance = findViewById(R.id.tv_account_balance);
        findViewById(R.id.btn_account_withdraw).setOnClickListener(this);
        findViewById(R.id.btn_account_recharge).setOnClickListener(this);

        rv_account_records = findViewById(R.id.rv_account_records);
        initLoadingResult(rv_account_records);
        rv_account_records.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TransactionRecordAdapter(this);
        rv_account_records.setAdapter(mAdapter);
    }

    /**
     * 余额和记录在每次回到本页时刷新，提现或充值返回后即可看到新数据
     */
    private void getDataFromService() {
        // Both requests share one progress dialog. doMessage dismisses it on every message, so it
        // closes on whichever reply arrives first.
        showProgressDialog();
        AccountAsyncTask accountAsyncTask = new AccountAsyncTask();
        accountAsyncTask.setHandler(handler);
        accountAsyncTask.execute();

        AccountRecordsAsyncTask recordsAsyncTask = new AccountRecordsAsyncTask();
        recordsAsyncTask.setHandler(handler);
        recordsAsyncTask.execute();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps until a successful account reply has been cached, because both intents read
        // from it.
        if (accountResponse == null) {
            return;
        }
        Intent intent = new Intent();
        if (v.getId() == R.id.btn_account_withdraw) {
            intent.setClass(this, WithDrawActivity.class);
            // The withdraw page gets the balance from getAccountBalanceFormat2, while the header
            // on this page shows getAccountBalanceFormat1.
            intent.putExtra(WithDrawActivity.WITHDRAW, accountResponse.getWithdrawPageInfo());
            intent.putExtra(WithDrawActivity.ACCOUNT, accountResponse.getAccountBalanceFormat2());
        } else {
            // "0"：充值成功后直接关闭充值页，回到本页
            intent.setClass(this, RechargeActivity.class);
            intent.putExtra(RechargeActivity.RECHARGE, accountResponse.getRechargePageInfo());
            intent.putExtra(RechargeActivity.BANK_INFO, accountResponse.getBankInfo());
            intent.putExtra(RechargeActivity.ATTENTION_INFO, accountResponse.getAttentionInfo());
            intent.putExtra(RechargeActivity.CLOSE_RECHARGE, "0");
        }
        startActivity(intent);
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A null status is taken as no network. Only the records reply switches the page to the
        // no-network view; a failed account request is dropped silently and the previous balance
        // stays on screen.
        if (status == null) {
            if (msg.what == CowboyHandlerKey.USER_ACCOUNT_RECORDS_HANDLER_KEY) {
                showLoadingResult(R.mipmap.no_network, getString(R.string.no_network));
            }
            return;
        }
        if (msg.what == CowboyHandlerKey.USER_ACCOUNT_HANDLER_KEY) {
            AccountResponse response = data.getParcelable("response");
            if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                accountResponse = response;
                String balance = response.getAccountBalanceFormat1();
                // An empty balance string is shown as the default_value text.
                tv_account_balance.setText(TextUtils.isEmpty(balance) ? getString(R.string.default_value) : balance);
            } else {
                showToast(statusInfo);
            }
        } else if (msg.what == CowboyHandlerKey.USER_ACCOUNT_RECORDS_HANDLER_KEY) {
            AccountRecordsResponse response = data.getParcelable("response");
            if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                ArrayList<RecordsModel> records = response.getTradeRecords();
                // A null or empty record list shows the empty state without giving the adapter
                // anything, so the adapter keeps whatever list it had.
                if (records == null || records.isEmpty()) {
                    showNoData();
                } else {
                    showContent();
                    mAdapter.setList(records);
                }
            } else {
                showLoadFailed(status);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataFromService();
    }
}
