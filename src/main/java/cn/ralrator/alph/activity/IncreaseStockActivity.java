/*
 * Hosts two tabbed pages, IncreaseFragment and IncreaseBreakFragment, switched either by a radio
 * group in the title bar or by swiping a ViewPager. findView sets up the toolbar, labels the radio
 * buttons from titles and records their ids, then builds the pager with one fragment per title.
 * onPageSelected and onCheckedChanged keep the radio group and pager in step by index, and the
 * toolbar's right icon opens a fixed web page.
 */
package cn.ralrator.alph.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.AlphaProductPagerAdapter;
import cn.ralrator.alph.fragment.IncreaseBreakFragment;
import cn.ralrator.alph.fragment.IncreaseFragment;
import cn.ralrator.alph.utils.ActivityUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IncreaseStockActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {
	private String TAG = this.getClass().getSimpleName();

	/**
	 * Labels for the radio buttons, in the same order as the pager fragments; child i gets
	 * titles[i], so the group must not have more children than entries here.
	 */
	private String[] titles = new String[]{"定增计划", "定增破发"};

	private Toolbar toolbar;
	/**
	 * The pager field belongs to this activity instance and lives only as long as it.
	 */
	private ViewPager viewPager;
	private RadioGroup rgTitle;
	/**
	 * Filled in initRadioButtonIds; position i holds the id of radio child i, which
	 * onCheckedChanged maps back to page i.
	 */
	private int[] radioButtonsId;

	private AlphaProductPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_alpha_product);

		findView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void findView() {
		toolbar = findViewById(R.id.toolbar);
		initToolbar(toolbar);

		findViewById(R.id.ll_empty_title).setVisibility(View.GONE);

		rgTitle = findViewById(R.id.rg_title_alpha_product);
		rgTitle.setOnCheckedChangeListener(this);
		initRadioButtonIds(rgTitle);

		ImageView toolbar_right_iv = findViewById(R.id.tv_stock_play);
		toolbar_right_iv.setVisibility(View.VISIBLE);
		toolbar_right_iv.setImageResource(R.mipmap.icon_new_stock);
		toolbar_right_iv.setOnClickListener(this);

		viewPager = findViewById(R.id.vp);
		viewPager.addOnPageChangeListener(this);
		initViewPager(viewPager);

	}

	private void initToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.increase_title);
		toolbar.setNavigationIcon(R.drawable.back_dark_selector);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initRadioButtonIds(RadioGroup rg) {
		int childCount = rg.getChildCount();
		radioButtonsId = new int[childCount];
		for (int i = 0; i < childCount; i++) {
			((RadioButton) rg.getChildAt(i)).setText(titles[i]);
			radioButtonsId[i] = rg.getChildAt(i).getId();
		}
	}

	private void initViewPager(ViewPager vp) {

		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		// Index 0 gets IncreaseFragment and index 1 gets IncreaseBreakFragment, matching the order
		// of titles and of the radio buttons.
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				fragmentList.add(new IncreaseFragment());
			} else if(i == 1){
				fragmentList.add(new IncreaseBreakFragment());
			}
		}
		pagerAdapter = new AlphaProductPagerAdapter(getSupportFragmentManager(), fragmentList);
		vp.setAdapter(pagerAdapter);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Swiping checks the button at the same index, which fires onCheckedChanged; that handler
		// then asks the pager for the page already shown.
		RadioButton rb = (RadioButton) rgTitle.getChildAt(position);
		rb.setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		// Maps the checked id to its page index; an id not in the array leaves the page unchanged.
		for (int i = 0; i < radioButtonsId.length; i++) {
			if (checkedId == radioButtonsId[i]) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Only the toolbar's right icon uses this listener, so any click opens the fixed page
		// through ActivityUtils, passing empty strings for the other three arguments.
		ActivityUtils.skipActivity(this, "https://promo.example/app/hui/2017/HU-1110/dingZengXuanGuShuoMing.html","","","");
	}
}
