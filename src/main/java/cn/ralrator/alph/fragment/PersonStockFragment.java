/*
 * Hosts two child screens in one container, market quotes and the watchlist, and switches between
 * them with a two-button RadioGroup whose first child is quotes and second is the watchlist. Each
 * switch, visibility callback and stop passes true to the shown child's refreshData and false to
 * the others, so only the visible list is asked to refresh. The static CowboySetting fields are
 * shared state: TAB_INDEX is set to 2 when this page becomes visible and gates refresh on resume,
 * and STOCK_INDEX records the shown child so analytics page-on and page-off events name the right
 * page. HANDLER_NO_EDIT and HANDLER_HAS_EDIT messages hide or show the edit icon.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.PersonStockEditActivity;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.activity.SearchActivity;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.JumpEnum;

import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

//个人股票
public class PersonStockFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Page name passed to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
     * the two calls pair up under the runtime class name.
     */
    private String TAG = getClass().getSimpleName();

    private View root;
    private ImageView editBtn;
    private OptionalFragment optionalFragment;
    private QuotesFragment quotesFragment;
    private RadioGroup rgTitle;
    /**
     * Set true by loadOnVisible and onInvisible and reset to false in onStop; onResume refreshes
     * only while it is false, so coming back from a stop reloads once, but a resume after
     * onInvisible does not.
     */
    private boolean isLoaded;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_person_sotck, container, false);
        // findView must run first: initFragment checks a RadioButton in rgTitle, and the
        // checked-change listener registered in findView is then already in place for that check.
        findView();
        initFragment();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // All three must hold: the shared tab index says tab 2 is current, the base class reports
        // this fragment visible, and no refresh has been recorded since the last stop.
        if (CowboySetting.TAB_INDEX == 2 && isFragmentVisible && !isLoaded) {
            setView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        isLoaded = false;
        if (optionalFragment != null) {
            optionalFragment.refreshData(false);
        }
        if (quotesFragment != null) {
            quotesFragment.refreshData(false);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (optionalFragment != null) {
            optionalFragment.refreshData(false);
        }
        if (quotesFragment != null) {
            quotesFragment.refreshData(false);
        }
        isLoaded = true;
    }

    @Override
    protected void loadOnVisible() {
        super.loadOnVisible();
        // onResume later compares this shared value against 2.
        CowboySetting.TAB_INDEX = 2;
        setView();
        isLoaded = true;
    }

    @Override
    protected void lazyOnceLoad() {
        super.lazyOnceLoad();
        CowboySetting.TAB_INDEX = 2;
        setView();
    }

    private void setView() {
        // Needs the group built with at least two children; the checked state of child 0 (quotes)
        // or child 1 (watchlist) picks which child gets refreshData(true), and a child not yet
        // added to the fragment manager is skipped.
        if (rgTitle != null && rgTitle.getChildCount() != 0) {
            //         获取到RadioButton 判断是否已选中 若已经被选中只需要刷新这部分UI
            boolean qot_isSwitch = ((RadioButton) rgTitle.getChildAt(0)).isChecked();
            boolean opt_isSwitch = ((RadioButton) rgTitle.getChildAt(1)).isChecked();
            //         如果要展示行情页面 则刷新行情页面的数据
            if (quotesFragment != null && qot_isSwitch && quotesFragment.isAdded()) {
                quotesFragment.refreshData(true);
            }
            //         如果要展示自选页面 则刷新自选页面的数据
            if (optionalFragment != null && opt_isSwitch && optionalFragment.isAdded()) {
                optionalFragment.refreshData(true);
            }
        }
    }

    private void findView() {
        Button btnInfo = root.findViewById(R.id.btn_header_more);
        btnInfo.setVisibility(View.VISIBLE);
        btnInfo.setOnClickListener(this);
        //搜索股票的入口
        ImageView search = root.findViewById(R.id.action_search_person_stock);
        search.setOnClickListener(this);
        //编辑股票的入口
        editBtn = root.findViewById(R.id.action_edit_person_stock);
        editBtn.setOnClickListener(this);
        // The layout must hold at least two RadioButton children; both share one text color state
        // list, while the left and right backgrounds differ.
        rgTitle = root.findViewById(R.id.rg_person_stock_title);
        ((RadioButton) rgTitle.getChildAt(0)).setText(mActivity.getString(R.string.person_quotes));//行情
        ((RadioButton) rgTitle.getChildAt(0)).setTextColor(mActivity.getResources().getColorStateList(R.color.btn_stock_text_select));
        rgTitle.getChildAt(0).setBackgroundResource(R.drawable.btn_stock_left_bg);
        ((RadioButton) rgTitle.getChildAt(1)).setText(mActivity.getString(R.string.person_stock));//自选股
        ((RadioButton) rgTitle.getChildAt(1)).setTextColor(mActivity.getResources().getColorStateList(R.color.btn_stock_text_select));
        rgTitle.getChildAt(1).setBackgroundResource(R.drawable.btn_stock_right_bg);
        rgTitle.setVisibility(View.VISIBLE);
        rgTitle.setOnCheckedChangeListener(this);
    }

    private void startActStockEdit(int stockPosition) {
        // An empty or null VALID_ID counts as not logged in and opens the login screen instead of
        // the editor; otherwise the position extra is passed through, and the edit icon passes -1.
        if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            Intent intent = new Intent(mActivity, PersonStockEditActivity.class);
            intent.putExtra("position", stockPosition);
            startActivity(intent);
        }
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        switch (msg.what) {
            // These arrive through the handler, so the icon changes when the message is delivered
            // rather than during the tab switch that sent it.
            case CowboyHandlerKey.HANDLER_NO_EDIT:
                editBtn.setVisibility(View.GONE);
                break;
            case CowboyHandlerKey.HANDLER_HAS_EDIT:
                editBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_more:
            	//资讯
                JumpEnum.INSTANCE.goWebViewAct("https://act.example/2020/06/promo/", "", ",", "");
                break;
            case R.id.action_search_person_stock:
                clickLayoutAddStock();
                break;
            case R.id.action_edit_person_stock:
                startActStockEdit(-1);
                break;
            default:
                break;
        }
    }

    private void clickLayoutAddStock() {
        // The search click is counted before the search screen opens.
        MobclickAgent.onEvent(mActivity, ClickEnum.quote_page_search.getId());
        startActivity(new Intent(mActivity, SearchActivity.class));
    }

    private void initFragment() {
        // Children are looked up by their class simple names, the same tags used when adding them,
        // so instances the child fragment manager still holds are reused rather than added again.
        optionalFragment = (OptionalFragment) getChildFragmentManager().findFragmentByTag(OptionalFragment.class.getSimpleName());
        quotesFragment = (QuotesFragment) getChildFragmentManager().findFragmentByTag(QuotesFragment.class.getSimpleName());
        // If either lookup fails, both are created new and added with quotes hidden and the
        // watchlist shown, matching the default selection made below.
        if (optionalFragment == null || quotesFragment == null) {
            optionalFragment = new OptionalFragment();
            quotesFragment = new QuotesFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.flContainerPersonStock, quotesFragment, QuotesFragment.class.getSimpleName())
                    .add(R.id.flContainerPersonStock, optionalFragment, OptionalFragment.class.getSimpleName())
                    .hide(quotesFragment).show(optionalFragment).commit();
        }
        // Checking child 1 selects the watchlist button, which reaches onCheckedChanged if its
        // state changes, and STOCK_INDEX 1 records the watchlist as the shown child.
        optionalFragment.setHandler(handler);
        ((RadioButton) rgTitle.getChildAt(1)).setChecked(true);
        CowboySetting.STOCK_INDEX = 1;
    }
    
    private void switchQuoteSelectFragment(boolean isQuotes) {//选择展示行情 或 自选
        // Hide and show keep both children attached, so switching never recreates either one.
        if (isQuotes) {
            getChildFragmentManager().beginTransaction().hide(optionalFragment).show(quotesFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().hide(quotesFragment).show(optionalFragment).commit();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_stock_living_ways:
                // pageOff runs before STOCK_INDEX changes and pageOn after it, so the off event
                // names the page being left; e.g. leaving the watchlist logs MY_STOCKS_PAGE off,
                // sets 0, then logs HANG_QING on.
                pageOff();
                CowboySetting.STOCK_INDEX = 0;
                pageOn();
                switchQuoteSelectFragment(true);
                //个股行情
                handler.sendEmptyMessage(CowboyHandlerKey.HANDLER_NO_EDIT);
                if (optionalFragment != null) {
                    optionalFragment.refreshData(false);
                }
                if (quotesFragment != null) {
                    quotesFragment.refreshData(true);
                }
                break;
            case R.id.rb_stock_living_discuss:
                // The edit icon is shown for the watchlist only when VALID_ID is non-empty;
                // otherwise its visibility stays as it was.
                if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    handler.sendEmptyMessage(CowboyHandlerKey.HANDLER_HAS_EDIT);
                }
                pageOff();
                CowboySetting.STOCK_INDEX = 1;
                pageOn();
                switchQuoteSelectFragment(false);//选择展示 自选
                if (quotesFragment != null) {
                    quotesFragment.refreshData(false);
                }
                if (optionalFragment != null) {
                    optionalFragment.refreshData(true);
                }
                break;
            default:
                break;
        }
    }
    
    private void pageOn() {
        // A STOCK_INDEX other than 0 or 1 logs nothing; pageOff uses the same mapping.
        if (CowboySetting.STOCK_INDEX == 0) {
            CowboyAgent.pageOn(mContext, "HANG_QING", "", "", "1");
        } else if (CowboySetting.STOCK_INDEX == 1){
            CowboyAgent.pageOn(mContext, "MY_STOCKS_PAGE", "", "", "1");
        }
    }
    private void pageOff() {
        if (CowboySetting.STOCK_INDEX == 0) {
            CowboyAgent.pageOff(mContext, "HANG_QING", "", "", "1");
        } else if (CowboySetting.STOCK_INDEX == 1){
            CowboyAgent.pageOff(mContext, "MY_STOCKS_PAGE", "", "", "1");
        }
    }
    
}
