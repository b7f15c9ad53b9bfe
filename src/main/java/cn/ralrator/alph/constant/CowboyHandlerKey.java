/*
 * Collects integer keys, one per request, screen event or result type, roughly grouped by feature:
 * login and registration, stock pools and quotations, K-line charts, F10 company data, chat and
 * views, the home page, the user account and web pages. Every member is static, so callers read it
 * through the class with no instance. Fields without final are ordinary mutable statics that any
 * code can reassign at runtime, and Java does not accept them as switch case labels. Only the
 * final ones are compile-time constants. Values are neither sorted nor gap-free, and 40 and 41 are
 * each held by two names.
 */
package cn.ralrator.alph.constant;

public class CowboyHandlerKey {

  /** 图形验证码 **/
  public static int GET_IMG_VERIFICATION_CODE = 1;
  /**
   * Keys 1 to 9 run in step with their order here, but after 9 the sequence jumps to 16, and gaps
   * recur throughout. A new value therefore has to be checked against the whole class rather than
   * taken as the last number plus one.
   */
  public static int LOGIN_ACTIVITY_HANDLER_KEY = 2;
  public static int REGISTER_GET_MOBILE_VERIFY_CODE = 3;
  public static int REGISTER_FINISH = 4;
  public static int FORGET_PWD_MOBILE_VERIFY_CODE = 5;
  public static int RESET_PWD_FINISH = 6;
  public static int SEARCH_STOCK_RESULT=7;
  public static int PERSON_STOCK_INDEX_RESULT=8;
  public static int ALPHA_HISTORY_STOCK_DOWN=9;
  public static int ALPHA_HISTORY_STOCK_UP=16;
  public static int ALPHA_STOCK_POOL=17;
  public static int  PERSON_STOCK_LIST=18;
  public static int  ALPHA_STOCK_POOL_DETAIL=19;
  /**
   * 40 is also the value of CHAT_LIST_ACTIVITY_HANDLER_KEY, so an equality test against either
   * name also matches a key sent under the other.
   */
  public static int  ALPHA_PRODUCT_INFO=40;
  
  public static int  USER_REAL_NAME=20;//用户实名信息
  public static int  USER_MYORDER_LIST=21;//用户我的订单列表
  
  public static int  USER_AUTH_INFO =22;//月度支付 
  public static int  USER_PAY_INFO =23;//发送服务端
  
  public static int  POSITION_ENTER =24;//点击右上角+
  
  public static int  HANDLER_ANALYSIS_STOCK_INDEX_LIST =25;//计算涨跌停
  
  public static int   HANDLER_STOCK_DATA_LANDSCAPE=32;
  
  public static int  INDEX_RECOMMEND_VIDEO_LIST_ACTIVITY_HANDLER_KEY = 33;//老师推荐的视频列表
  
  public static int STOCK_POOL = 34;
  
  public static int CLICK_EVENT = 35;
  
  public static int ALYPAY_HANDLER_KEY= 36;
  
  public static int USER_CENTER_PHONE = 37;//用户中心接口
  
  public static int GET_APP_VERSION = 38;
  
  public static int STOCK_CANCEL_CONCERN = 39;//股票取消关注
  
  /**
   * Holds 41, the same value as LATEST_CHAT_ACTIVITY_HANDLER_KEY, so a check for either one fires
   * for both.
   */
  public static int STOCK_ADD_CONCERN = 41;//添加关注
  
  public static int CHAT_LIST_ACTIVITY_HANDLER_KEY = 40;
  
  public static int LATEST_CHAT_ACTIVITY_HANDLER_KEY = 41;	//最新聊天
  public static int OLDEST_CHAT_ACTIVITY_HANDLER_KEY = 48;
  public static int CHAT_SEND_ACTIVITY_HANDLER_KEY = 49;
  
  public static int VIEW_LIST_HANDLER_KEY = 50;
  public static int LATEST_VIEW_LIST_HANDLER_KEY = 51;
  public static int OLDEST_VIEW_LIST_HANDLER_KEY = 52;
  
  public static int STOCK_POOL_DATA_FORMAT = 53;//股池最新数据格式化000001
  
