/*
 * Holds app-wide string constants: a network error message, a bundle key name, string type codes
 * for chart indicators and fund-flow views, text markers for missing stock data, the Realm file
 * name and third-party app keys. All are static and need no instance.
 */
package cn.ralrator.alph.constant;

public class Constants {
    public static final String NETWORK_ERROR = "网络异常，请连接网络后重试";

    /**
     * Key name under which a launch bundle is stored as an extra.
     */
    public static final String EXTRA_BUNDLE = "launchBundle";

    //波段王类型
    public static final String BAND_KING_TYPE = "5";
    //钻石顶底类型
    public static final String DIAMOND_TOP_BOTTOM_TYPE = "6";
    //仓位线类型
    public static final String POSITION_LINE_TYPE = "6";
    /**
     * Codes from different groups reuse the same values, for example POSITION_LINE_TYPE and
     * DIAMOND_TOP_BOTTOM_TYPE are both "6", so a value alone does not show which constant was
     * meant.
     */
    public static final String POSITION_SYSTEM="3";
    //快速启动指标的参数枚举值
    // 走势线(默认)
    public static final String TYPE_TREND_LINE = "22";
    // 强弱线
    public static final String TYPE_STRENGTH_LINE = "11";
    // 仓位线
    public static final String TYPE_POSITION_LINE = "23";
    // 能量线
    public static final String TYPE_ENERGY_LINE = "24";
    // 历史高低点
    public static final String TYPE_HISTORY_POINT = "13";

    // 资金流入
    public static final String TYPE_FUND_INFLOW_ALL = "1";// 全部
    public static final String TYPE_FUND_INFLOW_RETAIL = "2";// 散户
    public static final String TYPE_FUND_INFLOW_MAIN = "3";// 主力
    // 资金能量
    public static final String TYPE_FUND_ENERGY_ALL = "4";// 全部
    /**
     * In the energy and activity groups the main code comes before the retail one, the reverse of
     * the inflow group, where retail is "2" and main is "3".
     */
    public static final String TYPE_FUND_ENERGY_MAIN = "5";// 主力
    public static final String TYPE_FUND_ENERGY_RETAIL = "6";// 散户
    // 资金活跃
    public static final String TYPE_FUND_ACT_ALL = "7";// 全部
    public static final String TYPE_FUND_ACT_MAIN = "8";// 主力
    public static final String TYPE_FUND_ACT_RETAIL = "9";// 散户

    public static final String  TYPE_MULTI_SPACE = "15"; // 多空线


    public static final String TYPE_MARKET_TRENDS = "10";// 大盘走势
    public static final String TYPE_VOLUME = "12";// 成交量曲线

    //获取个股信息维度
    public static final String TYPE_SHORT_WAVE = "14";//短波

    //多线空间实时交易
    public static final String REAL_TIME_TRADING = "31";

    //多线空间明日股价压力支持
    public static final String SUPPORTING_PRESSURE_LINE = "32";

    //多线空间 颜色标注显示类型
    public static final String MUTIL_COLOR_LINE = "35";

    /**
     * RISING_POINT_TYPE, SHORT_STRATEGY and TYPE_FUND_ENERGY_ALL all hold "4", so comparisons only
     * make sense within one group.
     */
    public static final String  RISING_POINT_TYPE = "4";
    public static final String SHORT_STRATEGY = "4";

    /**
     * Missing data arrives as the text "null" or "NaN", which is compared as a string rather than
     * as Java null or Double.NaN.
     */
    public static final String STOCK_DATA_NULL = "null";
    public static final String STOCK_DATA_NAN = "NaN";


    /**
     * Name of the Realm database file; unlike the other fields it is not final, so an assignment
     * anywhere changes the name read afterwards.
     */
    public static String REALM_NAME = "myChat.realm";

    //QQ
    public static final String QQ_APPID = "YOUR_QQ_APPID";
    public static final String QQ_APPSECRET = "YOUR_QQ_APPSECRET";
    //友盟
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    //微信支付
    public static final String WX_PAY_APPID = "YOUR_WX_PAY_APPID";
}
