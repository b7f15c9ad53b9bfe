/*
 * Fetches stock market data and turns each JSON reply into a response object. The day, week,
 * month, snapshot and five-level methods send GET requests whose query holds the platform, the
 * client version and a URL-encoded security ID. The minute-chart, main-index, long-short, sales
 * and stock-pool methods POST a flat JSON body: the common request parameters plus any fields of
 * their own. Every method returns null when the reply is empty or does not start with '{';
 * otherwise it parses the matching wrapper with Gson and returns the response inside it. Only the
 * stock-pool call also stores its raw JSON in the context's ACache.
 */
package cn.ralrator.alph.protocolimpl;

import android.content.Context;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.DuokongIndexResponse;
import cn.ralrator.alph.response.MainIndexResponse;
import cn.ralrator.alph.response.StockQuoDayResponse;
import cn.ralrator.alph.response.StockQuoFiveResponse;
import cn.ralrator.alph.response.StockQuoMinVResponse;
import cn.ralrator.alph.response.StockQuoMonthResponse;
import cn.ralrator.alph.response.StockQuoSnapshotResponse;
import cn.ralrator.alph.response.StockQuoWeekResponse;
import cn.ralrator.alph.response.StockSalesResponse;
import cn.ralrator.alph.response.StockTabInitResponse;
import cn.ralrator.alph.responsewrapper.DuokongIndexResponseWrapper;
import cn.ralrator.alph.responsewrapper.MainIndexResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockMinResponseWapper;
import cn.ralrator.alph.responsewrapper.StockQuoDayResponseWapper;
import cn.ralrator.alph.responsewrapper.StockQuoFiveResponseWapper;
import cn.ralrator.alph.responsewrapper.StockQuoMonthResponseWapper;
import cn.ralrator.alph.responsewrapper.StockQuoSnapshotResponseWapper;
import cn.ralrator.alph.responsewrapper.StockQuoWeekResponseWapper;
import cn.ralrator.alph.responsewrapper.StockSalesResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockTabInitResponseWrapper;
import cn.ralrator.alph.utils.ACache;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 股票行情协议实现类
 *
 */
public class CowboyStockQuotationProtocolImpl extends CowboyStockQuotationProtocol {
    // 行情地址
    private final String URL_SERVER = "https://fundamentals.example/";
    // 行情主指标URL
    private final String URL_MAIN_INDEX = URL_SERVER + "f10/company/mainIndex";

    /**
     * Shared instance, built lazily on the first getInstance call and returned by every later
     * call.
     */
    private static CowboyStockQuotationProtocolImpl cowboyStockQuoProtocol;

    /**
     * Returns the shared instance, creating it only when the field is still null.
     */
    public static CowboyStockQuotationProtocolImpl getInstance() {
        if (cowboyStockQuoProtocol == null) {
            cowboyStockQuoProtocol = new CowboyStockQuotationProtocolImpl();
        }

        return cowboyStockQuoProtocol;
    }

    /**
     * 根据股票代码获取股票日k
     */
    @Override
    public StockQuoDayResponse getStockDay(String securityId, String beginDate) throws CowboyException {

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        // Starts empty so that, if encoding the security ID throws, the empty check below returns
        // null.
        String content = "";
        try {
            // The security ID is URL-encoded as UTF-8 so reserved characters survive the query,
            // e.g. "A&B" is sent as "A%26B"; beginDate is appended as given, so it must already be
            // query-safe.
            content = util.getURL("https://market.example/stock/day?platform=android&version="
                    + CowboySetting.CLIENT_VERSION
                    + "&securityID="
                    + URLEncoder.encode(securityId, "UTF-8")
                    + "&beginDate="
                    + beginDate);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch should not run;
            // if it did, content would stay empty.
            e.printStackTrace();
        }

        // A null or empty reply gives null, not an exception, so callers must treat null as no
        // data.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StockQuoDayResponse response = null;
        // Only a body starting with '{' is parsed as a JSON object; anything else, including text
        // with leading whitespace, leaves response null.
        if (content.startsWith("{")) {
            Gson gson = new Gson();
            // Gson maps the body onto the wrapper, whose getResponse supplies the returned object;
            // if Gson gives no wrapper, null is returned.
            StockQuoDayResponseWapper wrapper = gson.fromJson(content,
                    StockQuoDayResponseWapper.class);
            if (wrapper != null) {
                response = wrapper.getResponse();
            }
        }
        // The result is null in three cases: an empty reply, a non-object body, or no wrapper from
        // Gson.
        return response;
    }

