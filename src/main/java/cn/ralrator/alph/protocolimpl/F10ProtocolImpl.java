/*
 * Implements each data call of the protocol by posting a JSON body to a fixed or caller-supplied
 * endpoint and unwrapping the decoded reply. Every call starts from the map returned by
 * getCowboyBasicRequestParams, adds its own fields, serializes the map with Gson, posts it through
 * the shared CowboyHttpsClientUtil instance, and returns getResponse() of the decoded wrapper.
 * Most methods repeat that sequence inline and return null when the body is null, empty, does not
 * start with '{', or decodes to null. The last two calls go through
 * getResponseWrapperFromGsonPostUrl instead, which checks that the body is valid JSON and turns
 * parse failures into a CowboyException. Callers reach the object through getIntance, which builds
 * it once on first use.
 */
package cn.ralrator.alph.protocolimpl;

import android.text.TextUtils;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.listener.NullStringToEmptyAdapterFactory;
import cn.ralrator.alph.model.SortModel;
import cn.ralrator.alph.model.StockRemindModel;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.AnnDetailResponse;
import cn.ralrator.alph.response.AnnounmentResponse;
import cn.ralrator.alph.response.CategoryRankResponse;
import cn.ralrator.alph.response.CompanyBasicResponse;
import cn.ralrator.alph.response.CompanyInfoResponse;
import cn.ralrator.alph.response.ConceptResponse;
import cn.ralrator.alph.response.FinBasicResponse;
import cn.ralrator.alph.response.FinanceResponse;
import cn.ralrator.alph.response.FundResponse;
import cn.ralrator.alph.response.GraphDetailResponse;
import cn.ralrator.alph.response.GraphResponse;
import cn.ralrator.alph.response.HotModuleDetailResponse;
import cn.ralrator.alph.response.ImportMatterResponse;
import cn.ralrator.alph.response.IncomeResponse;
import cn.ralrator.alph.response.QueryHistoryResponse;
import cn.ralrator.alph.response.QueryResultResponse;
import cn.ralrator.alph.response.QuotationMarketResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.SHolderResponse;
import cn.ralrator.alph.response.StockIndexListResponse;
import cn.ralrator.alph.response.StockMixedInitResponse;
import cn.ralrator.alph.response.StockQuoDayResponse;
import cn.ralrator.alph.response.StockRemindResponse;
import cn.ralrator.alph.responsewrapper.AnnDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.AnnounmentResponseWrapper;
import cn.ralrator.alph.responsewrapper.CategoryRankResponseWrapper;
import cn.ralrator.alph.responsewrapper.CompanyBasicResponseWrapper;
import cn.ralrator.alph.responsewrapper.CompanyInfoResponseWrapper;
import cn.ralrator.alph.responsewrapper.ConceptResponseWrapper;
import cn.ralrator.alph.responsewrapper.FinBasicWrapper;
import cn.ralrator.alph.responsewrapper.FinanceResponseWrapper;
import cn.ralrator.alph.responsewrapper.FundWrapper;
import cn.ralrator.alph.responsewrapper.GraphDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.GraphResponseWrapper;
import cn.ralrator.alph.responsewrapper.HotModuleDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.ImportMatterWrapper;
import cn.ralrator.alph.responsewrapper.IncomeWrapper;
import cn.ralrator.alph.responsewrapper.QueryHistoryResponseWrapper;
import cn.ralrator.alph.responsewrapper.QueryResultResponseWrapper;
import cn.ralrator.alph.responsewrapper.QuotationMarketWrapper;
import cn.ralrator.alph.responsewrapper.ResponseWrapper;
import cn.ralrator.alph.responsewrapper.SHolderResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockIndexListWrapper;
import cn.ralrator.alph.responsewrapper.StockMixedInitResponseWrapper;
import cn.ralrator.alph.responsewrapper.StockQuoDayResponseWapper;
import cn.ralrator.alph.responsewrapper.StockRemindResponseWrapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

