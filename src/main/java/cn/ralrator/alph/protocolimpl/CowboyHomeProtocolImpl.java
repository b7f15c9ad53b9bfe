/*
 * Client for home-page, advertisement, privacy-consent, position, concept and stock-analysis
 * endpoints. The older methods each build the basic request parameters, add their arguments, post
 * the Gson JSON through the shared CowboyHttpsClientUtil instance and unwrap the reply, returning
 * null when the body is empty or does not start with '{'. The newer methods pair a key array with
 * argument values and delegate to getResponseWrapperFromGsonPostUrl, which parses with a custom
 * adapter factory and turns JSON parse errors into CowboyException. getHomeData also stores the
 * raw reply in an ACache obtained from the given Context. clickEventLog posts to a separate
 * service with its parameters nested under a request key and ignores the reply.
 */
package cn.ralrator.alph.protocolimpl;

import android.content.Context;
import android.text.TextUtils;

import cn.ralrator.alph.activity.positionSystem.PositionBaseWrapper;
import cn.ralrator.alph.activity.positionSystem.PositionEnterWrapper;
import cn.ralrator.alph.activity.positionSystem.PositionStockDetailOptionHistoryWrapper;
import cn.ralrator.alph.activity.positionSystem.PositionStockDetailRobotWrapper;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.firstpage.PrivacyResponse;
import cn.ralrator.alph.firstpage.PrivacyShowResponse;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.investment.ConceptDetailsStockWrapper;
import cn.ralrator.alph.investment.ConceptDetailsWrapper;
import cn.ralrator.alph.investment.DetailsChanceWrapper;
import cn.ralrator.alph.listener.NullStringToEmptyAdapterFactory;
import cn.ralrator.alph.protocol.CowboyHomeProtocol;
import cn.ralrator.alph.response.HomeAdsResponse;
import cn.ralrator.alph.response.HomeDataResponse;
import cn.ralrator.alph.response.HomeMoreDataResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.responsewrapper.HomeAdsResponseWrapper;
import cn.ralrator.alph.responsewrapper.HomeDataResponseWrapper;
import cn.ralrator.alph.responsewrapper.HomeMoreDataResponseWrapper;
import cn.ralrator.alph.responsewrapper.ResponseWrapper;
import cn.ralrator.alph.stockview.response.AnalysisResponse;
import cn.ralrator.alph.stockview.response.ProbationWrapper;
import cn.ralrator.alph.stockview.response.StockAnalysisListWrapper;
import cn.ralrator.alph.utils.ACache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class CowboyHomeProtocolImpl extends CowboyHomeProtocol {

	/**
	 * Reassigned on each getHomeData call from that call's Context; no other method reads it.
	 */
	private ACache mCache;  
	/**
	 * Singleton created on the first getInstance call and reused afterwards.
	 */
	private static CowboyHomeProtocolImpl cowboyHomeProtocol;

	public static CowboyHomeProtocolImpl getInstance(){
		if(cowboyHomeProtocol == null){
			cowboyHomeProtocol = new CowboyHomeProtocolImpl();
		}
		return cowboyHomeProtocol;
	}

	/**
	 * Generic request helper that pairs each key in params by index with a value. For example,
	 * params {"a","b"} with values ("1","2") adds a=1 and b=2. If either array is null or their
	 * lengths differ, no pair is added and only the basic parameters are sent. The result is
	 * whatever Gson builds for wrapper, or null when the reply is null.
	 */
	private <T> T getResponseWrapperFromGsonPostUrl(Class<T> wrapper, String url, String[] params, String... values) throws CowboyException {
		Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// Pairing only when both arrays have the same length keeps a key from ever being matched
		// to the wrong value.
		if(params != null && values != null && params.length==values.length){
			for (int i = 0,length = values.length; i < length; ++i) {
				map.put(params[i],values[i]);
			}
		}
		String responseString;
		// The same Gson instance, with NullStringToEmptyAdapterFactory registered, serializes the
		// request map and deserializes the reply.
		Gson gson = new GsonBuilder()
				.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<T>())
				.create();
        responseString = CowboyHttpsClientUtil.getInstance().postURL(url,gson.toJson(map));
		try {
			// There is no '{' check on this path. JsonParser first confirms the reply is
			// well-formed JSON; on malformed input both it and fromJson throw JsonParseException
			// subtypes. The catch below turns those into a CowboyException with a fixed message,
			// so callers see one checked exception type for bad replies.
			JsonParser parser = new JsonParser();
			if (responseString != null) parser.parse(responseString);
			return gson.fromJson(responseString,wrapper);
		} catch (JsonParseException e) {
			throw new CowboyException("Json解析异常");
		}
	}

	/**
	 * Fire-and-forget event log. The basic parameters plus method, event and id are nested under
	 * one request key, giving a body shaped like
	 * {"request":{...,"method":"clickEventLog","event":...,"id":...}}. It is posted to a separate
	 * service, the reply is discarded, and only a CowboyException from the post reaches the
	 * caller.
	 */
	@Override
	public void clickEventLog(String event,String id) throws CowboyException {
		Map<String, Object> requestMap;
		CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
		requestMap = new HashMap<>();
		Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		map.put("method","clickEventLog");
		map.put("event",event);
		map.put("id",id);
		requestMap.put("request", map);
		Gson gson = new Gson();
		cowboyHttpsUtil.postURL("https://www.mobile-service.example/mobileService.php",
				gson.toJson(requestMap));
	}

	/**
	 * Fetches the home page data; context is needed only to open the cache.
	 */
	@Override
	public HomeDataResponse getHomeData(Context context) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
	    Gson gson = new Gson();
	    String responseJsonString = cowboyHttpsUtil.postURL("https://api.quote-service.example/api/index", gson.toJson(map));
	    if (TextUtils.isEmpty(responseJsonString)|| !responseJsonString.startsWith("{")) {
           return null;
		}
		// The raw JSON is cached under resourceListObject after passing the '{' check but before
		// Gson parses it. A body that starts with '{' is therefore stored even if it then fails to
		// map onto the wrapper.
		mCache = ACache.get(context);
		mCache.put("resourceListObject", responseJsonString);

	    HomeDataResponseWrapper homeDataResponseWrapper = gson.fromJson(responseJsonString,
	         HomeDataResponseWrapper.class);
		if (homeDataResponseWrapper == null) {
			return null;
		}
	    return homeDataResponseWrapper.getResponse();
	}

	/**
	 * Pages through a column: the caller supplies url, and columnId and pageNum are sent exactly
	 * as given.
	 */
	@Override
	public HomeMoreDataResponse getMoreData(String url,String columnId,String pageNum) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> map;
		map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		map.put("columnId", columnId);
		map.put("pageNum",pageNum);
		Gson gson = new Gson();
		String responseJsonString = cowboyHttpsUtil.postURL(url, gson.toJson(map));
		if (TextUtils.isEmpty(responseJsonString)|| !responseJsonString.startsWith("{")) {
			return null;
		}

		HomeMoreDataResponseWrapper homeDataResponseWrapper = gson.fromJson(responseJsonString,
				HomeMoreDataResponseWrapper.class);
		if (homeDataResponseWrapper == null) {
			return null;
		}
		return homeDataResponseWrapper.getResponse();
	}

	/**
	 * Sends only the basic parameters and unwraps HomeAdsResponseWrapper, returning null on a
	 * rejected body.
	 */
	@Override
	public HomeAdsResponse getHomeAds() throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> map;
		map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		String responseJsonString = cowboyHttpsUtil.postURL("https://api.quote-service.example/api/index/adalert", gson.toJson(map));
		if (TextUtils.isEmpty(responseJsonString)|| !responseJsonString.startsWith("{")) {
			return null;
		}

		HomeAdsResponseWrapper homeAdsResponseWrapper = gson.fromJson(responseJsonString,
				HomeAdsResponseWrapper.class);
		if (homeAdsResponseWrapper == null) {
			return null;
		}
		return homeAdsResponseWrapper.getResponse();
	}

	/**
	 * Reports a click on the given activity id and returns the generic Response held by
	 * ResponseWrapper.
	 */
	@Override
	public Response getAdsClick(String activityId) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> map;
		map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		map.put("activityId",activityId);
		Gson gson = new Gson();
		String responseJsonString = cowboyHttpsUtil.postURL("https://api.quote-service.example/api/index/adclick", gson.toJson(map));
		if (TextUtils.isEmpty(responseJsonString)|| !responseJsonString.startsWith("{")) {
			return null;
		}

		ResponseWrapper adsClickResponseWrapper = gson.fromJson(responseJsonString,
				ResponseWrapper.class);
        if (adsClickResponseWrapper == null) {
            return null;
        }
        return adsClickResponseWrapper.getResponse();
    }


	/**
	 * Queries the user endpoint about the privacy notice. PrivacyShowResponse is the outer wrapper
	 * here, and its inner PrivacyResponse is returned.
	 */
	@Override
	public PrivacyResponse privaryShow() throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> map;
		map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		String responseJsonString = cowboyHttpsUtil.postURL("https://api.quote-service.example/api/user/isFirstIn", gson.toJson(map));
		if (TextUtils.isEmpty(responseJsonString)|| !responseJsonString.startsWith("{")) {
			return null;
		}

		PrivacyShowResponse privacyShowResponse = gson.fromJson(responseJsonString,
				PrivacyShowResponse.class);
		if (privacyShowResponse == null) {
			return null;
		}
		return privacyShowResponse.getResponse();
	}

	/**
	 * Posts consent with only the basic parameters; the generic Response carries the outcome.
	 */
	@Override
	public Response privarySubmit() throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> map;
		map = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		String responseJsonString = cowboyHttpsUtil.postURL("https://api.quote-service.example/api/user/submitPricacyProtocal", gson.toJson(map));
		if (TextUtils.isEmpty(responseJsonString)|| !responseJsonString.startsWith("{")) {
			return null;
		}

		ResponseWrapper privacySubmitResponseWrapper = gson.fromJson(responseJsonString,
				ResponseWrapper.class);
		if (privacySubmitResponseWrapper == null) {
			return null;
		}
		return privacySubmitResponseWrapper.getResponse();
	}

	/**
	 * source is sent under key mark. searchBar is "1" when b is true and null otherwise, so four
	 * keys always line up with four values and the helper's length check passes.
	 */
	public PositionBaseWrapper.PositionBaseResponse basicInfo(String functionId, String stockCode, String source, boolean b) throws CowboyException {
		String[] params = {"functionId", "stockCode", "mark", "searchBar"};
		PositionBaseWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				PositionBaseWrapper.class,
				CowboySetting.POSITION_BASIC_INFO,
				params,
				functionId, stockCode, source, b ? "1" : null
		);
		return wrapper != null ? wrapper.getResponse() : null;
	}

	/**
	 * Single-key request whose endpoint comes from CowboySetting.
	 */
	public PositionEnterWrapper.PositionEnterResponse positionEnter(String productType) throws CowboyException {
		String[] params = {"productType"};
		PositionEnterWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				PositionEnterWrapper.class,
				CowboySetting.POSITION_ENTER,
				params,
				productType
		);
		return wrapper != null ? wrapper.getResponse() : null;
	}

	/**
	 * Three keys are paired in order with stockCode, tradeDate and action.
	 */
	public PositionStockDetailRobotWrapper.Robot positionStockDetailRobot(String stockCode, String tradeDate, String action) throws CowboyException {
		String[] params = {"stockCode", "tradeDate", "action"};
		PositionStockDetailRobotWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				PositionStockDetailRobotWrapper.class,
				CowboySetting.POSITION_STOCK_DETAIL_ROBOT,
				params,
				stockCode, tradeDate, action
		);
		return wrapper != null ? wrapper.getResponse() : null;
	}

	/**
	 * Same pattern; pageNum and mark are passed through as strings unchanged.
	 */
	public PositionStockDetailOptionHistoryWrapper.RobotOptionHistory positionStockDetailOptionHistory(String stockCode, String pageNum, String mark) throws CowboyException {
		String[] params = {"stockCode", "pageNum", "mark"};
		PositionStockDetailOptionHistoryWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				PositionStockDetailOptionHistoryWrapper.class,
				CowboySetting.POSITION_STOCK_DETAIL_OPTION_HISTORY,
				params,
				stockCode, pageNum, mark);
		return wrapper != null ? wrapper.getResponse() : null;
	}

	/**
	 * changeId is always "-1", sort is "1" when up is true and "2" otherwise, and pageNum goes
	 * through String.valueOf. For example, conceptDetailsStock(id, false, 3) sends changeId=-1,
	 * conceptId=id, sort=2, pageNum=3.
	 */
	public ConceptDetailsStockWrapper.ConceptDetailsStock conceptDetailsStock(String conceptId, boolean up, int pageNum) throws CowboyException {
		String[] params = {"changeId", "conceptId", "sort", "pageNum"};
		ConceptDetailsStockWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				ConceptDetailsStockWrapper.class,
				"https://analysis.quote-service.example/intelligent/service/concept/stocks",
				params,
				"-1",conceptId, up ? "1" : "2",String.valueOf(pageNum)
		);
		return wrapper != null ? wrapper.getResponse() : null;
	}

	/**
	 * pageNum is converted to text, so 1 is sent as "1".
	 */
	public DetailsChanceWrapper.DetailsChanceResponse conceptDetailsChance(String conceptId, int pageNum) throws CowboyException {
		String[] params = {"conceptId", "pageNum"};
		DetailsChanceWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				DetailsChanceWrapper.class,
				"https://analysis.quote-service.example/intelligent/service/concept/chance",
				params,
				conceptId, String.valueOf(pageNum)
		);
		return wrapper != null ? wrapper.getResponse() : null;
	}

	/**
	 * Posts to a different host from the other two concept calls, adding only conceptId.
	 */
	public ConceptDetailsWrapper.ConceptDetails conceptDetails(String conceptId) throws CowboyException {
		String[] params = {"conceptId"};
		ConceptDetailsWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				ConceptDetailsWrapper.class,
				"https://fundamentals.quote-service.example/exp/concept/funds",
				params,
				conceptId
		);
		return wrapper != null ? wrapper.getResponse() : null;
	}

	/**
	 * The endpoint comes from CowboySetting; functionId and stockCode are paired in that order.
	 */
	public ProbationWrapper.ProbationResponse probation(String functionId, String stockCode) throws CowboyException {
		String[] params = {"functionId", "stockCode"};
		ProbationWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				ProbationWrapper.class,
				CowboySetting.PROBATION_URL,
				params,
				functionId, stockCode
		);
		return wrapper != null ? wrapper.getResponse() : null;
	}

	/**
	 * Eight keys pair with eight values, and the caller chooses the endpoint through url.
	 * fromIndex and toIndex become text by string concatenation, so 0 and 20 are sent as "0" and
	 * "20".
	 */
	public AnalysisResponse stockAnalysisList(String url, String stockCode, String poolType, boolean b, String sortType, String sort, int fromIndex, int toIndex, String optionType, String timeStamp) throws CowboyException {
		String[] params = {"stockCode", "poolType", "sortType", "sort", "fromIndex", "toIndex", "optionType", "timeStamp"};
		StockAnalysisListWrapper wrapper = getResponseWrapperFromGsonPostUrl(
				StockAnalysisListWrapper.class,
				url,
				params,
				stockCode, poolType, sortType, sort, "" + fromIndex, "" + toIndex, optionType, timeStamp
		);
		return wrapper != null ? wrapper.getResponse() : null;
	}
}
