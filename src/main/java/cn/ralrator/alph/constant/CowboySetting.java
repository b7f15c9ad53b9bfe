/*
 * Holds endpoint addresses for the app's servers plus process-wide values that other code reads
 * and assigns at runtime. Each final address is either a full literal or one of the final bases
 * (base, basic, BASE_HUI_ANALYSIS or stockRemindBase) joined with a path. Because those bases are
 * final and set from literals, every joined value is a compile-time constant that Java copies into
 * each class that uses it, so editing a base means recompiling those classes. The non-final fields
 * act as shared globals that keep whatever a caller last wrote, and they start as literals, empty
 * strings, zeros, -1, false or null.
 */
package cn.ralrator.alph.constant;

/**
 * Has only static fields and the implicit no-argument constructor, so instances carry no state and
 * every read or write goes through the class itself.
 */
public class CowboySetting {

    public static final String SERVER_PATH = "https://ha.stockdesk.example/";

    /**
     * Holds exactly the same string as base, so both name one address; the joined constants below
     * are built from base, not from this field.
     */
    public static final String SERVER_DOMAIN ="https://ha.stockdesk.example/api/";

    //接口基础地址
    public static final String base = "https://ha.stockdesk.example/api/";

    public static final String SERVER_URL ="https://www.stockdesk-mobile.example/mobileService.php";

    private static final String serverDomain = "https://www.stockdesk-mobile.example";

    //本机后端替身地址（系统属性 alph.backend），为空时请求发往原地址
    public static final String BACKEND = System.getProperty("alph.backend");

    //分析服务基础地址
    public static final String BASE_HUI_ANALYSIS = "https://analysis.stockdesk.example/";


    /**
     * Not final, unlike most addresses here, so it is read at runtime and any reassignment is seen
     * by every later reader.
     */
    public static String SEARCH_STOCK_URL = "http://searchstock.stockdesk.example/hcl/search/stock";//多股票查询


    public static final String INDEX_SELECT_INIT = "https://analysis.stockdesk.example/index/select/stock/init";
    public static final String INDEX_SELECT_DETAIL = "https://analysis.stockdesk.example/index/select/stock/detail";

    public static final String HQ_BASE_URL = "https://hq.stockdesk.example";

    /**
     * Spelled out in full rather than built from base, although it starts with the same text, so
     * editing base leaves it unchanged.
     */
    public static final String AUTH_RISK_START = "https://ha.stockdesk.example/api/user/newrisk/view";
    public static final String AUTH_RISK_RESULT = "https://ha.stockdesk.example/api/user/answer/submit";




    /**
     * These flags start false and hold whatever was last assigned for the life of the process;
     * nothing in this class resets them.
     */
    public static boolean IS_LOADING = false;
    public static boolean isActive = false;

    /**
     * Like AUTH_RISK_START, this pair is written as full literals, so a change to base does not
     * reach them.
     */
    public static final String MAIN_ADS_URL = "https://ha.stockdesk.example/api/index/adalert";
    public static final String MAIN_ADS_CLICK_URL = "https://ha.stockdesk.example/api/index/adclick";



    /**
     * The load modes are strings, not numbers, so compare them with equals; the values run out of
     * order, with more as "1" and refresh as "2".
     */
    public static String LOAD_DEFAULT = "0";
    public static String LOAD_REFRESH = "2";
    public static String LOAD_MORE = "1";

    /**
     * The session fields start as empty strings rather than null, so isEmpty or equals calls on
     * them cannot throw before they are first assigned.
     */
    public static String _CBUID = ""; //用户ID

    public static String _CBSSN = "";

    public static String _CBCAT = ""; //用户等级

    public static String _CBPMT = ""; //用户开通服务

    public static String _CBCIM = ""; //用户头像

    /**
     * Both statuses are strings, so a numeric status must be converted to text before it can match
     * them.
     */
    public static String STATUS_00 = "0";   //升级成功

    public static String STATUS_01 = "1";   //用户信息已经完善

    public static boolean isUpdate = false; //是否需要升级

    /**
     * Both protocol pages sit on a different host from base, so they are literals and are not
     * derived from it.
     */
    public static final String protocol = "https://hm.stockdesk.example/api/user/register/protocol";

    public static final String termsprotocol = "https://hm.stockdesk.example/api/user/termsprotocol";


