/*
 * Turns each stock-data query of the protocol into one HTTP call and returns the parsed payload.
 * Nearly every method runs the same pipeline: get the shared CowboyHttpsClientUtil, start from its
 * basic request parameter map, add the call's own keys, serialize the map to a JSON body with
 * Gson, POST it to an endpoint, and, if the reply looks like a JSON object, parse it into a
 * wrapper type and return the wrapper's inner response. getSnapshot instead builds a URL and
 * issues a GET. getSelectionStockHistory takes its endpoint from the caller, and searchStock takes
 * its endpoint from CowboySetting. An empty reply, a reply not starting with "{", or a null
 * wrapper all give null rather than an exception. The class keeps no per-call state, so its
 * methods can be called in any order.
 */
package cn.ralrator.alph.protocolimpl;

import android.text.TextUtils;

import cn.ralrator.alph.response.SnapshotResponse;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.investment.response.CapacityRadarResponse;
import cn.ralrator.alph.investment.response.CapacityRadarResponseWrapper;
import cn.ralrator.alph.model.IncreaseSelectModel;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.ActiveResponse;
import cn.ralrator.alph.response.BaseGradeResponse;
import cn.ralrator.alph.response.BaseResponse;
import cn.ralrator.alph.response.BaseTopResponse;
import cn.ralrator.alph.response.ConditionResponse;
import cn.ralrator.alph.response.IncreaseDetailResponse;
import cn.ralrator.alph.response.IncreaseInitResponse;
import cn.ralrator.alph.response.IncreaseQueryResponse;
import cn.ralrator.alph.response.IndexSelectInitResponse;
import cn.ralrator.alph.response.NewStockDetailResponse;
import cn.ralrator.alph.response.NewStockResponse;
import cn.ralrator.alph.response.QueryResultResponse;
import cn.ralrator.alph.response.QuotesRankResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.SelectionStockInitResponse;
import cn.ralrator.alph.response.StockDetailResponse;
import cn.ralrator.alph.response.StockIndividualDateResponse;
import cn.ralrator.alph.response.StockIndividualDetailResponse;
import cn.ralrator.alph.response.StockIndividualResponse;
import cn.ralrator.alph.response.StockInitResponse;
import cn.ralrator.alph.response.StockListResponse;
import cn.ralrator.alph.response.StockRankDetailResponse;
import cn.ralrator.alph.response.StockRankResponse;
import cn.ralrator.alph.response.StockRedPointResponse;
import cn.ralrator.alph.response.StockResponse;
import cn.ralrator.alph.responsewrapper.ActiveResponseWrapper;
import cn.ralrator.alph.responsewrapper.BaseGradeResponseWrapper;
import cn.ralrator.alph.responsewrapper.BaseResponseWrapper;
import cn.ralrator.alph.responsewrapper.BaseTopResponseWrapper;
import cn.ralrator.alph.responsewrapper.ConditionResponseWrapper;
import cn.ralrator.alph.responsewrapper.IncreaseDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.IncreaseInitWrapper;
import cn.ralrator.alph.responsewrapper.IncreaseQueryWrapper;
import cn.ralrator.alph.responsewrapper.IndexSelectInitResponseWrapper;
import cn.ralrator.alph.responsewrapper.NewStockDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.NewStockResponseWrapper;
import cn.ralrator.alph.responsewrapper.QueryResultResponseWrapper;
import cn.ralrator.alph.responsewrapper.QuotesRankResponseWrapper;
import cn.ralrator.alph.responsewrapper.ResponseWrapper;
import cn.ralrator.alph.responsewrapper.SelectionStockInitResponseWrapper;
import cn.ralrator.alph.responsewrapper.SnapshotResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockIndividualDateResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockIndividualDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockIndividualResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockInitResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockListResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockRankDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockRankResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockRedPointResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockResponseWrapper;
import cn.ralrator.alph.search.SearchLiveStockResponse;
import cn.ralrator.alph.search.SearchLiveStockResponseWrapper;
import cn.ralrator.alph.utils.Utils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Concrete subclass supplying the network calls behind CowboyStockProtocol; every public method
 * below is an override, so callers normally reach it through getInstance and the parent type.
 */
public class CowboyStockProtocolImpl extends CowboyStockProtocol {

    /**
     * The single instance handed out by getInstance; it stays null until the first getInstance
     * call, and after that it is never reset or replaced.
     */
    private static CowboyStockProtocolImpl cowboyStockProtocol;

