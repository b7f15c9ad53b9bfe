/*
 * Shows two pages for one stock, StockBaseFragment at index 0 and StockActiveFragment at index 1,
 * both built from the stock code in the intent. A RadioGroup is kept in step with the ViewPager in
 * both directions. The starting page is an int extra read under SELECTION_HISTORY_POOLTYPE and is
 * applied by checking the radio button at that index, which then moves the pager. Resume and pause
 * are reported to the analytics agent.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.AlphaProductPagerAdapter;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.fragment.StockActiveFragment;
import cn.ralrator.alph.fragment.StockBaseFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股诊断：基本面（页0）与活跃度（页1），初始页由SELECTION_HISTORY_POOLTYPE指定
 */
public class StockBaseActivity extends BaseActivity {

    private ViewPager vp_stock_base;
    private RadioGroup rg_stock_base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_base);
        Intent intent = getIntent();
        // Used directly as a child index of rg_stock_base. A value with no matching child makes
        // getChildAt return null, and the final setChecked call then fails.
        int tabIndex = intent.getIntExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, 0);
        String stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        String stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        // Missing extras show up as the text "null", e.g. "null(null)".
        toolbar.setTitle(stockName + "(" + stockCode + ")");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        List<Fragment> fragments = new ArrayList<>();
        // List order sets the page indices that the radio buttons and tabIndex refer to.
        fragments.add(StockBaseFragment.Companion.getInstance(stockCode));
        fragments.add(StockActiveFragment.Companion.getInstance(stockCode));
        vp_stock_base = findViewById(R.id.vp_stock_base);
        vp_stock_base.setAdapter(new AlphaProductPagerAdapter(getSupportFragmentManager(), fragments));

        rg_stock_base = findViewById(R.id.rg_stock_base);
        // The checked button's child index becomes the pager position.
        rg_stock_base.setOnCheckedChangeListener((group, checkedId) ->
                vp_stock_base.setCurrentItem(group.indexOfChild(group.findViewById(checkedId))));
        // A swipe checks the button at the new page index, keeping both controls in step.
        vp_stock_base.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rg_stock_base.getChildAt(position)).setChecked(true);
            }
        });
        ((RadioButton) rg_stock_base.getChildAt(tabIndex)).setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