  public static int POSITION_STOCK_DETAIL_ROBOT = 55;// 持仓及自选页面的提示按钮
  
  public static int STOCK_QUOTATION_FIVE_TIMES_HANDLER_KEY = 57;
  
  public static int STOCK_QUOTATION_SNAPSHORT_HANDLER_KEY = 56;//个股快照
  
  public static int STOCK_QUOTATION_MIN_HANDLER_KEY = 54;//分时图
  
  public static int STOCK_POOL_DEFAULT_HANDLER_KEY = 281;//股池推荐
  
  public static int STOCK_QUETATION_MARKET_HANDLER_KEY = 280;//股池行情
  
  public static int POSITION_STOCK_DETAIL_OPTION_HISTORY = 84;//个股详情-历史操作记录
  
  public static int STOCK_SINGLE_DETAIL_HANDLER_KEY = 70;//个股分析

  /**
   * Each "more" key for loading further data is its chart's key plus 3: day 64 becomes 67, week 65
   * becomes 68, and month 66 becomes 69.
   */
  public static int STOCK_QUOTATION_K_LINE_HANDLER_KEY = 64;//个股k线图
  public static int STOCK_QUOTATION_WEEK_LINE_HANDLER_KEY = 65;//个股week k线图
  public static int STOCK_QUOTATION_MONTH_LINE_HANDLER_KEY = 66;//个股month k线图
  public static int STOCK_QUOTATION_K_LINE_MORE_HANDLER_KEY = 67;//kline-more
  public static int STOCK_QUOTATION_WEEK_LINE_MORE_HANDLER_KEY = 68;//weekline-more
  public static int STOCK_QUOTATION_MONTH_LINE_MORE_HANDLER_KEY = 69;//monthline-more
  public static int JPUSN_HANDLER_KEY= 71;//极光推送
  
  public static int F10_COMPANY_PAR_HANDLER_KEY= 80;//基本信息
  public static int F10_COMPANY_BASIC_HANDLER_KEY= 72;//基本信息
  public static int F10_COMPANY_INFO_HANDLER_KEY= 73;//基本信息
  public static int F10_ANNOUNMENT_HANDLER_KEY= 81;//公告信息
  
  public static int F10_ANNOUNMENT_DETAIL_HANDLER_KEY= 83;//公告详情
  
  public static int F10_ANNOUNMENT_MORE_HANDLER_KEY= 82;//公告@附加
  public static int F10_FINANCIAL_HANDLER_KEY= 88;//财务数据
  /**
   * First final key in the class: unlike the F10 keys around it, 105 is a compile-time constant
   * and can appear as a switch case label.
   */
  public static final int F10_FINANCIAL_DETAIL_HANDLER_KEY= 105;//财务数据
  public static int F10_IMPORT_MATTER_HANDLER_KEY= 86;//公司要闻
  public static int F10_IMPORT_MATTER_MORE_HANDLER_KEY= 87;//@公司要闻-more
  
  public static int MAIN_INDEX_HANDLER_KEY= 85;//老师观点
  public static int PAY_SUCCESS_HANDLER_KEY= 89;//支付成功
  
  /**
   * The digits inside these six names (15, 16, 19, 21, 41, 44) differ from the keys they hold,
   * which are 113 to 118. Code must use the constant itself, never the number in its name.
   */
  public static final int  SEND_VALUE15_HANDLER_KEY =113;//绑定手机号
  public static final int  SEND_VALUE16_HANDLER_KEY = 114; //理财白名单检测
  public static final int  SEND_VALUE19_HANDLER_KEY =115;//新添加APP认证推送
  public static final int  SEND_VALUE21_HANDLER_KEY = 116; //风险通告
  public static final int  SEND_VALUE41_HANDLER_KEY = 117; //产品上线通知
  public static final int  SEND_VALUE44_HANDLER_KEY = 118; //重要活动
  
  /**
   * 119 continues the 113–118 run above, while the two signing keys below drop back to 112 and 96.
   */
  public static int WXPAY_KEY=119;
  
  public static int  SIGN_RISK_HANDLER_KEY=112;//签约风险协议
  public static int  SIGN_SUCCSS_HANDLER_KEY=96;//web中签约成功
  