    /**
     * 隐私政策相关Url
     */
    public static final String PRIVARY_SHOW_URL = base + "user/isFirstIn";//获取具体展示那个版本的隐私政策
    public static final String PRIVARY_SUBMIT_URL = base + "user/submitPricacyProtocal";//确定同意隐私政策
    public static final String privacyPolicyUrl = "https://mact.stockdesk.example/app/nzlh/doc_yinSiBaoHu.html";//隐私政策详情页


    /**
     * Base for the company and market constants below: companyInfo, for example, resolves to this
     * value followed by company/info.
     */
    public static final String basic = "https://f10.stockdesk.example/";
    public static final String BASE_ORDER_URL = "https://m.stockdesk.example/";//订单需要的地址

    /**
     * Not final, like the value-pool address below it, so code can swap the analysis address at
     * runtime.
     */
    public static String STOCK_ANALYSIS_URL = "https://analysis.stockdesk.example/stock/active/pool";//自选股分析活跃度
    public static String STOCK_ANALYSIS_VALUE_URL = "https://analysis.stockdesk.example/stock/fundamental/pool";//自选股分析价值度
    /**
     * Holds three codes separated by a vertical bar; String.split takes a regular expression, so
     * the bar must be escaped, as in split("\\|"), to get the three codes back.
     */
    public static final String THREE_INDEX_STOCK = "zs000001|zs399001|zs399006";
    public static final String STOCK_BASE_DEGREE = "https://analysis.stockdesk.example/api/stock/fundamental";//基本面得分
    public static final String STOCK_BASE_TOP = "https://analysis.stockdesk.example/api/stock/fundamental/industry";//基本面得分行业头部
    public static final String STOCK_BASE_TOP_V3 = "https://analysis.stockdesk.example/api/stock/fundamental/industry/v3";//基本面得分行业头部
    public static final String STOCK_ACTIVE_DEGREE = "https://analysis.stockdesk.example/api/stock/active/degree";//活跃度得分
    public static final String STOCK_QUO_MIN = "https://analysis.stockdesk.example/quotation/min";//自选股当天分时图接口
    /**
     * Written in full on the same host as base, so it is not moved by edits to base.
     */
    public static final String STOCK_SERVICE_ORDER_CONTRACT = "https://ha.stockdesk.example/api/fund/index/order/signAgreement";//产品服务协议
    //说明页面基础地址
    private static final String baseShuoming = "https://mact.stockdesk.example/app/hui/";

    //获得验证码
    public static final String getPhoneCode = base + "user/captcha";

    //图形验证码
    public static String URL_CODE_IMG = "https://ha.stockdesk.example/api/user/captcha/code?phoneNo=";

    //版本信息
    public static final String getVersion = base + "version";

    //用户注册
    public static final String register = base + "user/quicklogin";

    //用户登录
    public static final String login = base + "user/login";

    //自动登录
    public static final String autoLogin = base + "user/loginWithToken";

    //修改头像
    public static final String changeHead = base + "user/avatar";

    //修改昵称
    public static final String changeNickname = base + "user/nickname";

    //实名认证
    public static final String realName = base + "user/certification/realName";

    //认证状态
    public static final String auth = base + "user/certification/status";

    //自定义股池info
    public static final String stockPoolDetail = base + "stockpool/detail";

    //我的
    public static final String mine = base + "user/me";

    //资讯
    public static final String index = base + "index";

    //重置密码
    public static final String resetPassword = base + "user/reset";

    //报表更多
    public static final String report = base + "index/more/report";

    //文章更多
    public static final String article = base + "index/more/article";

    //视频更多
    public static final String video = base + "index/more/video";

    //info
    public static final String stockdetail = base + "stockdetail";

    //开盘建议
    public static final String stockpooldetail = base + "stockpooldetail";

    //选股首页
    public static final String stockselection = base + "stock/selection/home";

    //intradaySignal
    public static final String intradaySignal = "https://analysis.stockdesk.example/diamond/signal/info/v2";

    //intradayRight
    public static final String intradayRight = "https://analysis.stockdesk.example/diamond/index/right/info";

    /**
     * Resolves to base followed by index/introduction, so it follows any change to base.
     */
    public static final String intradayDesc = base + "index/introduction";


    public static final String viewList = base + "view/list";

    //订阅明细
    public static final String myOrder = base + "user/order/list";

    //支付宝支付
    public static final String aliPay = base + "order/pay";
    /**
     * Holds the same string as aliPay, so both resolve to base followed by order/pay.
     */
    public static final String aliPayResult = base + "order/pay";