/**
 * F10接口实现类
 */
public class F10ProtocolImpl extends F10Protocol {

	/**
	 * Holds the one instance handed out by getIntance; it stays null until the first call.
	 */
	private static F10ProtocolImpl f10Protocol;

	/**
	 * Creates the instance on the first call and returns that same object on every later call;
	 * nothing else in the class assigns the field.
	 */
	public static F10ProtocolImpl getIntance() {
		if (f10Protocol == null) {
			f10Protocol = new F10ProtocolImpl();
		}
		return f10Protocol;
	}

    /**
     * Shared request path used by getAnalysisStockIndexList and getStockDatasLandspace. It starts
     * from the basic request map, adds each keys[i]/values[i] pair, posts the map as JSON to
     * descUrl and decodes the reply into clazz. Unlike the inline methods it returns the whole
     * wrapper rather than its getResponse(), so the callers unwrap it themselves.
     */
    private  <T> T getResponseWrapperFromGsonPostUrl(Class<T> clazz,String descUrl,String[] keys, String...values) throws CowboyException {
        CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
                .getInstance();
        Map<String, String> params = CowboyHttpsClientUtil
                .getCowboyBasicRequestParams();

		// Pairs are added only when both arrays are present and have the same length. A mismatch,
		// such as 3 keys with 2 values, adds nothing at all, and the request still goes out with
		// only the basic parameters. getAnalysisStockIndexList passes a null keys array and an
		// empty varargs array, so it takes this skip path.
		if (keys != null && values != null && keys.length == values.length) {
			int l = values.length;
			for (int i = 0; i < l; i++) {
				// Keys and values pair by position, so the order of the values must match the keys
				// array exactly. A key already present in the basic map is overwritten by the
				// caller's value.
				params.put(keys[i], values[i]);
			}
		}
        // Only this path registers NullStringToEmptyAdapterFactory; every inline method below uses
        // a plain Gson, so the same JSON may decode differently depending on which path fetched
        // it. The same Gson instance also serializes the outgoing map.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                new NullStringToEmptyAdapterFactory<T>()).create();
        String jsonParams = gson.toJson(params);
        String responseString = cowboyHttpsClientUtil.postURL(descUrl,
                jsonParams);

        T responseWrapper;
        try {
            // 先校验返回内容是否为合法JSON
            JsonParser parser = new JsonParser();
            // Parses once with JsonParser only to reject malformed text before binding. The parsed
            // tree is discarded, and gson.fromJson reads the string again on the next line.
            parser.parse(responseString);
            // Gson returns null here for an empty body, so the result can be null and both callers
            // check for that before calling getResponse().
            responseWrapper = gson.fromJson(responseString, clazz);
        } catch (JsonParseException e) {
            throw new CowboyException("服务器异常，请稍后重试");
        }
        return responseWrapper;
    }
	/**
	 * 公司概况
	 * 
	 * @param stockCode
	 */
	@Override
	public CompanyBasicResponse companyBasic(String stockCode)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		// Fixed endpoint. Besides the basic parameters, the request carries only stockCode.
		String descUrl = "https://data.example/company/basic";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		params.put("stockCode", stockCode);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		CompanyBasicResponseWrapper responseWrapper;
		// The empty-string test comes before the null test and still works, because
		// "".equals(null) is false and the && chain then stops at the null test before startsWith.
		// Only bodies whose first character is '{' are decoded. A top-level array, a body with
		// leading whitespace, or plain text returns null instead of throwing.
		if (!"".equals(responseString) && responseString!=null && responseString.startsWith("{")) {
			// Text that starts with '{' but is malformed makes Gson throw an unchecked
			// JsonSyntaxException. That exception leaves the method as it is, not as a
			// CowboyException or a null.
			responseWrapper = gson.fromJson(responseString,
					CompanyBasicResponseWrapper.class);
		} else {
			return null;
		}

