/*
 * Shows three tabs of new-share listings, each a NewStockFragment built from a type code and a
 * string array, in a ViewPager whose pages are mirrored by a RadioGroup. Checking a radio button
 * moves the pager, and swiping the pager checks the matching button, using the child index in both
 * directions. The toolbar menu opens a search screen or a help web page.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.MyFragmentAdapter;
import cn.ralrator.alph.fragment.NewStockFragment;
import cn.ralrator.alph.activity.SearchActivity;
import cn.ralrator.alph.statistics.CowboyAgent;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新股--申购详情
 */
public class NewStockActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private ViewPager stock_viewpager;
    private List<Fragment> list = new ArrayList<>();
    private RadioGroup stock_rg;
    /**
     * Radio button ids in child order; position j here is pager page j, so the group's children
     * must be ordered like the fragments in list.
     */
    private int[] radioButtonsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_stock);
        initView();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.nav_toolbar);
        toolbar.setTitle(R.string.new_stock_center);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector); // "<"箭头
        toolbar.setNavigationOnClickListener(view -> onBackPressed()); //Toolbar 的 “<”返回键

        toolbar.inflateMenu(R.menu.new_stock);
        toolbar.setOnMenuItemClickListener(this);

        stock_rg = findViewById(R.id.stock_rg);
        stock_rg.setOnCheckedChangeListener(this);
        int count = stock_rg.getChildCount();
        radioButtonsId = new int[count];
        for (int i = 0; i < count; i++) {
            radioButtonsId[i] = stock_rg.getChildAt(i).getId();
        }

        String[] newStockPurchase = getResources().getStringArray(R.array.new_stock_purchase);
        String[] signedIn = getResources().getStringArray(R.array.signed_in);
        String[] waitForListing = getResources().getStringArray(R.array.wait_for_listing);

        // Codes "1", "2" and "3" with their string arrays set what each tab loads; the order of
        // adds is the page order.
        list.add(NewStockFragment.getInstance("1", newStockPurchase));
        list.add(NewStockFragment.getInstance("2", signedIn));
        list.add(NewStockFragment.getInstance("3", waitForListing));

        stock_viewpager = findViewById(R.id.stock_viewpager);
        stock_viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), list));
        stock_viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Checking child i fires onCheckedChanged, which asks the pager for the page that is already
     * current. The child at index i must be a RadioButton for the cast.
     */
    @Override
    public void onPageSelected(int i) {
        ((RadioButton) stock_rg.getChildAt(i)).setChecked(true);
    }

    /**
     * Both handled items start an activity; the method returns false either way, and an unknown id
     * starts nothing.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent();
        switch (item.getItemId()) {
            case R.id.new_stock_search:
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.new_stock_ask:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", "https://act.example/app/hui/MT-40/changJianWenTi.html");
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
        }

        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Scans for the checked id; an id not in radioButtonsId leaves the page unchanged.
        // Example: checking the third child matches j = 2 and shows the third fragment.
        for (int j = 0; j < radioButtonsId.length; j++) {
            if (i == radioButtonsId[j]) {
                stock_viewpager.setCurrentItem(j);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page is tagged IPO for both pageOn and pageOff with matching arguments.
        CowboyAgent.pageOn(this, "IPO", "", "", "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, "IPO", "", "", "1");
    }

}