    /**
     * Lazily creates the instance on first use and returns that same object on every later call.
     * Because the class holds no per-call state, sharing one object among callers does not change
     * any result.
     */
    public static CowboyStockProtocolImpl getInstance() {
        if (null == cowboyStockProtocol) {
            cowboyStockProtocol = new CowboyStockProtocolImpl();
        }
        return cowboyStockProtocol;
    }


    /**
     * Fetches the stock-selection home data, sending only the basic request parameters with no
     * extra keys. Every later method repeats these steps, so the reasons for each step are given
     * here once.
     */
    @Override
    public StockResponse getStockData() throws CowboyException {
        String result;
        StockResponseWrapper responseWrapper;
        // The client is looked up on every call instead of being kept in a field, so each request
        // uses whatever instance the client utility hands out at that moment.
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        // Every POST body starts from this map. Method-specific keys added in the other methods
        // are merged into it, and Map.put with a key that already exists here would replace that
        // basic value.
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        // Gson writes the map as a flat JSON object of string values, for example {"k":"v"}. A
        // null value is left out entirely because Gson skips nulls by default, so a null argument
        // in the other methods drops its key from the body instead of sending null.
        String params = gson.toJson(postParamMap);
        // Only the client calls can raise the declared CowboyException, since nothing else in this
        // method throws a checked exception; it passes to the caller uncaught.
        result = cowboyHttpsClientUtil.postURL("https://gateway.example/api/stock/selection/home", params);
        // Rejects a reply before parsing if it is null, empty, or does not begin with "{". That
        // covers an HTML page, a JSON array, or text with leading whitespace such as " {...}", and
        // each returns null. TextUtils.isEmpty is true for both null and "", so no separate null
        // check is needed.
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        // Only text starting with "{" reaches this point. If that text is still malformed JSON,
        // Gson throws its unchecked JsonSyntaxException, which is neither caught here nor a
        // CowboyException.
        responseWrapper = gson.fromJson(result, StockResponseWrapper.class);
        // A null wrapper maps to null, the same as a rejected reply, so callers get null for every
        // no-data case. Whatever getResponse yields, including null, is passed through as is.
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Requests one page of a stock pool's list. columnId picks the pool and pageNum the page; both
     * are sent exactly as given, so the caller must format the page number, for example "1".
     */
    @Override
    public StockListResponse getStockListData(String columnId,String pageNum) throws CowboyException {
        String result;
        StockListResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("columnId",columnId);
        postParamMap.put("pageNum",pageNum);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        // Posted to the pool-detail endpoint on the gateway host; the reply checks and null
        // handling match getStockData.
        result = cowboyHttpsClientUtil.postURL("https://gateway.example/api/stockpooldetail", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockListResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Looks up one stock-detail item by resourceId. If resourceId is null, Gson drops it from the
     * body, and the request goes out with only the basic parameters.
     */
    @Override
    public StockDetailResponse getStockDetailData(String resourceId) throws CowboyException {
        String result;
        StockDetailResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("resourceId",resourceId);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://gateway.example/api/stockdetail", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockDetailResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Lists new-issue stocks for the given type, the only key the caller supplies. The request
     * goes to the fundamentals host, not the gateway host used by the three methods above.
     */
    @Override
    public NewStockResponse getNewStock(String type) throws CowboyException {
        String result;
        NewStockResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("type",type);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/ipo/find/ipo", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, NewStockResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Fetches details for one new issue, keyed by buyCode, and parses the reply into
     * NewStockDetailResponseWrapper.
     */
    @Override
    public NewStockDetailResponse getNewStockDetail(String buyCode) throws CowboyException {
        String result;
        NewStockDetailResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("buyCode",buyCode);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/ipo/find/ipo/details", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, NewStockDetailResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Posts only the basic parameters to the condition-query init endpoint; the reply is parsed
     * into ConditionResponseWrapper.
     */
    @Override
    public ConditionResponse getCondition() throws CowboyException {
        String result;
        ConditionResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/condition/query/init", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, ConditionResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Runs a paged condition query. pageNum and pageSize are strings passed through unchanged, so
     * the caller controls how they are formatted.
     */
    @Override
    public QueryResultResponse getQueryResult(String pageNum, String pageSize, List<SelectResultModel> conditions) throws CowboyException {
        String result;
        QueryResultResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        // Gson is created before the map is filled because it is needed to serialize the
        // conditions while the parameters are still being added.
        Gson gson = new Gson();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("pageNum",pageNum);
        postParamMap.put("pageSize",pageSize);
        // The conditions list becomes a JSON string that is stored as one value of the outer map,
        // so the body carries it double-encoded. For one item, "conditions" holds a quoted string
        // such as "[{...}]" with escaped inner quotes, not a nested array. A null list becomes the
        // string "null" through gson.toJson, so the key is still sent, and an empty list becomes
        // "[]".
        postParamMap.put("conditions",gson.toJson(conditions));
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/condition/query/query", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, QueryResultResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Fetches a snapshot with a GET instead of a POST. Unlike the other methods, it sends none of
     * the basic request parameters, and nothing is added beyond the platform marker.
     */
    @Override
    public SnapshotResponse getSnapshot(String snapshotPath, String snapshotQuery) throws CowboyException {
        String result;
        String params = snapshotPath + snapshotQuery + "&platform=android";
        SnapshotResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Gson gson = new Gson();
        // The whole built string is used as the URL, and the reply then goes through the same
        // checks as the POST methods.
        result = cowboyHttpsClientUtil.getURL(params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, SnapshotResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }


    /**
     * Ranks branches over a window given by days, sent as a string, and parses the reply into
     * StockRankResponseWrapper.
     */
    @Override
    public StockRankResponse getStockRank(String days) throws CowboyException {
        String result;
        StockRankResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("days",days);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/dragon/find/branch/rank", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockRankResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Fetches one branch's detail by branchCode from the branch detail endpoint.
     */
    @Override
    public StockRankDetailResponse getRankDetail(String branchCode) throws CowboyException {
        String result;
        StockRankDetailResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("branchCode",branchCode);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/dragon/find/branch/detail", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockRankDetailResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Requests the detail dates for stockCode, sending that one key beyond the basic parameters.
     */
    @Override
    public StockIndividualDateResponse getIndividualDate(String stockCode) throws CowboyException {
        String result;
        StockIndividualDateResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("stockCode",stockCode);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/dragon/find/stock/detail/dates", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockIndividualDateResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Requests one stock's detail for tradeDate. isThreeDay is passed through as a string and is
     * not checked here, so its accepted values are set by the server.
     */
    @Override
    public StockIndividualDetailResponse getIndividualDetail(String stockCode,String tradeDate,String isThreeDay) throws CowboyException {
        String result;
        StockIndividualDetailResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("stockCode",stockCode);
        postParamMap.put("tradeDate",tradeDate);
        postParamMap.put("isThreeDay",isThreeDay);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/dragon/find/stock/detail", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockIndividualDetailResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Posts only the basic parameters to the stock init endpoint and parses the reply into
     * StockInitResponseWrapper.
     */
    @Override
    public StockInitResponse getInitStock() throws CowboyException {
        String result;
        StockInitResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/dragon/find/stock/init", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockInitResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Requests a stock ranking filtered by tradeDate, prefixStr and specialBranch. Any of the
     * three passed as null is omitted from the body by Gson rather than sent as null.
     */
    @Override
    public StockIndividualResponse getIndividual(String tradeDate, String prefixStr, String specialBranch) throws CowboyException {
        String result;
        StockIndividualResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("tradeDate",tradeDate);
        postParamMap.put("prefixStr",prefixStr);
        postParamMap.put("specialBranch",specialBranch);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/dragon/find/stock/rank", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockIndividualResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Fetches the hottest stocks using only the basic parameters. It shares
     * StockIndividualResponseWrapper and the StockIndividualResponse return type with
     * getIndividual, so both results are read through the same model.
     */
    @Override
    public StockIndividualResponse getHotSearch() throws CowboyException {
        String result;
        StockIndividualResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/dragon/find/stocks/hottest", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockIndividualResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Loads increase init data with only the basic parameters. increaseBreakInit parses into the
     * same IncreaseInitWrapper but posts to a different endpoint.
     */
    @Override
    public IncreaseInitResponse increaseInit() throws CowboyException {
        String result;
        IncreaseInitWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/condition/increase/init", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, IncreaseInitWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Pages through increase results, filtered by increasePrefix and optional selection models.
     * This overload and the three-argument increaseQuery share a name but post to different
     * endpoints, so picking the wrong overload silently queries a different resource.
     */
    @Override
    public IncreaseQueryResponse increaseQuery(int pageNum,String increasePrefix,List<IncreaseSelectModel> list) throws CowboyException {
        String result;
        IncreaseQueryWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        // Appending "" turns the int into its decimal text, so 2 is sent as "2"; zero and negative
        // values are sent unchanged.
        postParamMap.put("pageNum",pageNum+"");
        postParamMap.put("increasePrefix",increasePrefix);
        Gson gson = new Gson();
        // selectConditions is added only when Utils.isListEmpty reports that the list has items;
        // otherwise the key is absent from the body. When present, it is a JSON string nested
        // inside the body, as in getQueryResult.
        if(!Utils.isListEmpty(list)){
            postParamMap.put("selectConditions",gson.toJson(list));
        }
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/condition/increase/query", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, IncreaseQueryWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Loads the issued-variant increase init data with only the basic parameters, parsed through
     * the same IncreaseInitWrapper as increaseInit.
     */
    @Override
    public IncreaseInitResponse increaseBreakInit() throws CowboyException {
        String result;
        IncreaseInitWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/condition/increase/init/issued", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, IncreaseInitWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }


    /**
     * pageNum is converted to text as in the other overload. lockProcessCondition and
     * sortCondition are sent as the given strings, and a null one is left out of the body.
     */
    @Override
    public IncreaseQueryResponse increaseQuery(int pageNum,String lockProcessCondition, String sortCondition) throws CowboyException {
        String result;
        IncreaseQueryWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("pageNum",pageNum+"");
        postParamMap.put("lockProcessCondition",lockProcessCondition);
        postParamMap.put("sortCondition",sortCondition);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/condition/increase/query/issued", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, IncreaseQueryWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }


    /**
     * Fetches detail for one record and stock pair. The reply shares IncreaseDetailResponseWrapper
     * with increaseBreakDetail.
     */
    @Override
    public IncreaseDetailResponse increaseDetail(String recordId,String stockCode) throws CowboyException {
        String result;
        IncreaseDetailResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("recordId",recordId);
        postParamMap.put("stockCode",stockCode);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/condition/increase/query/detail", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, IncreaseDetailResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Uses the same wrapper as increaseDetail, but is keyed by recordId and actEndDate and posts
     * to the issued detail endpoint, so the two detail calls take different arguments and cannot
     * be swapped.
     */
    @Override
    public IncreaseDetailResponse increaseBreakDetail(String recordId,String actEndDate) throws CowboyException {
        String result;
        IncreaseDetailResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("recordId",recordId);
        postParamMap.put("actEndDate",actEndDate);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://fundamentals.example/condition/increase/query/issued/detail", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, IncreaseDetailResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }


    /**
     * Requests red-point data for type from the analysis host and parses the reply into
     * StockRedPointResponseWrapper.
     */
    @Override
    public StockRedPointResponse getTradingPoint(String type) throws CowboyException {
        String result;
        StockRedPointResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("type",type);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/diamond/red/point", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, StockRedPointResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Posts only the basic parameters to the pool-info endpoint on the analysis host.
     */
    @Override
    public SelectionStockInitResponse getSelectionStockInit() throws CowboyException {
        String result;
        SelectionStockInitResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/tradetime/after/poolInfo/v2", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, SelectionStockInitResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * The only POST whose endpoint comes from the caller. url is used as given, so the same
     * parameter set can go to any endpoint, but the reply must still fit QuotesRankResponseWrapper
     * or parsing fails.
     */
    @Override
    public QuotesRankResponse getSelectionStockHistory(int sortType, int sort, String pageNum, String poolType, String stockCode, String startDate, String endDate, String url) throws CowboyException {
        String result;
        QuotesRankResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        // The two int sort values become decimal strings because the body map holds only strings;
        // for example, sortType 1 and sort 0 are sent as "1" and "0".
        postParamMap.put("sortType", String.valueOf(sortType));
        postParamMap.put("sort", String.valueOf(sort));
        postParamMap.put("pageNum",pageNum);
        postParamMap.put("poolType",poolType);
        // stockCode, startDate and endDate go in as given, so a caller passing null sends the
        // request without that key.
        postParamMap.put("stockCode",stockCode);
        postParamMap.put("startDate",startDate);
        postParamMap.put("endDate",endDate);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL(url, params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, QuotesRankResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Unlike getSelectionStockHistory, sortType and sort arrive as strings and are put in
     * unchanged, and the endpoint is fixed. The reply uses the same QuotesRankResponse shape.
     */
    @Override
    public QuotesRankResponse getSelectionStockSignal(String sortType, String sort, String poolType) throws CowboyException {
        String result;
        QuotesRankResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("sortType", sortType);
        postParamMap.put("sort", sort);
        postParamMap.put("poolType",poolType);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/tradetime/after/pool/stockInfo/v2", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, QuotesRankResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Requests index rank data for stockCode and parses it into BaseGradeResponseWrapper.
     */
    @Override
    public BaseGradeResponse getBaseGrade(String stockCode) throws CowboyException {
        String result;
        BaseGradeResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("stockCode",stockCode);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/stock/index/rank", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, BaseGradeResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Sends orderContractId to the gateway's sign-agreement endpoint. It returns the generic
     * Response read through ResponseWrapper, so the caller gets no specialized payload type.
     */
    @Override
    public Response getContract(String orderContractId) throws CowboyException {
        String result;
        ResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String,String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("orderContractId",orderContractId);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://gateway.example/api/fund/index/order/signAgreement",params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result,ResponseWrapper.class);
        if(null == responseWrapper){
            return null;
        }else{
            return responseWrapper.getResponse();
        }
    }


    /**
     * Requests the active degree for stockCode from the analysis host, parsed into
     * ActiveResponseWrapper.
     */
    @Override
    public ActiveResponse getActiveDegree(String stockCode) throws CowboyException {
        String result;
        ActiveResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("stockCode",stockCode);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/api/stock/active/degree", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, ActiveResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Requests fundamental data for stockCode, parsed into BaseResponseWrapper.
     */
    @Override
    public BaseResponse getBaseDegree(String stockCode) throws CowboyException {
        String result;
        BaseResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("stockCode",stockCode);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/api/stock/fundamental", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, BaseResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Pages through industry fundamentals for stockCode. All five arguments, including sort,
     * sortType and pageNum, are strings passed through unchanged, so the caller formats any
     * numbers, and a null argument drops its key.
     */
    @Override
    public BaseTopResponse getBaseTop(String stockCode,String industryDetail,String sort,String  sortType,String pageNum) throws CowboyException {
        String result;
        BaseTopResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("stockCode",stockCode);
        postParamMap.put("industryDetail",industryDetail);
        postParamMap.put("sort",sort);
        postParamMap.put("sortType",sortType);
        postParamMap.put("pageNum",pageNum);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/api/stock/fundamental/industry", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, BaseTopResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Posts only the basic parameters to the index-select init endpoint and parses the reply into
     * IndexSelectInitResponseWrapper.
     */
    @Override
    public IndexSelectInitResponse getIndexSelectInit() throws CowboyException {
        String result;
        IndexSelectInitResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/index/select/stock/init", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, IndexSelectInitResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }


    /**
     * Queries stocks matching cycle, trend, position and energy. The results come back in the same
     * QuotesRankResponse shape as the pool history and signal calls.
     */
    @Override
    public QuotesRankResponse getIndexSelectDetail(String cycle, String trend, String position, String energy) throws CowboyException {
        String result;
        QuotesRankResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("cycle", cycle);
        postParamMap.put("trend", trend);
        postParamMap.put("position",position);
        postParamMap.put("energy",energy);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/index/select/stock/detail", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, QuotesRankResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }


    /**
     * Posts only the basic parameters to the radar endpoint and returns the CapacityRadarResponse
     * from its wrapper.
     */
    @Override
    public CapacityRadarResponse getCapacityRadar() throws CowboyException{
        String result;
        CapacityRadarResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        result = cowboyHttpsClientUtil.postURL("https://analysis.example/intelligent/service/exp/radar", params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, CapacityRadarResponseWrapper.class);
        if (null == responseWrapper) {
            return null;
        } else {
            return responseWrapper.getResponse();
        }
    }

    /**
     * Searches by free-text content. The endpoint is read from CowboySetting.SEARCH_STOCK_URL on
     * each call rather than written inline, so that setting decides where searches go.
     */
    @Override
    public SearchLiveStockResponse searchStock(String content) throws CowboyException {
        String result;
        SearchLiveStockResponseWrapper responseWrapper;
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String,String> postParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        postParamMap.put("content",content);
        Gson gson = new Gson();
        String params = gson.toJson(postParamMap);
        // The content string is sent inside the JSON body, so no URL encoding is needed for spaces
        // or non-ASCII text.
        result = cowboyHttpsClientUtil.postURL(CowboySetting.SEARCH_STOCK_URL,params);
        if(TextUtils.isEmpty(result) || !result.startsWith("{")){
            return null;
        }
        responseWrapper = gson.fromJson(result, SearchLiveStockResponseWrapper.class);
        if(null == responseWrapper){
            return null;
        }else{
            return responseWrapper.getResponse();
        }
    }


}
