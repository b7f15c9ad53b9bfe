/*
 * Hosts AlphaChatFragment at index 0 and AlphaLivingFragment at index 1 in a ViewPager, with a
 * RadioGroup acting as tabs that stays in step with swipes in both directions. Both fragments
 * receive the function id from the intent. The chat fragment also gets the chat id, while the
 * living fragment is given "-9" and an empty string as they stand. The first page shown is chosen
 * by checking the button at the index read from STOCK_TAB_ID. Resume and pause are reported to the
 * analytics agent.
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
import cn.ralrator.alph.community.AlphaChatFragment;
import cn.ralrator.alph.community.AlphaLivingFragment;
import cn.ralrator.alph.constant.CowboyTransDocument;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间：聊天室（页0，可定位到CHAT_INDEX_ID指定的消息）与解盘（页1），初始页由STOCK_TAB_ID指定
 */
public class StockProductActivity extends BaseActivity {

    private ViewPager vp_stock_product;
    private RadioGroup rg_stock_product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_product);
        Intent intent = getIntent();
        // Defaults to page 0. It must be a valid child index of rg_stock_product, because the
        // child is cast and checked at the end of onCreate.
        int tabIndex = intent.getIntExtra(CowboyTransDocument.STOCK_TAB_ID, 0);
        String chatId = intent.getStringExtra(CowboyTransDocument.CHAT_INDEX_ID);
        String functionId = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.stock_product_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        AlphaChatFragment chatFragment = new AlphaChatFragment();
        // The ids are set before the fragment goes into the pager adapter, and a missing chat id
        // is passed on as null.
        chatFragment.setProductId(chatId, functionId);
        AlphaLivingFragment livingFragment = new AlphaLivingFragment();
        // These arguments are fixed for every launch and do not depend on the intent, apart from
        // functionId.
        livingFragment.setProductId("-9", "", functionId);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(chatFragment);
        fragments.add(livingFragment);
        vp_stock_product = findViewById(R.id.vp_stock_product);
        vp_stock_product.setAdapter(new AlphaProductPagerAdapter(getSupportFragmentManager(), fragments));

        rg_stock_product = findViewById(R.id.rg_stock_product);
        // The checked button's child index becomes the pager position, e.g. the second button
        // gives page 1.
        rg_stock_product.setOnCheckedChangeListener((group, checkedId) ->
                vp_stock_product.setCurrentItem(group.indexOfChild(group.findViewById(checkedId))));
        // A swipe checks the matching button, so the tab bar follows the pager.
        vp_stock_product.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rg_stock_product.getChildAt(position)).setChecked(true);
            }
        });
        ((RadioButton) rg_stock_product.getChildAt(tabIndex)).setChecked(true);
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