    /**
     * 根据股票代码获取股票周k
     */
    @Override
    public StockQuoWeekResponse getStockWeek(String securityId, String beginDate) throws CowboyException {

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        String content = "";
        try {
            // Same query layout as the day k-line request, only the path changes: platform, client
            // version, encoded security ID and the raw beginDate.
            content = util.getURL("https://market.example/stock/week?platform=android&version="
                    + CowboySetting.CLIENT_VERSION
                    + "&securityID="
                    + URLEncoder.encode(securityId, "UTF-8")
                    + "&beginDate="
                    + beginDate);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty reply ends in null, exactly as for the day k-line.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StockQuoWeekResponse response = null;
        // Week data is parsed only from a JSON object body; otherwise null is returned.
        if (content.startsWith("{")) {
            Gson gson = new Gson();
            StockQuoWeekResponseWapper wrapper = gson.fromJson(content,
                    StockQuoWeekResponseWapper.class);
            if (wrapper != null) {
                response = wrapper.getResponse();
            }
        }
        return response;
    }

    /**
     * 根据股票代码获取股票月k
     */
    @Override
    public StockQuoMonthResponse getStockMonth(String securityId, String beginDate) throws CowboyException {

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        String content = "";
        try {
            // Month k-line uses the same query and parsing steps; only the path and the wrapper
            // type differ from the week request.
            content = util.getURL("https://market.example/stock/month?platform=android&version="
                    + CowboySetting.CLIENT_VERSION
                    + "&securityID="
                    + URLEncoder.encode(securityId, "UTF-8")
                    + "&beginDate="
                    + beginDate);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StockQuoMonthResponse response = null;
        if (content.startsWith("{")) {
            Gson gson = new Gson();
            StockQuoMonthResponseWapper wrapper = gson.fromJson(content,
                    StockQuoMonthResponseWapper.class);
            if (wrapper != null) {
                response = wrapper.getResponse();
            }
        }
        return response;
    }

    /**
     * 根据股票代码获取股票分时图数据
     */
    @Override
    public StockQuoMinVResponse getstockMin(String stockCode)
            throws CowboyException {

        // 新建一个Map储存协议头和body
        Map<String, String> requestMap = CowboyHttpsClientUtil
                .getCowboyBasicRequestParams();

        // 新建一个Map添加股票ID
        Map<String, String> requestParamMap = new HashMap<String, String>();
        requestParamMap.put("stockCode", stockCode);

        // putAll copies the stock code into the common parameter map, so it becomes a top-level
        // field of the JSON body beside the common parameters; a common parameter with the same
        // key would be overwritten.
        requestMap.putAll(requestParamMap);

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        // Gson serializes the merged map into one flat JSON object that is posted as the body; the
        // same Gson instance later parses the reply.
        String content = util.postURL("https://analysis.example/quotation/min",
                gson.toJson(requestMap));
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StockQuoMinVResponse response = null;
        // The reply passes the same empty and leading '{' checks as the GET methods before the
        // minute-chart wrapper is parsed.
        if (content.startsWith("{")) {
            StockMinResponseWapper wapper = gson.fromJson(content,
                    StockMinResponseWapper.class);

            if (wapper != null) {
                response = wapper.getResponse();
            }
        }

        return response;
    }

    /**
     * 个股快照详细信息
     *
     * @param securityId 证券ID
     */
    @Override
    public StockQuoSnapshotResponse getStockSnapshot(String securityId) throws CowboyException {

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        String snapshotJson = "";
        try {
            // The snapshot query has no date: only platform, client version and the encoded
            // security ID.
            snapshotJson = util.getURL("https://market.example/stock/snapshot?platform=android&version="
                    + CowboySetting.CLIENT_VERSION
                    + "&securityID="
                    + URLEncoder.encode(securityId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(snapshotJson)) {
            return null;
        }
        StockQuoSnapshotResponse response = null;
        // Non-object text leaves response null; otherwise the wrapper's getResponse supplies the
        // snapshot.
        if (snapshotJson.startsWith("{")) {
            Gson gson = new Gson();
            StockQuoSnapshotResponseWapper wapper = gson.fromJson(snapshotJson, StockQuoSnapshotResponseWapper.class);
            if (wapper != null) {
                response = wapper.getResponse();
            }
        }
        return response;
    }

    /**
     * 行情 五档协议，所传为个股证券ID
     */
    @Override
    public StockQuoFiveResponse getStockFive(String securityId) throws CowboyException {

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        String content = "";
        try {
            // Five-level quotes use the snapshot's query layout, with the stock/five path.
            content = util.getURL("https://market.example/stock/five?platform=android&version="
                    + CowboySetting.CLIENT_VERSION
                    + "&securityID="
                    + URLEncoder.encode(securityId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StockQuoFiveResponse response = null;
        // The five-level wrapper is unwrapped only when Gson returns one; otherwise null is
        // returned.
        if (content.startsWith("{")) {
            Gson gson = new Gson();
            StockQuoFiveResponseWapper wapper = gson.fromJson(content, StockQuoFiveResponseWapper.class);
            if (wapper != null) {
                response = wapper.getResponse();
            }
        }
        return response;
    }

    /**
     * f10 财务摘要
     */
    @Override
    public MainIndexResponse getMainIndex(String stockCode, String indexType)
            throws CowboyException {
        // Starts from the common request parameters that every POST in this class carries.
        Map<String, String> requestMap = CowboyHttpsClientUtil
                .getCowboyBasicRequestParams();

        // 新建一个Map添加请求内容
        Map<String, String> requestParamMap = new HashMap<String, String>();
        requestParamMap.put("stockCode", stockCode);
        requestParamMap.put("indexType", indexType);
        // stockCode and indexType both become top-level fields of the posted JSON next to the
        // common parameters.
        requestMap.putAll(requestParamMap);

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        String content = util.postURL("https://fundamentals.example/company/mainindex",
                gson.toJson(requestMap));
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        MainIndexResponse response = null;
        if (content.startsWith("{")) {
            MainIndexResponseWrapper wrapper = gson.fromJson(content,
                    MainIndexResponseWrapper.class);

            if (wrapper != null) {
                response = wrapper.getResponse();
            }
        }

        return response;
    }

    /**
     * 多空指标
     */
    @Override
    public DuokongIndexResponse getDuoKongIndex(String stockCode) throws CowboyException {
        // Takes the common parameters shared by every POST request here; the fields below are
        // added on top.
        Map<String, String> requestMap = CowboyHttpsClientUtil
                .getCowboyBasicRequestParams();

        // 新建一个Map添加请求内容
        Map<String, String> requestParamMap = new HashMap<String, String>();
        requestParamMap.put("stockCode", stockCode);
        requestMap.putAll(requestParamMap);

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        // Only the stock code is added to the common parameters before posting to the long-short
        // indicator endpoint.
        String content = util.postURL("https://analysis.example/exp/first/page", gson.toJson(requestMap));
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        DuokongIndexResponse response = null;
        if (content.startsWith("{")) {
            DuokongIndexResponseWrapper wrapper = gson.fromJson(content, DuokongIndexResponseWrapper.class);
            if (wrapper != null) {
                response = wrapper.getResponse();
            }
        }

        return response;
    }

    /**
     * 窥探寄售意图
     */
    @Override
    public StockSalesResponse getStockSales(String url, String stockCode, String tradeDate, String action)
            throws CowboyException {
        Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        // 新建一个Map添加请求内容
        Map<String, String> requestParamMap = new HashMap<String, String>();
        requestParamMap.put("stockCode", stockCode);
        requestParamMap.put("tradeDate", tradeDate);
        requestParamMap.put("action", action);
        requestMap.putAll(requestParamMap);

        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        // The endpoint comes from the caller rather than a constant, so any URL passed in receives
        // the same body of common parameters plus stockCode, tradeDate and action.
        String content = util.postURL(url, gson.toJson(requestMap));
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StockSalesResponse response = null;
        // Sales data is parsed only from a JSON object body.
        if (content.startsWith("{")) {
            StockSalesResponseWrapper wrapper = gson.fromJson(content,
                    StockSalesResponseWrapper.class);
            if (wrapper != null) {
                response = wrapper.getResponse();
            }
        }
        return response;
    }

    /**
     * 股池
     *
     * @param context 上下文
     */
    @Override
    public StockTabInitResponse getStockTabInit(Context context)
            throws CowboyException {
        // The body carries only the common parameters; no request-specific field is added.
        Map<String, String> requestMap = CowboyHttpsClientUtil
                .getCowboyBasicRequestParams();
        CowboyHttpsClientUtil util = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        String content = util.postURL("https://analysis.example/kline/show/type/init",
                gson.toJson(requestMap));
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StockTabInitResponse response = null;
        if (content.startsWith("{")) {
            // The raw JSON is stored under STOCK_TAB_INIT before parsing, so it is cached whenever
            // the body starts with '{', even if the wrapper or its response comes back null.
            ACache.get(context).put(CowboyTransDocument.STOCK_TAB_INIT, content);
            StockTabInitResponseWrapper wrapper = gson.fromJson(content,
                    StockTabInitResponseWrapper.class);
            if (wrapper != null) {
                response = wrapper.getResponse();
            }
        }
        return response;
    }

}
