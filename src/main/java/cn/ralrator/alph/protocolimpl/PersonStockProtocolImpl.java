/*
 * Wraps the app's HTTPS endpoints for the personal watchlist, stock search, quotations, rankings,
 * stock pools, index data, function rights and pool info, turning each into one blocking method
 * call. Methods build a parameter map from CowboyHttpsClientUtil.getCowboyBasicRequestParams(),
 * add their own keys, serialize it with Gson and send it through the shared CowboyHttpsClientUtil
 * instance. Search and quotation info use GET with a URL-encoded query, and the rest POST JSON.
 * Every method returns null unless the reply is non-empty and starts with "{". Otherwise it
 * returns the payload held inside the reply's wrapper object. No state is kept between calls apart
 * from the singleton reference.
 */
package cn.ralrator.alph.protocolimpl;

import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.FunctionResponse;
import cn.ralrator.alph.response.IndexIntroResponse;
import cn.ralrator.alph.response.IndexRightResponse;
import cn.ralrator.alph.response.PersonalStockResponse;
import cn.ralrator.alph.response.QuotesListResponse;
import cn.ralrator.alph.response.QuotesRankResponse;
import cn.ralrator.alph.response.QuotesResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.StockCommentsResponse;
import cn.ralrator.alph.response.StockPoolDetailResponse;
import cn.ralrator.alph.response.StockSearchResponse;
import cn.ralrator.alph.response.StocksInfoResponse;
import cn.ralrator.alph.responsewrapper.FunctionRightWrapper;
import cn.ralrator.alph.responsewrapper.IndexIntroResponseWrapper;
import cn.ralrator.alph.responsewrapper.IndexRightResponseWrapper;
import cn.ralrator.alph.responsewrapper.PersonalStockResponseWaller;
import cn.ralrator.alph.responsewrapper.QuotesListResponseWrapper;
import cn.ralrator.alph.responsewrapper.QuotesRankResponseWrapper;
import cn.ralrator.alph.responsewrapper.QuotesResponseWrapper;
import cn.ralrator.alph.responsewrapper.ResponseWrapper;
import cn.ralrator.alph.responsewrapper.SearchStockResponseWaller;
import cn.ralrator.alph.responsewrapper.StockCommentsResponseWaller;
import cn.ralrator.alph.responsewrapper.StockPoolDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.StocksInfoResponseWaller;
import cn.ralrator.alph.stockpicking.bean.PollingInfoResponse;
import cn.ralrator.alph.stockpicking.bean.PollingInfoResponseWrapper;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonStockProtocolImpl extends PersonStockProtocol {
	/**
	 * Single shared instance, created by getInstance on first use and returned on every later
	 * call.
	 */
	private static PersonStockProtocolImpl cowboyStockProtocol;

	/**
	 * Lazily builds the instance the first time it is called, so callers never construct this
	 * class directly.
	 */
	public static PersonStockProtocolImpl getInstance() {
		if (cowboyStockProtocol == null) {
			cowboyStockProtocol = new PersonStockProtocolImpl();
		}
		return cowboyStockProtocol;
	}
	@Override
	public PersonalStockResponse getMyStocks() throws CowboyException {
		// Stays null unless a JSON object reply is parsed into a wrapper, so null covers empty
		// replies, non-JSON replies and missing wrappers alike.
		PersonalStockResponse personalStockResponse = null;

		// Starts from the common client parameters; the "method" value selects which operation the
		// mobileService.php endpoint runs.
		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		requestMap.put("method", "getMyStocks");

		final String url = "https://www.stockapp.example/mobileService.php";
		// mobileService.php calls nest the parameters under a "request" key, producing a body of
		// the form {"request":{"method":"getMyStocks",...}}, unlike the flat maps posted to the
		// other endpoints.
		Map<String, Map<String, String>> request = new HashMap<String, Map<String, String>>();
		request.put("request", requestMap);

		Gson gson = new Gson();
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(request).trim());

		// Only text beginning with "{" is handed to Gson, so an empty body or a non-object reply
		// returns null instead of being parsed.
		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			PersonalStockResponseWaller responseWrapper = gson.fromJson(response, PersonalStockResponseWaller.class);
			if (responseWrapper != null) {
				personalStockResponse = responseWrapper.getResponse();
			}
		}
		return personalStockResponse;
	}
	@Override
	public StockSearchResponse searchStock(String searchVal) throws CowboyException {

		// Unlike the other calls, search sends no common parameters and no body; the query travels
		// in the URL of a GET request.
		StockSearchResponse stockResponse = null;
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
		String url = "https://search.stockapp.example/?version=" + CowboySetting.CLIENT_VERSION + "&content=";
		// Starts as "" so that, if encoding throws, the emptiness check below makes the method
		// return null.
		String response = "";
		try {
			// searchVal must be non-null because it is trimmed before encoding; for example " ab c
			// " becomes "ab c" and then "ab+c", since URLEncoder turns spaces into "+".
			url = url + URLEncoder.encode(searchVal.trim(), "UTF-8");
			response = cowboyHttpsClientUtil.getURL(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Gson gson = new Gson();
		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			SearchStockResponseWaller responseWrapper = gson.fromJson(response, SearchStockResponseWaller.class);
			if (responseWrapper != null) {
				stockResponse = responseWrapper.getResponse();
			}
		}
		return stockResponse;
	}
	@Override
	public StocksInfoResponse getStockQuotationBasicInfo(String searchVal) throws CowboyException {
		// A null or empty identifier returns null at once, with no network call.
		if (TextUtils.isEmpty(searchVal)) {
			return null;
		}

		StocksInfoResponse stocksInfoResponse = null;

		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		String url = "https://quotes.stockapp.example/stock/simple?platform=android&version="
				+ CowboySetting.CLIENT_VERSION + "&securityIDs=";
		String response = "";
		try {
			// Unlike searchStock, the value is not trimmed; it is only encoded, so a list such as
			// "a,b" is sent as "a%2Cb".
			url = url + URLEncoder.encode(searchVal, "UTF-8");
			response = cowboyHttpsClientUtil.getURL(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Gson gson = new Gson();
		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			StocksInfoResponseWaller responseWrapper = gson.fromJson(response, StocksInfoResponseWaller.class);
			if (responseWrapper != null) {
				stocksInfoResponse = responseWrapper.getResponse();
			}
		}

		return stocksInfoResponse;
	}
	@Override
	public Response addMyStock(String stockCode, String stockName) throws CowboyException {
		// Holds the server's plain confirmation Response, or null when the reply cannot be parsed.
		Response confirmResponse = null;

		// The stock code and name are sent together under method "addMyStock" inside the nested
		// "request" body.
		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		requestMap.put("method", "addMyStock");
		requestMap.put("stockCode", stockCode);
		requestMap.put("stockName", stockName);

		final String url = "https://www.stockapp.example/mobileService.php";
		Map<String, Map<String, String>> request = new HashMap<String, Map<String, String>>();
		request.put("request", requestMap);

		Gson gson = new Gson();
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(request));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			// Uses the generic ResponseWrapper because adding a stock yields only a status
			// Response, not a stock list.
			ResponseWrapper responseWrapper = gson.fromJson(response, ResponseWrapper.class);

			if (responseWrapper != null) {
				confirmResponse = responseWrapper.getResponse();
			}
		}
		return confirmResponse;
	}

	@Override
	public Response delMyStock(String stockCode) throws CowboyException {
		// Null unless the reply to the "delMyStock" request is a JSON object that Gson turns into
		// a wrapper.
		Response confirmResponse = null;
		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		requestMap.put("method", "delMyStock");
		// Only the code identifies the stock to remove; no name is sent, unlike addMyStock.
		requestMap.put("stockCode", stockCode);
		final String url = "https://www.stockapp.example/mobileService.php";
		Map<String, Map<String, String>> request = new HashMap<String, Map<String, String>>();
		request.put("request", requestMap);

		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		Gson gson = new Gson();
		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(request));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			ResponseWrapper responseWrapper = gson.fromJson(response, ResponseWrapper.class);

			if (responseWrapper != null) {
				confirmResponse = responseWrapper.getResponse();
			}
		}
		return confirmResponse;
	}

	@Override
	public PersonalStockResponse saveStockSequence(ArrayList<String> stockInfoArray) throws CowboyException {
		// Returns a PersonalStockResponse, parsed with the same wrapper type as getMyStocks.
		PersonalStockResponse personalStockResponse = null;

		// Joins the entries in list order, putting "|" after each one, trailing one included:
		// ["A","B"] becomes "A|B|", and an empty list sends "". The list must be non-null because
		// size() is called on it.
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < stockInfoArray.size(); i++) {
			stringBuilder.append(stockInfoArray.get(i));
			stringBuilder.append("|");
		}
		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		requestMap.put("method", "saveStockSequence");
		// The joined string is sent as one "stockCodeList" value, and its order is the sequence
		// the server receives.
		requestMap.put("stockCodeList", stringBuilder.toString());

		final String url = "https://www.stockapp.example/mobileService.php";
		Map<String, Map<String, String>> request = new HashMap<String, Map<String, String>>();
		request.put("request", requestMap);

		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		Gson gson = new Gson();
		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(request));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			PersonalStockResponseWaller responseWrapper = gson.fromJson(response, PersonalStockResponseWaller.class);
			if (responseWrapper != null) {
				personalStockResponse = responseWrapper.getResponse();
			}
		}
		return personalStockResponse;
	}

	@Override
	public StockCommentsResponse singleStockInfo(String stockCode, String maxDateTime, String minDateTime) throws CowboyException {
		// Posts the stock code together with the maxDateTime and minDateTime bounds, as given,
		// under method "singleStockInfo" in the nested "request" body.
		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		requestMap.put("method", "singleStockInfo");
		requestMap.put("stockCode", stockCode);
		requestMap.put("minDateTime", minDateTime);
		requestMap.put("maxDateTime", maxDateTime);

		final String url = "https://www.stockapp.example/mobileService.php";
		Map<String, Map<String, String>> request = new HashMap<String, Map<String, String>>();
		request.put("request", requestMap);

		Gson gson = new Gson();
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(request));
		// Null unless the reply is a JSON object that Gson turns into a
		// StockCommentsResponseWaller.
		StockCommentsResponse stockCommentsResponse = null;
		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			StockCommentsResponseWaller responseWrapper = gson.fromJson(response,
					StockCommentsResponseWaller.class);
			if (responseWrapper != null) {
				stockCommentsResponse = responseWrapper.getResponse();
			}
		}
		return stockCommentsResponse;
	}
	@Override
	public QuotesResponse getQuptes() throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		// Only the common parameters are sent, as a flat JSON map without the "request" wrapper.
		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();

		Gson gson = new Gson();
		String url = "https://data.stockapp.example/quotation/rank";

		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(requestMap));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			QuotesResponseWrapper quotesResponseWrapper = gson.fromJson(response,
					QuotesResponseWrapper.class);
			// A null wrapper returns null early, so callers see the same null as for an empty or
			// non-object reply.
			if (quotesResponseWrapper == null) {
				return null;
			}
			return quotesResponseWrapper.getResponse();
		}

		return null;
	}
	@Override
	public QuotesListResponse getQuotesList(String type) throws CowboyException {
		// Uses the same flat-map POST pattern as getQuptes, against the detail endpoint.
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The single "type" value is added to the common parameters and is the only field specific
		// to this call.
		requestMap.put("type", type);
		Gson gson = new Gson();
		String url = "https://data.stockapp.example/quotation/rank/detail";

		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(requestMap));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			QuotesListResponseWrapper quotesListResponseWrapper = gson.fromJson(response,
					QuotesListResponseWrapper.class);
			if (quotesListResponseWrapper == null) {
				return null;
			}
			return quotesListResponseWrapper.getResponse();
		}
		return null;
	}
	@Override
	public QuotesRankResponse getStockRank(String url, String pageNum, String type, String sort, String sortType, String timePoint, String optionType) throws CowboyException {
		// The endpoint URL comes from the caller, so this one method can serve any ranking address
		// that accepts these fields and returns a QuotesRankResponseWrapper body.
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// All paging and sorting values are passed through as strings, unchecked, next to the
		// common parameters.
		requestMap.put("type", type);
		requestMap.put("pageNum", pageNum);
		requestMap.put("sort", sort);
		requestMap.put("sortType", sortType);
		requestMap.put("timePoint", timePoint);
		requestMap.put("optionType", optionType);

		Gson gson = new Gson();
		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(requestMap));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			QuotesRankResponseWrapper quotesRankResponseWrapper = gson.fromJson(response,
					QuotesRankResponseWrapper.class);
			// A null wrapper returns null, the same outcome as an unusable reply.
			if (quotesRankResponseWrapper == null) {
				return null;
			}
			return quotesRankResponseWrapper.getResponse();
		}
		return null;
	}
	@Override
	public StockPoolDetailResponse getStockPoolDetail(String stockPoolId, String up, String down) throws CowboyException {
		// Posts a flat map, not the "request" wrapper.
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The pool identifier and the up and down values are sent unchanged.
		requestMap.put("stockPoolId", stockPoolId);
		requestMap.put("up", up);
		requestMap.put("down", down);

		Gson gson = new Gson();
		String url = "https://ha.stockapp.example/api/stockpool/detail";

		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(requestMap));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			StockPoolDetailResponseWrapper stockPoolDetailResponseWrapper = gson.fromJson(response,
					StockPoolDetailResponseWrapper.class);
			if (stockPoolDetailResponseWrapper == null) {
				return null;
			}
			// Returns only the payload inside the wrapper; the wrapper itself is dropped.
			return stockPoolDetailResponseWrapper.getResponse();
		}
		return null;
	}
	@Override
	public IndexIntroResponse getIndexIntro(String type) throws CowboyException {
		// Posts the common parameters plus "type" as a flat map.
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		requestMap.put("type", type);

		Gson gson = new Gson();
		String url = "https://ha.stockapp.example/api/index/introduction";

		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(requestMap));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			IndexIntroResponseWrapper indexIntroResponseWrapper = gson.fromJson(response,
					IndexIntroResponseWrapper.class);
			// A null wrapper returns null.
			if (indexIntroResponseWrapper == null) {
				return null;
			}
			return indexIntroResponseWrapper.getResponse();
		}
		return null;
	}
	@Override
	public IndexRightResponse getIndexRight() throws CowboyException {
		// Sends only the common parameters, like getQuptes, but to the analysis host.
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();

		Gson gson = new Gson();
		String url = "https://analysis.stockapp.example/diamond/index/right/info";

		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(requestMap));

		// Non-empty text starting with "{" is parsed into IndexRightResponseWrapper, and its
		// payload is returned.
		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			IndexRightResponseWrapper rightResponseWrapper = gson.fromJson(response,
					IndexRightResponseWrapper.class);
			if (rightResponseWrapper == null) {
				return null;
			}
			return rightResponseWrapper.getResponse();
		}
		return null;
	}
	@Override
	public FunctionResponse getFunctionRight(String configType) throws CowboyException {
		// Posts the common parameters plus one extra field to the function-rights endpoint.
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The server field is named "types" even though a single configType string is passed; the
		// value goes in unchanged.
		requestMap.put("types", configType);

		Gson gson = new Gson();
		String url = "https://ha.stockapp.example/api/user/all/function/right";

		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(requestMap));

		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
			FunctionRightWrapper functionRightWrapper = gson.fromJson(response,
					FunctionRightWrapper.class);
			if (functionRightWrapper == null) {
				return null;
			}
			// Returns the FunctionResponse held by the wrapper, or null when the wrapper is null.
			return functionRightWrapper.getResponse();
		}
		return null;
	}

	@Override
	public PollingInfoResponse getPoolInfo(String indexType) throws CowboyException {
		// Requests pool information for one index type as a flat JSON map to the analysis host.
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil.getInstance();

		Map<String, String> requestMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// indexType is the only field added to the common parameters.
		requestMap.put("indexType",indexType);

		Gson gson = new Gson();
		String url = "https://analysis.stockapp.example/ai/index/pool/info";

		String response = cowboyHttpsClientUtil.postURL(url, gson.toJson(requestMap));

		// Like every other method here, a reply must be non-empty and start with "{" before Gson
		// parses it; otherwise the method returns null.
		if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
            PollingInfoResponseWrapper pollingInfoResponseWrapper = gson.fromJson(response,
                    PollingInfoResponseWrapper.class);
			if (pollingInfoResponseWrapper == null) {
				return null;
			}
			return pollingInfoResponseWrapper.getResponse();
		}
		return null;
	}
}