		// Second guard so that getResponse() is never called on null; callers must handle null
		// both here and from the body checks above.
		if (responseWrapper == null) {
			return null;
		}
		return responseWrapper.getResponse();
	}

	/**
	 * 公司概况-公司资料
	 * 
	 * @param stockCode
	 */
	@Override
	public CompanyInfoResponse companyInfo(String stockCode)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/company/info";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();
		// Same flow as companyBasic against a different endpoint; only stockCode is added.
		params.put("stockCode", stockCode);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		CompanyInfoResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString, CompanyInfoResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 股本结构/十大股东/十大流通股东
	 * 
	 * @param stockCode
	 */
	@Override
	public SHolderResponse sHolder(String stockCode, String infoTypeCode, String year, String qtr)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/company/sholder";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		params.put("stockCode", stockCode);
		// infoTypeCode 十大股东/十大流通股东/股本结构
		params.put("infoTypeCode", infoTypeCode);
		// year and qtr are forwarded exactly as given, with no validation or default here, so a
		// null or empty value goes into the map unchanged.
		params.put("year", year);
		params.put("qtr", qtr);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		SHolderResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					SHolderResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 公司公告/股东增减持/IPO分红方案/股本分红
	 * 
	 * @param url
	 * @param stockCode
	 */
	@Override
	public AnnounmentResponse getList(String url, String stockCode, String minId)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		// The endpoint comes from the caller, so this one method serves several lists. Whatever
		// URL is passed, the reply must fit AnnounmentResponseWrapper to decode.
		String descUrl = url;

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();
		// stockCode and the paging cursor minId are the only fields added, and both are forwarded
		// unchanged.
		params.put("stockCode", stockCode);
		// 当前页最小id
		params.put("minId", minId);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		AnnounmentResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					AnnounmentResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 公司公告详情页
	 * 
	 * @param url
	 * @param detailId
	 */
	@Override
	public AnnDetailResponse listDetail(String url, String detailId)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		// Caller-supplied URL, as in getList. Only detailId is added here; no stockCode is sent.
		String descUrl = url;

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();
		params.put("detailId", detailId);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);
		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);
		AnnDetailResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					AnnDetailResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 重要事项/近期增发/近期配股
	 * 
	 * @param stockCode
	 */
	@Override
	public ImportMatterResponse importMatter(String stockCode, String minTime)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/company/importmatter";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();
		params.put("stockCode", stockCode);
		// minTime is a paging value forwarded unchanged alongside stockCode.
		params.put("minTime", minTime);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		ImportMatterWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					ImportMatterWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 财报摘要
	 * 
	 * @param stockCode
	 */
	@Override
	public FinBasicResponse finBasic(String stockCode) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/company/finbasic";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		// Only stockCode is added; the decode and null rules match companyBasic.
		params.put("stockCode", stockCode);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		FinBasicWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString, FinBasicWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 财报详情-资产负债表/利润表/现金流量表
	 * 
	 * @param stockCode
	 * @param qtr
	 */
	@Override
	public FinanceResponse getFinanceData(String stockCode, String finType,
			String qtr) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/company/finance";


		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		params.put("stockCode", stockCode);
		// finType and qtr are forwarded as strings without any check, so their allowed values are
		// set by the endpoint, not by this method.
		params.put("finType", finType);
		params.put("qtr", qtr);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		FinanceResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString, FinanceResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null) 
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 基金持股
	 * 
	 * @param stockCode
	 */
	@Override
	public FundResponse funds(String stockCode) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/company/funds";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		// Only stockCode is added; the reply is decoded as FundWrapper.
		params.put("stockCode", stockCode);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		FundWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString, FundWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null) 
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 营收数据/行业对比
	 * 
	 * @param stockCode
	 * @param type
	 * @param urlType 为1时请求营收数据，否则请求行业对比数据
	 */
	@Override
	public IncomeResponse income(String stockCode, String type, int urlType)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		// Only urlType 1 selects the revenue endpoint. Any other value, for example 0 or 2, goes
		// to the industry-comparison endpoint, and both replies are decoded into IncomeWrapper.
		String descUrl = urlType == 1 ? "https://data.example/company/revenue/income"
				: "https://data.example/company/industry/compare";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		params.put("stockCode", stockCode);
		// type is sent to whichever of the two endpoints was chosen.
		params.put("type", type);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		IncomeWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString, IncomeWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null) 
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 概念题材-股票概念/近期热点模块/关于单元/近期单元新闻
	 * 
	 * @param stockCode
	 */
	@Override
	public ConceptResponse getConcept(String stockCode) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		// Only stockCode is added, and the reply decodes into the same ConceptResponseWrapper that
		// getHotModule uses.
		String descUrl = "https://data.example/fund/f10/concept";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		params.put("stockCode", stockCode);

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		ConceptResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson
					.fromJson(responseString, ConceptResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null) 
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 概念题材-近期热点模块
	 * 
	 * @param type
	 * @param pageNum
	 * @param sort
	 */
	@Override
	public ConceptResponse getHotModule(String type, String pageNum, SortModel sort)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/fund/hot/module";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		// type is always put, even when it is null or empty.
		params.put("type", type);

		// pageNum and sort are sent only when type is non-empty; TextUtils.isEmpty treats null and
		// "" alike. With an empty type the request carries only the basic parameters plus type.
		if(!TextUtils.isEmpty(type)){
			params.put("pageNum", pageNum);
			// The sort model is serialized to its own JSON text and stored as a string value. In
			// the posted body it therefore appears as an escaped string inside the outer object,
			// not as a nested object. A null sort becomes the four-character string "null".
			params.put("sort", gson.toJson(sort));
		}


		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		ConceptResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson
					.fromJson(responseString, ConceptResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 概念题材-股票个股
	 * 
	 * @param stockCode 板块代码
	 */
	@Override
	public HotModuleDetailResponse getHotModuleDetail(String type, String stockCode,
			String pageNum, SortModel sort) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/fund/hot/module/stock";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		// The argument named stockCode is sent under the key sectionCode.
		params.put("sectionCode", stockCode);
		params.put("pageNum", pageNum);
		params.put("type", type);
		// Unlike getHotModule, pageNum, type and sort are all sent unconditionally here; sort is
		// string-encoded in the same way.
		params.put("sort", gson.toJson(sort));

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		HotModuleDetailResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson
					.fromJson(responseString, HotModuleDetailResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 基金分类排行
	 *
	 * @param fundType 基金类型
	 * @param flowType 基金流向
	 * @param selectNum 筛选个数
	 * @param dayNum 选择天数
	 */
	@Override
	public CategoryRankResponse categoryRank(String fundType, String flowType, String selectNum, String dayNum) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		// The four filter values are forwarded as strings without any range check.
		String descUrl = "https://data.example/fund/category/rank";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();
		//fundType  基金类型
		params.put("fundType", fundType);
		//flowType  基金的流向
		params.put("flowType", flowType);
		//selectNum 筛选个数
		params.put("selectNum", selectNum);
		//dayNum  选择天数
		params.put("dayNum", dayNum);

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		// Decodes into CategoryRankResponseWrapper, the same wrapper type stockRank uses.
		CategoryRankResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson
					.fromJson(responseString, CategoryRankResponseWrapper.class);
		}else {
			return null;
		}

		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * 个股基金流向情况排名
	 *
	 * @param fundType 基金类型
	 * @param flowType 基金流向
	 * @param selectNum 筛选个数
	 * @param dayNum 选择天数
	 * @param industryId 行业id
	 */
	@Override
	public CategoryRankResponse stockRank(String fundType, String flowType, String selectNum, String dayNum, String industryId) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/fund/stock/rank";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();
		// Same request as categoryRank plus industryId, sent to a different endpoint; the reply
		// type is shared with categoryRank.
		params.put("industryId",industryId);
		//fundType  基金类型
		params.put("fundType", fundType);
		//flowType  基金的流向
		params.put("flowType", flowType);
		//selectNum 筛选个数
		params.put("selectNum", selectNum);
		//dayNum  选择天数
		params.put("dayNum", dayNum);

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		CategoryRankResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson
					.fromJson(responseString, CategoryRankResponseWrapper.class);
		}else {
			return null;
		}

		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}


	/**
	 * 公司概况-主营构成 主营分析/地区分布/营收结构
	 * 
	 * @param url 主营分析、地区分布或营收结构的接口地址
	 */
	@Override
	public GraphResponse getGraph(String url) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		// Caller-supplied URL with only the basic parameters, so which chart data comes back
		// depends entirely on the URL passed in.
		String descUrl = url;

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		GraphResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					GraphResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null)
			return null;
		return responseWrapper.getResponse();
	}

	/**
	 * 行情首页
	 */
	@Override
	public QuotationMarketResponse quotationMarket() throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/quotation/channel/index";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		QuotationMarketWrapper responseWrapper;
		// The only inline method that catches decoding failures. Any exception from fromJson,
		// including malformed text that starts with '{', becomes a null return instead of
		// propagating.
		try {
			if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
				responseWrapper = gson.fromJson(responseString,
						QuotationMarketWrapper.class);
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}

		if(responseWrapper == null){
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * 行情预警——提交自选股提醒
	 * 
	 * @param stockCode
	 * @param remindList
	 */
	@Override
	public Response commitStockRemind(String stockCode,
			List<StockRemindModel> remindList) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://alerts.example/stock/alert/save";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		params.put("stockCode", stockCode);
		// The reminder list is serialized to JSON text and sent as a string under conditions, so
		// it is encoded twice in the final body. A null list becomes the string "null".
		params.put("conditions", gson.toJson(remindList));

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		// Decodes into the generic ResponseWrapper and returns the base Response type, as
		// clearStockRemind and getAllStockRemind also do.
		ResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					ResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * 行情预警—— 根据代码获取自选股提醒
	 * 
	 * @param stockCode
	 */
	@Override
	public StockRemindResponse getStockRemind(String stockCode)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://alerts.example/stock/alert/show";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		// Only stockCode is added; the reply decodes into StockRemindResponseWrapper.
		params.put("stockCode", stockCode);

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		StockRemindResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					StockRemindResponseWrapper.class);
		} else {
			return null;
		}
		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * 行情预警——删除自选股提醒
	 * 
	 * @param stockCodes
	 */
	@Override
	public Response clearStockRemind(List<String> stockCodes)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://alerts.example/stock/alert/delete";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		// Several codes go out in one request as JSON array text. A list of two codes becomes the
		// string ["c1","c2"] stored under stockCodes.
		params.put("stockCodes", gson.toJson(stockCodes));

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		ResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					ResponseWrapper.class);
		} else {
			return null;
		}
		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * 行情预警——获取所有股票提醒
	 */
	@Override
	public Response getAllStockRemind() throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://alerts.example/stock/alert/my";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		// Sends only the basic parameters, with no stock filter.
		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		ResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					ResponseWrapper.class);
		} else {
			return null;
		}
		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * 行情页面第二屏 - 拉取显示大盘的频道数据，、涨跌分布(涨停跌停)
	 */
	@Override
	public GraphDetailResponse getGraphDetail(String pageNum,
			String type, SortModel model) throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/quotation/distribution/detail";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		params.put("pageNum", pageNum);
		params.put("type", type);
		// pageNum and type are forwarded unchanged, and the sort model is string-encoded as in
		// getHotModuleDetail.
		params.put("sort", gson.toJson(model));

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		GraphDetailResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					GraphDetailResponseWrapper.class);
		} else {
			return null;
		}
		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * Posts pageNum and type, plus tradeDate when it has text, to the strategy query endpoint and
	 * decodes a QueryResultResponseWrapper. It follows the same null-return rules as the other
	 * inline methods.
	 */
	@Override
	public QueryResultResponse getMixedDetail(String pageNum, String type, String tradeDate)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/strategy/query/stock";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		params.put("pageNum", pageNum);
		params.put("type", type);

		// A null or empty tradeDate leaves the key out of the request entirely, rather than
		// sending an empty value.
		if (!TextUtils.isEmpty(tradeDate))
			params.put("tradeDate", tradeDate);

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		QueryResultResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					QueryResultResponseWrapper.class);
		} else {
			return null;
		}
		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * Requests one page of strategy history, selected by pageNum and type, and returns null on the
	 * same body conditions as the other inline methods.
	 */
	@Override
	public QueryHistoryResponse getMixedHistory(String pageNum, String type)
			throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/strategy//history/list";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		params.put("pageNum", pageNum);
		params.put("type", type);

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		QueryHistoryResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					QueryHistoryResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

	/**
	 * Fetches strategy initial data using only the basic parameters.
	 */
	@Override
	public StockMixedInitResponse getMixedInit() throws CowboyException {
		CowboyHttpsClientUtil cowboyHttpsClientUtil = CowboyHttpsClientUtil
				.getInstance();

		String descUrl = "https://data.example/strategy/init";

		Map<String, String> params = CowboyHttpsClientUtil
				.getCowboyBasicRequestParams();

		Gson gson = new Gson();

		String jsonParams = gson.toJson(params);

		String responseString = cowboyHttpsClientUtil.postURL(descUrl,
				jsonParams);

		StockMixedInitResponseWrapper responseWrapper;
		if (!"".equals(responseString) && responseString != null && responseString.startsWith("{")) {
			responseWrapper = gson.fromJson(responseString,
					StockMixedInitResponseWrapper.class);
		} else {
			return null;
		}

		if(responseWrapper == null) {
			return null;
		}else {
			return responseWrapper.getResponse();
		}
	}

    /**
     * Uses the shared helper with no extra fields. The trailing null binds to the keys array and
     * the values array is empty, so only the basic parameters are sent. A malformed reply raises a
     * CowboyException here rather than returning null.
     */
    public StockIndexListResponse getAnalysisStockIndexList() throws CowboyException {
        StockIndexListWrapper response = getResponseWrapperFromGsonPostUrl(
                StockIndexListWrapper.class, "https://analysis.example/index/stock/init/stock/page", null);
        // The wrapper is null when the body was empty, so it is checked before unwrapping.
        return response != null ? response.getResponse(): null;
    }
	/**
	 * 横屏行情获取日数据
	 */
	public StockQuoDayResponse getStockDatasLandspace(String stockCode, String klineType,
	        String topIdx, String middleIdxFirst, String middleIdxSecond,
	        String bottomIdx, String tradeDate, String otherDate,
	        String action, String pageSize) throws CowboyException {
	    // Sends ten named fields through the shared helper. The keys array and the value arguments
	    // are in the same order, so moving one without the other would send values under the wrong
	    // names. Null arguments are put into the map as they are.
	    StockQuoDayResponseWapper response = getResponseWrapperFromGsonPostUrl(
                StockQuoDayResponseWapper.class,"https://analysis.example/kline/index/info/v2",
                new String[]{"stockCode", "klineType", "topIdx", "middleIdxFirst",
                        "middleIdxSecond", "bottomIdx", "tradeDate", "otherDate",
                        "action", "pageSize"},
                stockCode, klineType, topIdx, middleIdxFirst, middleIdxSecond,
                bottomIdx, tradeDate, otherDate, action, pageSize);
        // Returns null when the decoded wrapper is null; otherwise it returns the wrapper's
        // payload, which may itself be null.
        return response == null ? null : response.getResponse();
    }
}