    //支付信息
    public static final String payInfo = base + "order/pay/info";
    public static final String paySuccess = base + "order/paySuccess";

    //签署协议
    public static final String signAgreement = base + "order/signAgreement";
    public static final String userRiskAccept = base + "order/userRiskAccept";

    //微信支付
    public static final String WECHAT_PAY = "https://ha.stockdesk.example/api/wx/pay";

    //盘中分析--股票池
    public static String POSITION_STOCK_POOL = "https://analysis.stockdesk.example/index/product/pool/detail/v3";
    //盘中分析--盘中分析报告
    public static String POSITION_BASIC_INFO = "https://analysis.stockdesk.example/ai/hold/basic/info";
    //盘中分析--入口
    public static String POSITION_ENTER = "https://analysis.stockdesk.example/index/product/search/info";
    //盘中分析--info接口
    public static String POSITION_STOCK_DETAIL_ROBOT = "https://analysis.stockdesk.example/index/product/robot/profit";
    /**
     * Non-final like the other POSITION_ addresses, so each one can be reassigned separately at
     * runtime.
     */
    public static String POSITION_STOCK_DETAIL_OPTION_HISTORY = "https://analysis.stockdesk.example/index/product/robot/record";


    //选股历史
    public static final String STOCK_SELECTION_HIS_NEW = "https://analysis.stockdesk.example/tradetime/after/history/by/pool";
    //股票池信号
    public static final String SELECTON_STOCK_POOL_SIGNAL = "https://analysis.stockdesk.example/tradetime/after/pool/stockInfo/v2";
    //股票池活跃度基本面排名（正数第几名,不在股票池,负数多少名,低于股票池）
    public static final String SELECTON_STOCK_INDEX_RANK = "https://analysis.stockdesk.example/stock/index/rank";
    //今日特选股
    public static final String SELECTON_STOCK_POOL_HISTORY = "https://analysis.stockdesk.example/tradetime/after/history/stockInfo";
    public static final String SELECTON_STOCK_POOL_INIT = "https://analysis.stockdesk.example/tradetime/after/poolInfo/v2";


    //该股被多少导师收录
    public static int TOTALNUM = 0;
    //总的人加入人数
    public static long JOINNUM = 0;

    /**
     * The display metrics stay at 0 until assigned; dividing a float by the 0 default gives
     * Infinity or NaN rather than throwing.
     */
    public static float DISPLAY_METRICS_DENSITY = 0;
    public static int DISPLAY_WIDTH = 0;
    public static int DISPLAY_HEIGHT = 0;

    /**
     * The device strings default to empty and are meant to be filled in at runtime.
     */
    public static String IMSI = "";
    public static String IMEI = "";
    public static String PHONE_BRAND = "";
    public static String MODEL = "";
    public static String CLIENT_VERSION = "";
    /**
     * The only device field here with a non-empty default.
     */
    public static String PLATFORM = "android";
    //主服务 常量
    public static int TAB_INDEX = -1;

    /**试用次数**/
    public static String PROBATION_URL = "https://ha.stockdesk.example/diagnosis/stock/num/decrease";


    public static String CHANNEL = "";
    /**
     * Starts as null, unlike its empty-string neighbours, so calling a method on it throws
     * NullPointerException and string joining yields "null" until it is assigned.
     */
    public static String JPUSH_SET_ALIAS_CODE = null;
    public static String DEVICE_ID = "";
    public static String UUID = "";
    public static String VALID_ID = "";
    public static int PAY_WECHAT_ERROR_CODE = -2;

    //个股详情分类常量
    public static int TAB_STOCK_DETAIL = -1;
    /**
     * 聊天室SDK_ID
     */
    public static String SDK = "";
    //特鲁斯模板参数
    public static int STOCK_INDEX = -1;
    public static boolean isShowDetail = false;


    /**
     * These hold user values; CowboyTransDocument.USER_NAME is a different field that holds a key
     * name, not a user's name.
     */
    public static String NICK_NAME = "";
    public static String USER_NAME = "";


    //个股详情 大盘数据

    public static final String URL_STOCK_DATA = "https://analysis.stockdesk.example/kline/index/info/v2";


    //个股k线接口新增拆分
    public static final String stockTabInit = "https://analysis.stockdesk.example/kline/show/type/init";


    //指标模板数据
    public static final String URL_INDEX_LIST = "https://analysis.stockdesk.example/index/stock/init/stock/page";