  public static int HOME_DEFAULT_HANDLER_KEY=102;//首页推荐
  public static int HOME_REFRESH_HANDLER_KEY=103;//首页刷新回来结果
  public static int HOME_MORE_HANDLER_KEY=104;//首页查看更多
  /**
   * This block of final keys spans 321–345 in no order. The pool history pair is 329 for the first
   * load and 336 for loading more, and the base top keys are 344 for top 10 and 343 for top 5.
   */
  public static final int SELECTION_STOCK_POOL_BASE_HANDLER_KEY=337;//股池基础数据获取
  public static final int STOCK_ACTIVE_DEGREE_HANDLER_KEY=341;//股票活跃度获取
  public static final int STOCK_BASE_DEGREE_HANDLER_KEY=342;//股票基础度获取
  public static final int STOCK_BASE_TOP_INIT_HANDLER_KEY=344;//股票基础度top10获取
  public static final int STOCK_BASE_TOP_HANDLER_KEY=343;//股票基础度top5获取
  public static final int SELECTION_STOCK_POOL_HISTORY_HANDLER_KEY=329;//股池历史初始数据
  public static final int SELECTION_STOCK_POOL_INIT_HANDLER_KEY=328;//股池初始数据
  public static final int SELECTION_STOCK_INDEX_RANK_HANDLER_KEY = 338;
  public static final int STOCK_LANDSCAPE_ACTION_HANDLER_KEY = 339;
  public static final int STOCK_SERVICE_CONTRACT_HANDLER_KEY = 340;
  public static final int STOCK_SALES_HANDLER_KEY=321;//股票卖点
  
  public static final int STOCK_BASE_TOP_MORE_HANDLER_KEY = 345;
  public static final int SELECTION_STOCK_POOL_HISTORY_MORE_HANDLER_KEY = 336;
  public static final int QUOTES_RANK_HANDLER_KEY = 128;
  public static final int QUOTES_LIST_HANDLER_KEY = 129;
  public static final int QUOTES_LIST_MORE_HANDLER_KEY = 313;
  public static int PERSON_STOCK_LIST_RESULT = 130;
  public static final int STOCK_SALES_MORE_HANDLER_KEY=322;//股票卖点
  public static final int TRADING_POINT_HANDLER_KEY=323;//趋势个股卖点
  public static final int CONCEPT_DETAILS_CHANCE=324;//卖点趋势初始化
  
  
  /**
   * Three outcome keys in a row: 325 for success, 326 for failure, 327 for the end of loading.
   */
  public static final int LOAD_SUCCESS_HANDLER_KEY=325;//加载成功
  public static final int LOAD_FAILED_HANDLER_KEY=326;//加载失败
  public static final int LOAD_FINISH_HANDLER_KEY=327;//结束加载
  
  public static int STOCK_POOL_UP_HANDLER_KEY=289;//伴随涨跌状态的股池最新数据
  
  /**
   * Values here descend from 312. The pending-movement list uses 293 to initialise, 294 for the
   * first query and 295 for more. The rise/fall variant uses 296, 297 and 304.
   */
  public static int STOCK_MIXED_INIT_HANDLER_KEY=312;//混合历史异动初始化页面
  public static int STOCK_MIXED_HISTORY_LIST_MORE_HANDLER_KEY=311;//混合异动下拉更多历史列表
  public static int STOCK_MIXED_HISTORY_LIST_HANDLER_KEY=310;//混合异动历史列表获取
  public static int STOCK_MIXED_DETAIL_MORE_HANDLER_KEY=309;//混合异动股票明细更多
  public static int STOCK_MIXED_DETAIL_HANDLER_KEY=308;//混合异动股票明细
  public static int STOCK_REMIND_ALL_HANDLER_KEY=307;//个股提醒开启状态获取
  public static int CONDITION_INCREASE_BREAK_DETAIL_HANDLER_KEY=306;//涨跌即将异动详情
  public static int CONDITION_INCREASE_DETAIL_HANDLER_KEY=305;//即将异动详情
  public static int CONDITION_INCREASE_BREAK_QUERY_MORE_HANDLER_KEY=304;//涨跌即将异动列表下拉
  public static int CONDITION_INCREASE_QUERY_MORE_HANDLER_KEY=295;//即将异动列表下拉
  public static int CONDITION_INCREASE_QUERY_HANDLER_KEY=294;//即将异动列表初始请求
  public static int CONDITION_INCREASE_INIT_HANDLER_KEY=293;//即将异动页面初始化
  public static int CONDITION_INCREASE_BREAK_QUERY_HANDLER_KEY=297;//涨跌即将异动列表初始请求
  public static int CONDITION_INCREASE_BREAK_INIT_HANDLER_KEY=296;//涨跌即将异动页面初始化
  
