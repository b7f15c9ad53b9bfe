/*
 * Defines string constants, most of them key names, plus a few values that go with those keys,
 * such as the sort orders and pool types. Every field except ASC, DESC and DEFAULT_SORT is
 * non-final, so it is read at runtime and may be reassigned. Those three are compile-time
 * constants copied into the code that uses them. Several names share one string, so they address
 * the same entry in any key-value container that holds them together.
 */
package cn.ralrator.alph.constant;

/**
 * Has only static fields, so callers use the class name and never need an instance.
 */
public class CowboyTransDocument {

    public static String TRANS_AGREEMENT_TIME = "acceptWaitTime";

    public static String TRANS_AGREEMENT_TITLE = "agreementTitle";

    public static String TRANS_AGREEMENT_URL = "agreementUrl";

    public static String TRANS_ELEMENT_TITLE = "title";

    public static String TRANS_ELEMENT_IS_BACK = "isBack";

    public static String PRODUCT_TYPE = "productType";

    public static String TYPE = "type";

    public static String TRANS_ELEMENT_STOCK_NAME = "stockName";

    public static String TRANS_ELEMENT_STOCK_CODE = "stockCode";

    /**
     * Holds "desc", the same string as the DESC sort value, so the key and the value cannot be
     * told apart by text.
     */
    public static String TRANS_ELEMENT_DESC = "desc";

    public static String TRANS_ELEMENT_PAGE = "pagePosition";

    public static String TRANS_ELEMENT_POSITION = "stockDetail";

    public static String TRANS_ELEMENT_CONTENT = "content";

    public static String TRANS_ELEMENT_FUNCTION_ID = "functionId";

    /**
     * Holds the key text userName; the user's actual name is kept in CowboySetting.USER_NAME.
     */
    public static String USER_NAME = "userName";

    public static String OPTION_TYPE = "optionType";        //  自选股环增环减股票类型

    public static String STOCK_ENTER_SIGNAL = "signalInfo";

    public static String RADAR_CHANGE_ID = "changeId";
    public static String RADAR_CONCEPT_TAB = "conceptTab";
    public static String RADAR_CONCEPT_ID = "conceptId";

    public static String RADAR_PALTE_CODE = "plateCode";

    public static String RADAR_CONCEPT_TYPE = "conceptType";
    public static String RADAR_CONCEPT_CONTENT = "conceptContent";
    /**
     * 个股详情功能点
     */
    public static String TRANS_ELEMENT_MARK = "mark";
    /**
     * 个股详情5分钟k线
     */
    public static String TRANS_ELEMENT_STOCK_WHETHER_ZS = "whereZSStock";
    public static String TRANS_ELEMENT_STOCK_ZS = "stockIsZS";

    public static String DRAW_MA5 = "drawMa5";
    public static String DRAW_MA10 = "drawMa10";
    public static String VIEW_ID = "viewZoneId";
    /**
     * Same string as CowboySetting.CHAT_ID; VIEW_ID above it is a different key.
     */
    public static String CHAT_ID = "chatZoneId";
    public static String DRAW_MA20 = "drawMa20";
    public static String DRAW_MA30 = "drawMa30";
    public static String METHOD_INFO = "methodInfo";
    public static String DRAW_MA60 = "drawMa60";
    /**
     * The only final fields in the class, so their values are fixed at compile time.
     */
    public static final String ASC = "asc";                       //   升序排列
    public static final String DESC = "desc";                     //   降序排列
    public static final String DEFAULT_SORT = "";                 //   默认
    public static String STOCK_TAB_INDEX = "tabIndex";
    /**
     * STOCK_TAB_INDEX, STOCK_TAB_ID and STOCK_KLINE_TAB_INDEX all hold tabIndex, so a value stored
     * under one is read back under the others.
     */
    public static String STOCK_TAB_ID = "tabIndex";
    public static String STOCK_KLINE_TAB_INDEX = "tabIndex";
    public static String IS_STOCK_SELECT = "isStockSelect";      //  从股票池进入的个股异动标识


    public static String IS_RESULT_PAGE = "isResultPage";
    public static String IS_STOCK_FISH_POP = "isStockFishPop";
    public static String STOCK_KLINE_INDEX_POSITION = "indexPosition";
    public static String STOCK_KLINE_INDEX_STATUS = "indexStatus";
    public static String STOCK_FLUCTUATE = "stockFluctuate";
    public static String STOCK_TAB_INIT = "stockTab";
    /**
     * Holds poolType, the same string as SELECTION_HISTORY_POOLTYPE below, so the two keys share
     * one entry.
     */
    public static String POOL_TYPE = "poolType";
    public static String STOCK_FLUCTUATE_RATE = "stockFluctuateRate";
    public static String STOCK_FLUCTUATE_RATE_TEXT = "stockFluctuateRateView";

    public static String STOCK_CURRENT_PRICE = "stockCurrentPrice";

    public static String STOCK_AVG_RATIO = "avgPxChRatio";

    public static String SERVICE_TEL = "telPhone";  //  客服热线

    public static String CHAT_INDEX_ID = "chatId";  //  首页图文直播ID

    public static String USER_PWD = "userPwd";

    //个股详情 进入指数的参数
    public static String INDEX_SELECT_DETAIL = "indexSelectDetail";

    public static String STOCK_SEARCH_RECORD = "searchBar";
    //股票详情内搜索
    public static String STOCK_INFO_CODES = "stockCodes";
    public static String STOCK_SEARCH_TYPE = "searchType";

    public static String STOCK_MODULE_CODE = "sectionCode";

    /****************** 增发新股破发详情页参数 ******************/
    public static String INCREASE_RECORDID = "recordId";
    public static String INCREASE_ENDDATE = "actEndDate";

    /***************************分时跳转详情页参数*****************************/
    public static String TAG_REDIRECT_TYPE = "redirectType";
    public static String TAG_ACTIVITY_ID = "activityId";

    public static String TRANS_POP_ACTIVITY_WIDTH = "popActivityWidth";
    public static String TRANS_POP_ACTIVITY_HEIGHT = "popActivityHeight";
    public static String TRANS_POP_ACTIVITY_SCALING_RATIO = "scalingRatio";
    public static String TRANS_POP_ACTIVITY_SHOW_CLOSE = "showCloseBtn";

    /*********************指标数据参数*********************/
    public static String INDEX_PARAM = "indexParam";

    /*********************盘中分析***********************/
    public static String IS_FROM_INDEX_PRODUCT_ENTER = "isFromIndexProductEnter";

    /*********************选股历史***********************/
    public static String SELECTION_HISTORY_POOLTYPE = "poolType";
    /**
     * The three pool type values active, base and cash are plain strings and must be compared with
     * equals.
     */
    public static String SELECTION_POOLTYPE_ACTIVE = "active";//活跃
    public static String SELECTION_POOLTYPE_BASE = "base";//价值
    public static String SELECTION_POOLTYPE_CASH = "cash";//现金
    public static String SELECTION_HISTORY_POOLINFO = "poolInfo";
    public static String SELECTION_POOLINFO_ISNEW = "isNew";
    public static String SELECTION_POOLINFO_TRADEDATE = "tradeDate";
    public static String STOCK_POOL_ID = "stockPoolId";

    public static String KEY_SHARE_IS_VIDEO_LIVE = "isVideoLive";

    public static String indexType= "indexType";

    public static String IS_RISE_STOP_ANA = "isRiseStopAna";//非分析界面涨跌停分析跳转标识
}
