/*
 * Hosts HotmoneyRankFragment and IndividualStocksFragment in a ViewPager and uses a RadioGroup as
 * the tab bar. Checking a radio button moves the pager to that button's child index, and selecting
 * a page checks the button at the same index. Because of this, the order of the buttons in the
 * layout must match the order of the fragment list. The first button is checked at start, which
 * opens page 0, and resume and pause are reported to the analytics agent.
 */
package cn.ralrator.alph.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.AlphaProductPagerAdapter;
import cn.ralrator.alph.fragment.HotmoneyRankFragment;
import cn.ralrator.alph.fragment.IndividualStocksFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 龙虎榜：游资排行与个股两页，单选按钮与翻页保持同步
 */
public class LongListActivity extends BaseActivity {

    private ViewPager vp_long_list;
    private RadioGroup rg_long_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.long_list_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The order of this list sets the page indices: 0 is HotmoneyRank and 1 is
        // IndividualStocks.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HotmoneyRankFragment());
        fragments.add(new IndividualStocksFragment());
        vp_long_list = findViewById(R.id.vp_long_list);
        vp_long_list.setAdapter(new AlphaProductPagerAdapter(getSupportFragmentManager(), fragments));

        rg_long_list = findViewById(R.id.rg_long_list);
        // indexOfChild turns the checked id into a page position, e.g. the second button gives
        // page 1. This assumes the group's children are only the buttons.
        rg_long_list.setOnCheckedChangeListener((group, checkedId) ->
                vp_long_list.setCurrentItem(group.indexOfChild(group.findViewById(checkedId))));
        // A swipe checks the matching button. getChildAt(position) is cast to RadioButton, so each
        // child up to the page count must be a RadioButton.
        vp_long_list.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rg_long_list.getChildAt(position)).setChecked(true);
            }
        });
        ((RadioButton) rg_long_list.getChildAt(0)).setChecked(true);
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