  /** 保存个股提醒数据 */
  public static int STOCK_REMIND_SAVE_HANDLER_KEY=290;
  /**
   * Saving, showing and deleting reminders use the consecutive keys 290, 291 and 292.
   */
  public static int STOCK_REMIND_SHOW_HANDLER_KEY=291;
  public static int STOCK_REMIND_DELETE_HANDLER_KEY=292;
  
  public static int STOCK_DETAIL_HANDLER_KEY=101;//个股详情
  public static int CONCEPT_DETAIL_STOCK=288;//概念详情股票
  public static int NEW_STOCK_DETAILS_HANDLER_KEY=136;//新股详情
  public static int STOCK_LIST_HANDLER_KEY=100;//股票列表
  public static int STOCK_INDIVIDUAL_INIT_HANDLER_KEY=151;//个股异动初始化
  public static int STOCK_INDIVIDUAL_HANDLER_KEY=152;//个股异动获取
  public static int STOCK_INDIVIDUAL_DATE_HANDLER_KEY=149;//个股异动日期获取
  public static int STOCK_INDIVIDUAL_DETAIL_HANDLER_KEY=150;//个股异动详情
  public static int STOCK_RANK_DETAIL_HANDLER_KEY=148;//异动排行详情股票获取
  public static int STOCK_RANK_HANDLER_KEY=147;//异动排行获取
  public static int STOCK_HANDLER_KEY=99;//主页底部股票列表
  public static int SNAPSHOT_HANDLER_KEY = 146;//异动净值
  /**
   * Only final member of this block; the others here can be changed at runtime and cannot be
   * switch case labels.
   */
  public static final int HOME_HANDLER_KEY = 98;// 首页
  public static int NEW_STOCK_HANDLER_KEY = 135;// 新股申购
  public static int CONCEPT_HANDLER_KEY = 134;// 概念详情
  public static int COMPARE_HANDLER_KEY = 133;// 自定义对比统计页面
  public static int INCOME_HANDLER_KEY = 132;//收益率折线图
  public static int FUND_HANDLER_KEY = 131;// 大盘资金
  public static int  CONDITION_HANDLER_KEY =137;//涨跌详解初始化
  public static int CONDITION_QUERY_MORE_HANDLER_KEY =145;//涨跌详解查看更多
  public static int CONDITION_QUERY_HANDLER_KEY =144;//涨跌详解查询
  public static int STOCK_SEARCH_HANDLER_KEY =153;//左上角搜索
  public static int STOCK_CATEGORY_RANK_HANDLER_KEY =274;//概念排行
  public static int GRAPH_DETAIL_HANDLER_KEY =275;//个股详情
  public static int GRAPH_DETAIL_MORE_HANDLER_KEY =276;//个股详情 查看更多
  public static int GRAPH_HANDLER_KEY =272;//资金流向初始化
  public static int CATEGORY_RANK_HANDLER_KEY=273;//概念排行页面condition为62时初始化
  public static int COUNTRY_SELECT_HANDLER_KEY = 261;//地区筛选
  public static int HOT_QUOTES_HANDLER_KEY=265;//多空的热门明星行情列表
  public static int HOT_QUOTES_MORE_HANDLER_KEY=277;//热门明星行情更多列表
  public static int HOT_MODULE_DETAIL_HANDLER_KEY=278;
  public static int HOT_MODULE_DETAIL_MORE_HANDLER_KEY=279;
  public static final int HOME_PRIVARY_SHOW_HANDLER_KEY=387;//基础版升级到高级版的切换
  public static final int HOME_PRIVARY_HANDLER_KEY=388;//获取基础版权限权益
  public static final int DUOKONG_INDEX_HANDLER_KEY = 320;  //多空版的首页信息
  public static final int CONCEPT_DETAILS = 356;  //概念详情表格展示
  public static final int CAPACITY_RADAR_HANDLER_KEY = 375;
  public static final int HOME_ADS_HANDLER_KEY = 355;
  public static final int INDEX_SELECT_DETAIL_HANDLER_KEY=360;
  public static final int INDEX_SELECT_INIT_HANDLER_KEY=359;//多空指数精选初始化列表
  
  

  
  
