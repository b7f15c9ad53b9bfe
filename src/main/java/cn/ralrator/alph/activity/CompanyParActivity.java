/*
 * Shows a stock's shareholder detail screen. It has a top-ten shareholders list, a top-ten
 * tradable shareholders list and a column chart of holder counts by period. onCreate reads the
 * stock code and name from the launching intent, binds the views and starts CompanyParcAyncTask
 * with no report type and empty year and quarter. The result comes back through the handler to
 * doMessage, which passes a successful SHolderResponse to setInfoData; that first response lays
 * out every section and builds the period tabs through setTab, which preselects the first tab of
 * each group via setCheck. A later tab click clears isFirst, so setCheck parses the tab label into
 * year and quarter and requests one list again, and setInfoData then refreshes only that list.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.ListAdapter;
import cn.ralrator.alph.asynctask.CompanyParcAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.ListViewForScrollView;
import cn.ralrator.alph.customview.stockview.ColumnEntity;
import cn.ralrator.alph.customview.stockview.ColumnView;
import cn.ralrator.alph.model.ShNumModel;
import cn.ralrator.alph.model.TopModel;
import cn.ralrator.alph.response.SHolderResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * F10 股东与高管-股权研究-前十大股东、前十大流动股东
 */
public class CompanyParActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays true until the first tab click. While it is true, setCheck only marks a tab selected
     * without requesting data, and setInfoData takes its full first-load branch (together with an
     * empty infoTypeCode).
     */
    private boolean isFirst = true;
	private String stockCode;//code
	private String stockName;//股票名称
	/**
	 * Null until setCheck assigns it on a click: "2" for the upper-case N10 group (ctop10) and "1"
	 * for the lower-case n10 group (top10). It is sent with every request and read by setInfoData
	 * to choose which list a response refreshes.
	 */
	private String infoTypeCode;

    private ImageView iv_loading_result;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
	private TextView titleView;//头标题
	private ImageView backView;//返回
	
	/**
	 * Four period tabs per group whose text comes from the response: the upper-case N10 tabs take
	 * shParamListC, the lower-case n10 tabs take shParamList.
	 */
	private TextView tv_company_N10_report01;
	private TextView tv_company_N10_report02;
	private TextView tv_company_N10_report03;
	private TextView tv_company_N10_report04;
	private TextView tv_company_n10_report01;
	private TextView tv_company_n10_report02;
	private TextView tv_company_n10_report03;
	private TextView tv_company_n10_report04;
	/**
	 * Separators between tabs; setTab shows only those lying between filled tabs, e.g. three tabs
	 * show view01 and view02 and hide view03.
	 */
	private View N10_view01;
	private View N10_view02;
	private View N10_view03;
	private View n10_view01;
	private View n10_view02;
	private View n10_view03;
	/**
	 * Hold only the tabs setTab filled, so setCheck loops over used tabs only; both stay null
	 * until setTab runs with one to four labels.
	 */
	private TextView[] textViews;//前十大股东
	private TextView[] textViewArray;//前十大流通股东
	private LinearLayout ll_company_N10;
	private LinearLayout ll_company_n10;
	private LinearLayout ll_company_parNum;
	
	/**
	 * In each group the tab row, line, unit header and list are shown or hidden together by
	 * setInfoData, and the group's no-data text always takes the opposite state.
	 */
	private LinearLayout ll_cHolder_tab;//切换式
	private View ll_cHolder_line;//分割线
	private LinearLayout ll_cHolder_type;//单位标题
	private TextView tv_cholder_nodata;//没有数据提示
	
	private LinearLayout ll_holder_tab;//前十大流动股东切换
	private View ll_holder_line;//分割线
	private LinearLayout ll_holder_type;//前十大流动单位标题
	private TextView tv_holder_nodata;//流动前十大股东：没有数据提示

    private ScrollView scrollView;

	//声明listview
	private ListViewForScrollView recyclerView_N10,recyclerView_n10;
	//声明适配器
	private ListAdapter listAdapter,myAdapter;

	//股东数量
	private ColumnView columnView;
	/**
	 * Legend and unit labels above the holder-count chart; the unit text is filled only once chart
	 * data arrives.
	 */
	private TextView column_left_title;
	private TextView column_right_title;
	private TextView column_Type_title;
	private TextView column_unit_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_partner);
		//获取传递过来的值
		Intent intent = getIntent();
		this.stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        // initToolbar builds the title from stockCodeShow, so this copy must be made before that
        // call.
        this.stockCodeShow = stockCode;
		this.stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);

		//初始化头部信息
		initToolbar();
		//初始化控件
        initView();

		 // infoTypeCode is still null here, so the first response takes the full-layout branch of
		 // setInfoData. Empty strings rather than null are passed because getInfoData trims the
		 // quarter.
		 getInfoData(this.infoTypeCode,"","");//股东与高管-Type(1-流动，2-总、动态)-时间（年度）-季度

	}

    /**
     * 头部信息
     */
	private void initToolbar(){
		titleView = findViewById(R.id.tv_title);
		// Title reads as name(code) followed by the detail suffix string.
		titleView.setText(stockName+"("+this.stockCodeShow+")-"+ getString(R.string.f10_company_partner_detail));

		backView =   findViewById(R.id.btn_back);
		// Going through onBackPressed keeps the explicit finish in finishActivity on the
		// back-arrow path too.
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

	}
	
	//初始化控件
	private void initView(){
		// Every tab routes to this activity's onClick, which maps the view id to a group key and
		// an index for setCheck.
		tv_company_N10_report01 = findViewById(R.id.tv_company_N10_report01);
		tv_company_N10_report01.setOnClickListener(this);
		tv_company_N10_report02 = findViewById(R.id.tv_company_N10_report02);
		tv_company_N10_report02.setOnClickListener(this);
		tv_company_N10_report03 = findViewById(R.id.tv_company_N10_report03);
		tv_company_N10_report03.setOnClickListener(this);
		tv_company_N10_report04 = findViewById(R.id.tv_company_N10_report04);
		tv_company_N10_report04.setOnClickListener(this);
		tv_company_n10_report01 = findViewById(R.id.tv_company_n10_report01);
		tv_company_n10_report01.setOnClickListener(this);
		tv_company_n10_report02 = findViewById(R.id.tv_company_n10_report02);
		tv_company_n10_report02.setOnClickListener(this);
		tv_company_n10_report03 = findViewById(R.id.tv_company_n10_report03);
		tv_company_n10_report03.setOnClickListener(this);
		tv_company_n10_report04 = findViewById(R.id.tv_company_n10_report04);
		tv_company_n10_report04.setOnClickListener(this);
		ll_company_N10 = findViewById(R.id.ll_company_N10);
		ll_company_n10 = findViewById(R.id.ll_company_n10);
		ll_company_parNum = findViewById(R.id.ll_company_parNum);

        //提示信息
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);

		N10_view01 = findViewById(R.id.N10_view01);
		N10_view02 = findViewById(R.id.N10_view02);
		N10_view03 = findViewById(R.id.N10_view03);

		n10_view01 = findViewById(R.id.n10_view01);
		n10_view02 = findViewById(R.id.n10_view02);
		n10_view03 = findViewById(R.id.n10_view03);


		
		ll_cHolder_tab = findViewById(R.id.ll_cHolder_tab);
		ll_cHolder_line = findViewById(R.id.ll_cHolder_line);
		ll_cHolder_type = findViewById(R.id.ll_cHolder_type);
		tv_cholder_nodata = findViewById(R.id.tv_cholder_nodata);
		
		ll_holder_tab = findViewById(R.id.ll_holder_tab);
		ll_holder_line = findViewById(R.id.ll_holder_line);
		ll_holder_type = findViewById(R.id.ll_holder_type);
		tv_holder_nodata = findViewById(R.id.tv_holder_nodata);

        scrollView  = findViewById(R.id.scrollView);
        // Starts the page scrolled to the top.
        scrollView.smoothScrollTo(0,0);
        /**
         * 前十大股东
         */
		recyclerView_N10 = findViewById(R.id.recyclerView_N10);
        recyclerView_n10 = findViewById(R.id.recyclerView_n10);

		//初始化listview的适配器
		listAdapter = new ListAdapter(this);
		recyclerView_N10.setAdapter(listAdapter);
		myAdapter = new ListAdapter(this);
		recyclerView_n10.setAdapter(myAdapter);

        /**
		 * 股东数量标题
		 */
		column_left_title = findViewById(R.id.column_left_title);
		column_right_title =findViewById(R.id.column_right_title);
		column_Type_title = findViewById(R.id.column_Type_title);
		column_unit_title = findViewById(R.id.column_unit_title);
		columnView = findViewById(R.id.column_view);

		// Each legend entry pairs a string resource with a left-hand drawable marking its series.
		column_left_title.setText(R.string.value_title);
		column_left_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_colum_background,0,0,0);
		column_right_title.setText(R.string.year_up_year_rate);
		column_right_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.person_line_icon,0,0,0);
		column_Type_title.setText(R.string.f10_company_partner_num);

	}


	//获取数据信息
	private void getInfoData(String infoTypeCode,String year,String qtr) {
        //显示加载数据
        showProgressDialog();

		// The task gets the activity's handler and reports back through doMessage. qtr must be
		// non-null because trim is called on it directly.
		CompanyParcAyncTask task = new CompanyParcAyncTask();
		task.setStockCode(stockCode);
		task.setInfoTypeCode(infoTypeCode);
		task.setYear(year);
		task.setQtr(qtr.trim());
		task.setHandler(handler);
        task.execute();
	}
    
    /*
    * 处理消息
    */
    @Override
    protected void doMessage(Message msg) {
        // The loading dialog is dismissed for every incoming message before its contents are
        // checked.
        super.doMessage(msg);
        //关闭数据加载等待框
        dismissDialog();
        //获取消息
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        //没有请求到数据
        if(status == null){
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        
        // Only the shareholder key is handled. A null response is dropped without feedback, and a
        // non-success status only shows statusInfo as a toast.
        if(msg.what == CowboyHandlerKey.F10_COMPANY_PAR_HANDLER_KEY){
			SHolderResponse response = bundle.getParcelable("response");

            //获取响应信息
            if(response != null){
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
					setInfoData(response);

                }else{
                    showToast(statusInfo);
                }
            }
        }
        
    }

    /**
     * 设置股东数据
     *
     */
    private void setInfoData(SHolderResponse response){

		// Tab labels for each group, holder counts per period and the two top-ten lists; any of
		// them may be null.
		List<String> shParamList = response.getShParamList();
		List<String> shParamListC = response.getShParamListC();
		List<ShNumModel> shNum = response.getShNum();
		List<TopModel> ctop10 = response.getCtop10();
		List<TopModel> top10 = response.getTop10();

		// TextUtils.isEmpty is true for null as well as "", so the initial null infoTypeCode
		// reaches this branch as long as no tab has been clicked.
		if (TextUtils.isEmpty(infoTypeCode)&&(isFirst)) {
			// The no-data panel appears only when all five lists are null; empty but non-null
			// lists still hide it.
			if (shParamList == null && shParamListC == null && shNum == null && ctop10 == null && top10 == null) {
				ll_loading_result.setVisibility(View.VISIBLE);
				iv_loading_result.setImageResource(R.mipmap.no_data);
				tv_loading_result.setText(getString(R.string.noData));
			} else {
				ll_loading_result.setVisibility(View.GONE);
			}
			//显示流动股东
			ll_company_n10.setVisibility(View.VISIBLE);
			
			// A group needs both its tab labels and its rows; missing either hides its tabs, line,
			// unit header and list and shows its no-data text.
			if (shParamList == null || shParamList.size() == 0 || top10 == null || top10.size() == 0) {
				tv_holder_nodata.setVisibility(View.VISIBLE);
				ll_holder_line.setVisibility(View.GONE);
				ll_holder_tab.setVisibility(View.GONE);
				ll_holder_type.setVisibility(View.GONE);
				recyclerView_n10.setVisibility(View.GONE);
			} else {
				tv_holder_nodata.setVisibility(View.GONE);
				ll_holder_line.setVisibility(View.VISIBLE);
				ll_holder_tab.setVisibility(View.VISIBLE);
				ll_holder_type.setVisibility(View.VISIBLE);
				recyclerView_n10.setVisibility(View.VISIBLE);
			}
			//设置流动股东Tab
			if (shParamList != null && shParamList.size() != 0) {
				// Passing null for the other list makes setTab fill only this group.
				setTab(shParamList, null);
			}
			//显示前十大股东
			ll_company_N10.setVisibility(View.VISIBLE);
			
			if (shParamListC == null || shParamListC.size() == 0 || ctop10 == null || ctop10.size() == 0) {
				tv_cholder_nodata.setVisibility(View.VISIBLE);
				ll_cHolder_line.setVisibility(View.GONE);
				ll_cHolder_tab.setVisibility(View.GONE);
				ll_cHolder_type.setVisibility(View.GONE);
				recyclerView_N10.setVisibility(View.GONE);
			} else {
				tv_cholder_nodata.setVisibility(View.GONE);
				ll_cHolder_line.setVisibility(View.VISIBLE);
				ll_cHolder_tab.setVisibility(View.VISIBLE);
				ll_cHolder_type.setVisibility(View.VISIBLE);
				recyclerView_N10.setVisibility(View.VISIBLE);
			}
			//设置前十大股东Tab
			if (shParamListC != null && shParamListC.size() != 0) {
				setTab(null, shParamListC);
			}
			//设置股东数量
			if(shNum == null || shNum.size() == 0){
				// Without holder counts the whole chart block is hidden and its unit label is left
				// unset.
				ll_company_parNum.setVisibility(View.GONE);
			}else{
				ll_company_parNum.setVisibility(View.VISIBLE);
				ArrayList<ColumnEntity> listData = new ArrayList<>();
				// Runs backwards so the last shNum entry becomes the first column; e.g. entries A,
				// B, C give columns C, B, A.
				for (int i = shNum.size()-1; i >= 0; i--) {
					ColumnEntity columnEntity = new ColumnEntity();
					columnEntity.setByData(shNum.get(i).getShnum());
					columnEntity.setByRate(shNum.get(i).getShnumMOM());

					columnEntity.setYear(shNum.get(i).getYear());
					columnEntity.setQtr(shNum.get(i).getQtr());

					listData.add(columnEntity);
				}
				columnView.setColumnEntity(listData);
				columnView.setColumnType(2);
				// The unit is read from columnView only after both setColumnEntity and
				// setColumnType have been called.
				column_unit_title.setText("单位："+columnView.getUnit());

            }
			//前十大股东
            if(ctop10 != null && ctop10.size() != 0){
                listAdapter.setList(ctop10);
            }
            //前十大流通股东
            if(top10 != null && top10.size() != 0){
                myAdapter.setList(top10);
            }

		} else {
			// Refresh after a tab click: "1" updates only the n10 list from top10 and "2" only the
			// N10 list from ctop10, hiding that whole group when the chosen period returned no
			// rows. Tabs and the holder-count chart keep their first layout.
			if (infoTypeCode.equals("1")) {
				if (top10 != null && top10.size() != 0) {
					myAdapter.setList(top10);
					ll_company_n10.setVisibility(View.VISIBLE);
				} else {
					ll_company_n10.setVisibility(View.GONE);
				}
			}
			if (infoTypeCode.equals("2")) {
				if (ctop10 != null && ctop10.size() != 0) {
					ll_company_N10.setVisibility(View.VISIBLE);
					listAdapter.setList(ctop10);
				} else {
					ll_company_N10.setVisibility(View.GONE);
				}
			}
		}

    }   


    /**
     * 设置TAB
     *
     * @param shParamList
     * @param shParamListC
     */
    private void setTab(List<String> shParamList, List<String> shParamListC) {
        // Only one to four labels are handled; with five or more, no tab text is set,
        // textViewArray keeps its earlier value and no tab is preselected.
        if (shParamList != null && shParamList.size() != 0) {
            int size = shParamList.size();
            if (size < 5) {
                switch (size) {
                    case 1:
                        tv_company_n10_report01.setText(shParamList.get(0));
                        // A single tab offers no other period, so it is made unclickable.
                        tv_company_n10_report01.setClickable(false);
                        n10_view01.setVisibility(View.INVISIBLE);
                        n10_view02.setVisibility(View.INVISIBLE);
                        n10_view03.setVisibility(View.INVISIBLE);
                        textViewArray = new TextView[]{tv_company_n10_report01};
                        break;
                    case 2:
                        tv_company_n10_report01.setText(shParamList.get(0));
                        tv_company_n10_report02.setText(shParamList.get(1));
                        n10_view01.setVisibility(View.VISIBLE);
                        n10_view02.setVisibility(View.INVISIBLE);
                        n10_view03.setVisibility(View.INVISIBLE);
                        textViewArray = new TextView[]{tv_company_n10_report01, tv_company_n10_report02};
                        break;
                    case 3:
                        tv_company_n10_report01.setText(shParamList.get(0));
                        tv_company_n10_report02.setText(shParamList.get(1));
                        tv_company_n10_report03.setText(shParamList.get(2));
                        n10_view01.setVisibility(View.VISIBLE);
                        n10_view02.setVisibility(View.VISIBLE);
                        n10_view03.setVisibility(View.INVISIBLE);
                        textViewArray = new TextView[]{tv_company_n10_report01, tv_company_n10_report02, tv_company_n10_report03};
                        break;
                    case 4:
                        tv_company_n10_report01.setText(shParamList.get(0));
                        tv_company_n10_report02.setText(shParamList.get(1));
                        tv_company_n10_report03.setText(shParamList.get(2));
                        tv_company_n10_report04.setText(shParamList.get(3));
                        n10_view01.setVisibility(View.VISIBLE);
                        n10_view02.setVisibility(View.VISIBLE);
                        n10_view03.setVisibility(View.VISIBLE);
                        textViewArray = new TextView[]{tv_company_n10_report01, tv_company_n10_report02, tv_company_n10_report03, tv_company_n10_report04};
                        break;
                }
                // Selects the group's first tab; isFirst is still true during the first layout, so
                // this sends no extra request.
                setCheck(1, 0);
            }
        }
        // Same layout as above, applied to the N10 tabs, separators and textViews.
        if (shParamListC != null && shParamListC.size() != 0) {
            int size = shParamListC.size();
            if (size < 5) {
                switch (size) {
                    case 1:
                        // Only the first tab becomes unclickable; the other tabs keep whatever
                        // text and clickability the layout gave them.
                        tv_company_N10_report01.setText(shParamListC.get(0));
                        tv_company_N10_report01.setClickable(false);
                        N10_view01.setVisibility(View.INVISIBLE);
                        N10_view02.setVisibility(View.INVISIBLE);
                        N10_view03.setVisibility(View.INVISIBLE);
                        textViews = new TextView[]{tv_company_N10_report01};
                        break;
                    case 2:
                        tv_company_N10_report01.setText(shParamListC.get(0));
                        tv_company_N10_report02.setText(shParamListC.get(1));
                        N10_view01.setVisibility(View.VISIBLE);
                        N10_view02.setVisibility(View.INVISIBLE);
                        N10_view03.setVisibility(View.INVISIBLE);
                        textViews = new TextView[]{tv_company_N10_report01, tv_company_N10_report02};
                        break;
                    case 3:
                        tv_company_N10_report01.setText(shParamListC.get(0));
                        tv_company_N10_report02.setText(shParamListC.get(1));
                        tv_company_N10_report03.setText(shParamListC.get(2));
                        N10_view01.setVisibility(View.VISIBLE);
                        N10_view02.setVisibility(View.VISIBLE);
                        N10_view03.setVisibility(View.INVISIBLE);
                        textViews = new TextView[]{tv_company_N10_report01, tv_company_N10_report02, tv_company_N10_report03};
                        break;
                    case 4:
                        tv_company_N10_report01.setText(shParamListC.get(0));
                        tv_company_N10_report02.setText(shParamListC.get(1));
                        tv_company_N10_report03.setText(shParamListC.get(2));
                        tv_company_N10_report04.setText(shParamListC.get(3));
                        N10_view01.setVisibility(View.VISIBLE);
                        N10_view02.setVisibility(View.VISIBLE);
                        N10_view03.setVisibility(View.VISIBLE);
                        textViews = new TextView[]{tv_company_N10_report01, tv_company_N10_report02, tv_company_N10_report03, tv_company_N10_report04};
                        break;
                }
                // Selects the first N10 tab without a request, for the same reason as the n10
                // group.
                setCheck(0, 0);
            }
        }
    }

    /**
     * Umeng analytics session tracking; the onResume and onPause calls must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume( this );
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause( this );
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finishActivity closes the screen explicitly.
        super.onBackPressed();
        finishActivity();
    }

    /**
     * 结束页面
     */
    private void finishActivity(){
        this.finish();
    }

    /**
     * Display form of the stock code used in the title; the initializer runs before onCreate,
     * which overwrites it with stockCode.
     */
    private String stockCodeShow = "";
    /**
     * 视图点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Cleared before dispatching so the setCheck call below issues a request. Once false it
        // never returns to true, so every later response takes the refresh branch of setInfoData.
        isFirst = false;
        // Upper-case N10 ids map to key 0 and lower-case n10 ids to key 1, with the id's number
        // minus one as index. An index beyond the filled tabs matches no position, so all tabs get
        // deselected and no request is made.
        switch (v.getId()) {
            case R.id.tv_company_N10_report01:
                setCheck(0, 0);
                break;
            case R.id.tv_company_N10_report02:
                setCheck(0, 1);
                break;
            case R.id.tv_company_N10_report03:
                setCheck(0, 2);
                break;
            case R.id.tv_company_N10_report04:
                setCheck(0, 3);
                break;
            case R.id.tv_company_n10_report01:
                setCheck(1, 0);
                break;
            case R.id.tv_company_n10_report02:
                setCheck(1, 1);
                break;
            case R.id.tv_company_n10_report03:
                setCheck(1, 2);
                break;
            case R.id.tv_company_n10_report04:
                setCheck(1, 3);
                break;
        }

    }

    /**
     * Key 0 works on textViews and sends type "2"; key 1 works on textViewArray and sends type
     * "1". In both cases only index j ends up selected.
     */
    private void setCheck(int key, int j) {
        if (key == 0) {
            for (int i = 0; i < textViews.length; i++) {
                if (j == i) {
                    textViews[j].setSelected(true);
                    if (!isFirst) {
                        // The tab label is parsed into year and quarter. A null result leaves the
                        // new selection in place but sends no request, and a non-null result must
                        // have at least two parts because both are read.
                        String[] stringArrays = getStringArrays((String) textViews[j].getText());
                        // Set before the request so setInfoData can tell which list the response
                        // belongs to.
                        infoTypeCode = "2";
                        if (stringArrays != null && stringArrays.length != 0) {
                            getInfoData(infoTypeCode,stringArrays[0], stringArrays[1]);
                        }
                    }
                } else {
                    textViews[i].setSelected(false);
                }
            }

        }
        if (key == 1) {
            for (int i = 0; i < textViewArray.length; i++) {
                if (j == i) {
                    textViewArray[j].setSelected(true);
                    if (!isFirst) {
                        // Same parsing as above, for the n10 tabs.
                        String[] stringArrays = getStringArrays((String) textViewArray[j].getText());
                        // "1" tells setInfoData to refresh the n10 list from top10.
                        infoTypeCode = "1";
                        if (stringArrays != null && stringArrays.length != 0) {
                            getInfoData(infoTypeCode,stringArrays[0], stringArrays[1]);
                        }
                    }
                } else {
                    textViewArray[i].setSelected(false);

                }
            }
        }
    }

    /**
     * 在请求之前处理好数据
     *
     * @param split
     * @return
     */
    private String[] getStringArrays(String split) {
        // The fifth character (index 4) picks the format, so labels are expected to start with a
        // four-character year. A label shorter than five characters makes substring throw
        // StringIndexOutOfBoundsException.
        String s = split.substring(4, 5);
        Log.e("","s="+s);
        String[] strings;
        if (" ".equals(s)) {
            // Space format: e.g. "2019 4" splits into {"2019", "4"}, and any further space would
            // add more parts.
            strings = split.split(" ");
        }else if("-".equals(s)){
            // Hyphen format: e.g. "2019-4" gives {"2019", "4"}; everything after the hyphen
            // becomes the quarter, and getInfoData later trims it.
            strings = new String[]{split.substring(0, 4),split.substring(5)};
        }else {
            // Any other character at index 4 yields null, which setCheck treats as no request.
            strings =null;
        }
        return strings;
    }

}