    //行业趋势 tab  6日浮盈 换手率
    public static final String URL_CAPACITY_RADAR = "https://analysis.stockdesk.example/intelligent/service/exp/radar";

    /**
     * IPO常见问题
     */
    public static final String IPO_FAQ = "https://mact.stockdesk.example/app/hui/MT-40/changJianWenTi.html";
    //IPO新股列表详情
    public static final String IPO = basic + "ipo/find/ipo";
    //申购详情
    public static final String IPO_DETAILS = basic + "ipo/find/ipo/details";
    /**
     * Built on basic, while the two concept constants after it use BASE_HUI_ANALYSIS, so the three
     * reach different hosts.
     */
    public static final String CONCEPT_DETAILS = basic + "exp/concept/funds";//行业列表
    public static final String CONCEPT_DETAILS_CHANCE = BASE_HUI_ANALYSIS + "intelligent/service/concept/chance"; //行业好运来
    public static final String CONCEPT_DETAILS_STOCK = BASE_HUI_ANALYSIS + "intelligent/service/concept/stocks"; //行业股票


    /**
     * Holds the same string as CowboyTransDocument.CHAT_ID, so the two can be used
     * interchangeably.
     */
    public static String CHAT_ID = "chatZoneId";
    public static final String stockRankings = "https://f10.stockdesk.example/quotation/stock/various/ranking/v2";
    /**
     * jpush平台设置alias命名规则
     */
    public static String JPUSH_BIND = "0";
    /**
     * Bind and unbind are the strings "0" and "1", so compare them with equals, not with numbers.
     */
    public static String JPUSH_UNBIND = "1";
    public static final String jPushBind = base + "push/uuid";
    public static String APPNAME = "hui";

    /**
     * Private base for the four stock alert constants below, so changing it moves all four
     * addresses together.
     */
    private static final String stockRemindBase = "https://stockalert.stockdesk.example/";
    /**
     * 股票提醒详情
     */
    public static final String stockRemindDelete = stockRemindBase + "stock/alert/delete";
    public static final String stockRemindSave = stockRemindBase + "stock/alert/save";
    public static final String stockRemindShow = stockRemindBase + "stock/alert/show";
    public static final String stockRemindAll = stockRemindBase + "stock/alert/my";

    //公司资料
    public static final String companyInfo = basic + "company/info";

    //公告列表
    public final static String announment = basic + "company/announment";
    //公告内容
    public final static String annDetail = basic + "company/announment/detail";
    //基础资料
    public final static String companyBasic = basic + "company/basic";

    public static final String companyIndex = basic + "company/mainindex"; // 大盘指标指数

    /**
     * These help pages are full literals, even though they begin with the same text as
     * baseShuoming.
     */
    public static final String zhangDieFenBuShuoMing = "https://mact.stockdesk.example/app/hui/2017/HU-1110/zhangDieFenBuShuoMing.html";
    public static final String shiShiLiangHuaShuoMing = "https://mact.stockdesk.example/app/hui/2017/HU-1110/shiShiLiangHuaShuoMing.html";
    public static final String longHuBangShuoMing = "https://mact.stockdesk.example/app/hui/2017/HU-1110/longHuBangShuoMing.html";
    public static final String dingZengXuanGuShuoMing = "https://mact.stockdesk.example/app/hui/2017/HU-1110/dingZengXuanGuShuoMing.html";
    public static final String LHB_INDIVIDUAL_DATE_DETAIL = basic + "dragon/find/stock/detail"; //个股龙虎榜(龙虎榜详情)
    public static final String LHB_INDIVIDUAL_INIT = basic + "dragon/find/stock/init"; //个股龙虎榜(近3个月)
    /**
     * 60 * 1000 is evaluated in int arithmetic to 60000 and then widened to long; the period value
     * below comes to 5000, a twelfth of it.
     */
    public static long POLLING_FENSHI_TIME = 60 * 1000;//分时通道推送时间
    public static long POLLING_PERIOD_TIME = 5 * 1000;//周期通道推送时间

    /**
     * news
     */
    public static final String news = basic + "company/news";

    /**
     * news
     */
    public static final String newsDetail = basic + "company/news/detail";


    /**
     * 股东
     */
    public static final String shareHolder = basic + "company/sholder";
    /**
     * 关联概念
     */
    public static final String concept = basic + "fund/f10/concept";
    /**
     * 主营构成
     */
    public static final String importMatter = basic + "company/importmatter";
    /**
     * 主营构成--饼图
     */
    public static final String income = basic + "company/revenue/income";
    /**
     * 主营构成--所属行业相似公司对比
     */
    public static final String compare = basic + "company/industry/compare";
    /**
     * 近期有无利好、利空消息
     */
    public static final String funds = basic + "company/funds";