  //-----------------------------------用户信息-----------------------------------
  public static int AUTH_INFO_HANDLER_KEY = 262;//用户权限信息接口
  /**
   * The user account keys 256 to 264 are not in order. Recharge by Alipay is 259 and by WeChat Pay
   * 260, while 262 and 263 both concern permission information and 264 refreshes the risk
   * agreement state.
   */
  public static int USER_ACCOUNT_HANDLER_KEY=256;//我的账户
  public static int USER_ACCOUNT_RECORDS_HANDLER_KEY = 257;//我的账户——交易记录
  public static int USER_ACCOUNT_WITHDRAW_HANDLER_KEY = 258;//我的账户——提现
  public static int USER_ACCOUNT_RECHARGE_ALIPAY_HANDLER_KEY = 259;//我的账户——充值
  public static int AUTH_INFO_FIX_HANDLER_KEY = 263;//用户权限信息接口
  public static int USER_ACCOUNT_RECHARGE_WXPAY_HANDLER_KEY = 260;//我的账户——充值
  /**
   * Sits among the user keys but takes 368, next to the web keys 369 to 373 further down.
   */
  public static int GET_QUICK_IMG_VERIFICATION_CODE = 368;  //闪电入口生成验证码
  public static int AUTH_RISK_HANDLER_KEY = 264;//风险协议签署协议情况刷新接口
  public static final int STOCK_TAB_INIT_HANDLER_KEY = 358;
  public static int LOGIN_BY_H5_INTERFACE = 357;
  
  public static int POOL_INFO_HANDLER_KEY=385;//概念标签对应时间及涨跌幅
  public static int SEARCH_STOCK_HANDLER_KEY=386;//搜索股票
  public static int PROBATION_NUM=384;
  public static int POSITION_BASIC_INFO =374;
  
  //--------------------------Web---------------------------
  /**
   * 显示/隐藏分享按钮的Handler标记
   */
  public static int WEBVIEW_SHARE_BTN_VISIBILITY = 370;
  public static final int SHOW_WINDOW_HANDLER_KEY = 369;
  public static final int INSTALL_PERMISS_CODE = 372;
  public static final int REQUEST_UNKNOW_HANDLER_KEY = 373;
  public static final int STOCK_INDEX_RIGHT_HANDLER_KEY=354; //股票指数解读得右边福利
  public static final int STOCK_INDEX_INTRO_HANDLER_KEY=353; //股票指数解读——介绍
  public static final int SHARE_BITMAP_HANDLER_KEY=352; //图文分享
  
	/**
	 * The network check finished key (376) and its callback (377) follow POSITION_BASIC_INFO's 374
	 * and CAPACITY_RADAR_HANDLER_KEY's 375.
	 */
	public static final int NET_CHECK_FINISHED = 376;
	public static final int NET_CHECK_CALL_BACK = 377;
  
  /**
   * web页面文字分享跳转标记
   * share_content = 文字内容
   * share_title = 标题
   */
  public static final int H5_JS_JUMP_SHARE_ACT = 371;
  
  /**
   * web页面查看全部问答或文章点击事件结束页面标记
   */
  public static final int WEB_ACTIVITY_FINISH_HANDLER_KEY = 361;
  
  /**
   * A pair of edit flags: 121 when there are edits and 120 when there are none.
   */
  public static final int HANDLER_HAS_EDIT=121;
  public static final int HANDLER_NO_EDIT=120;

}