    public static final String quotesRank = basic + "quotation/rank";
    public static final String quotesList = basic + "quotation/rank/detail";

    /**
     * 业绩报表
     */
    public static final String f10report = basic + "company/report";

    /**
     * 业绩报表详情
     */
    public static final String repDetail = basic + "company/report/detail";

    /**
     * 财务详情
     */
    public static final String financeDetail = basic + "company/finance";
    /**
     * 财务基础数据
     */
    public static final String finBasic = basic + "company/finbasic";
    /**
     * 筹码分布
     */
    public static final String graph = basic + "quotation/distribution/graph";
    public static final String graphDetail = basic + "quotation/distribution/detail";
    public static final String graphTable = basic + "quotation/distribution";

    /**
     * 热门板块
     */
    public static final String hotList = basic + "fund/hot/module";
    public static final String hotListDetail = basic + "fund/hot/module/stock";

    public static final String stockRank = basic + "fund/stock/rank";  //recommend
    public static final String categoryRank = basic + "fund/category/rank"; //intradayRank
    public static final String strategyInit = basic + "strategy/init";  //alph
    public static final String strategyHistory = basic + "strategy//history/list";  //alph
    public static final String quotationMarket = basic + "quotation/channel/index"; //盘口
    /**
     * The bases are mixed in this group: functionRight uses base, the next two use
     * BASE_HUI_ANALYSIS, and the rest use basic.
     */
    public static final String functionRight = base + "user/all/function/right";
    public static final String indexAnalysis = BASE_HUI_ANALYSIS + "exp/first/page";//指标 分析
    public static final String pollingPool = BASE_HUI_ANALYSIS + "ai/index/pool/info";//轮询 股票池

    /**
     * Shared int that starts at 0 and keeps the last value any caller assigns.
     */
    public static int DAYNUM = 0;

    public static final String QUERY_INIT = basic + "condition/query/init";
    public static final String QUERY = basic + "condition/query/query";

    public static final String strategyStockDetail = basic + "strategy/query/stock";
    /**
     * 龙虎榜
     */
    public static final String LHB_SEARCH = basic + "dragon/find/stocks/hottest";
    public static final String LHB_INDIVIDUAL_TAB = basic + "dragon/find/stock/rank";
    public static final String LHB_INDIVIDUAL_DATE = basic + "dragon/find/stock/detail/dates";
    public static final String LHB_RANK = basic + "dragon/find/branch/rank";
    public static final String LHB_RANK_DETAIL = basic + "dragon/find/branch/detail";
    public static final String AUTH_BASIC_FIX = base + "user/information/show";
    public static final String AUTH_BASIC_INFO = base + "user/information/basic";
    /**
     * Resolves to the same string as realName, base followed by user/certification/realName.
     */
    public static final String AUTH_REALNAME = base + "user/certification/realName";
    public static final String AUTH_RISK_SAVE = base + "user/risk/save";
    /**
     * 实时气象图
     */
    public static final String tradingPoint = BASE_HUI_ANALYSIS + "diamond/red/point";//红点
    /**
     * account
     */
    public static final String ACCOUNT_BALANCE = base + "account/balance";
    public static final String ACCOUNT_RECORDS = base + "account/records";
    public static final String ACCOUNT_WITHDRAW = base + "account/withdraw";
    public static final String ACCOUNT_WXPAY = base + "recharge/wxpay";
    public static final String ACCOUNT_ALIPAY = base + "recharge/alipay";
    /**
     * 增发
     */
    public static final String INCREASE_INIT = basic + "condition/increase/init";
    public static final String INCREASE_QUERY = basic + "condition/increase/query";
    public static final String INCREASE_DETAIL = basic + "condition/increase/query/detail";
    /**
     * 增发破发
     */
    public static final String INCREASE_BREAK_INIT = basic + "condition/increase/init/issued";
    /**
     * Mirrors INCREASE_QUERY with issued added at the end of the path.
     */
    public static final String INCREASE_BREAK_QUERY = basic + "condition/increase/query/issued";
    /**
     * Mirrors INCREASE_DETAIL with issued placed before the final detail segment.
     */
    public static final String INCREASE_BREAK_DETAIL = basic + "condition/increase/query/issued/detail";

}
