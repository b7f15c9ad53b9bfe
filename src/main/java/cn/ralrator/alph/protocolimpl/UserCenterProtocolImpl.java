/*
 * Sends user-account requests to a remote HTTPS API and turns the JSON replies into response
 * objects. Every public method follows one path: take the base parameter map from
 * CowboyHttpsClientUtil, add its own fields, serialize the map to JSON with Gson, and POST it
 * through the shared client. Any reply that is empty or does not start with '{' is dropped, and
 * the rest is unwrapped through a typed wrapper class. A null return therefore means either no
 * usable reply or a wrapper that parsed to null. Some methods take the target address from the
 * caller rather than a fixed one, and minePhone also writes the raw reply into ACache.
 */
package cn.ralrator.alph.protocolimpl;

import android.content.Context;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.model.AskResultModel;
import cn.ralrator.alph.model.BasicModel;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.AccountRechargeResponse;
import cn.ralrator.alph.response.AccountRecordsResponse;
import cn.ralrator.alph.response.AccountResponse;
import cn.ralrator.alph.response.AuthResponse;
import cn.ralrator.alph.response.BasicInfoResponse;
import cn.ralrator.alph.response.CheckNewVersionResponse;
import cn.ralrator.alph.response.LoginResponse;
import cn.ralrator.alph.response.MineResponse;
import cn.ralrator.alph.response.MyOrderResponse;
import cn.ralrator.alph.response.PayDetailResponse;
import cn.ralrator.alph.response.RealNameResponse;
import cn.ralrator.alph.response.RegisterResponse;
import cn.ralrator.alph.response.ResetPasswordResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.RiskResponse;
import cn.ralrator.alph.responsewrapper.AccountRechargeResponseWrapper;
import cn.ralrator.alph.responsewrapper.AccountRecordsResponseWrapper;
import cn.ralrator.alph.responsewrapper.AccountResponseWrapper;
import cn.ralrator.alph.responsewrapper.AuthResponseWrapper;
import cn.ralrator.alph.responsewrapper.BasicInfoResponseWrapper;
import cn.ralrator.alph.responsewrapper.LoginResponseWrapper;
import cn.ralrator.alph.responsewrapper.MineResponseWrapper;
import cn.ralrator.alph.responsewrapper.MyOrderResponseWrapper;
import cn.ralrator.alph.responsewrapper.PayDetailResponseWrapper;
import cn.ralrator.alph.responsewrapper.RealNameResponseWrapper;
import cn.ralrator.alph.responsewrapper.RegisterResponseWrapper;
import cn.ralrator.alph.responsewrapper.ResetPasswordResponseWrapper;
import cn.ralrator.alph.responsewrapper.ResponseWrapper;
import cn.ralrator.alph.responsewrapper.RiskResponseWrapper;
import cn.ralrator.alph.responsewrapper.VersionResponseWrapper;
import cn.ralrator.alph.utils.ACache;
import cn.ralrator.alph.utils.Utils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Reached through getInstance. Apart from the cache handle that minePhone sets, it keeps no state
 * between requests, so each method can be called on its own in any order.
 */
public class UserCenterProtocolImpl extends UserCenterProtocol {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static UserCenterProtocolImpl userCenterProtocol;
	/**
	 * Assigned only inside minePhone, from the Context passed to that call, and replaced on each
	 * call that gets a usable reply.
	 */
	private ACache mCache;
	/**
	 * Selectors for getResponse. 0 sends the identity fields, 1 sends the contact and work fields,
	 * and 2 (like any other value) adds nothing to the base parameters.
	 */
	public static final int STATUS01 = 0;
	public static final int STATUS02 = 1;
	public static final int STATUS03 = 2;


	/**
	 * Builds the instance on first use and hands the same object back afterwards.
	 */
	public static UserCenterProtocolImpl getInstance() {

		if (userCenterProtocol == null) {
			userCenterProtocol = new UserCenterProtocolImpl();
		}
		return userCenterProtocol;
	}

	@Override
	public LoginResponse login(String userName, String password,
							   String verificationCode, String showCaptcha)
			throws CowboyException {
		// Only non-blank names are trimmed, so a null or blank userName reaches the request
		// unchanged. For example, "  bob " becomes "bob".
		if(!Utils.isStringBlank(userName)) {
			userName = userName.trim();
		}
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		
		// The method's own fields are added on top of whatever base parameters the utility
		// supplies. A key repeated here would replace the base value.
		Map<String,String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The device identifier comes from CowboySetting rather than from the caller.
		basicRequsetParamMap.put("uuid", CowboySetting.UUID);
		basicRequsetParamMap.put("userName", userName);
		basicRequsetParamMap.put("password", password);
		basicRequsetParamMap.put("verificationCode", verificationCode);
		basicRequsetParamMap.put("showCaptcha",showCaptcha);
		Gson gson = new Gson();

		String URL = "https://api.stockapp.example/api/user/login";
		// The whole parameter map is sent as one JSON object in the POST body.
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		// This guard rejects a null, "" or non-JSON reply (for example an HTML error page starting
		// with '<') before Gson sees it. The method returns null instead of throwing a parse
		// error.
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		LoginResponseWrapper loginResponseWrapper = gson.fromJson(returnString, LoginResponseWrapper.class);
		// The wrapper is only an envelope. Callers get the inner LoginResponse, or null if Gson
		// produced no wrapper.
		return loginResponseWrapper == null ? null : loginResponseWrapper.getResponse();
	}

	@Override
	public LoginResponse autoLogin(String loginToken)
			throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		
		Map<String,String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// Only the stored token is added, so the request carries no user name or password.
		basicRequsetParamMap.put("loginToken", loginToken);
		Gson gson = new Gson();
        String URL = "https://api.stockapp.example/api/user/loginWithToken";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		LoginResponseWrapper loginResponseWrapper = gson.fromJson(returnString, LoginResponseWrapper.class);
		return loginResponseWrapper == null ? null : loginResponseWrapper.getResponse();
	}

	@Override
	public RegisterResponse register(String userName, String verificationCode, String smsCaptcha) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();

		Map<String,String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The value sent as "phoneNum" is the verificationCode argument, and "captcha" carries
		// smsCaptcha. The userName argument is not put into the request.
		basicRequsetParamMap.put("phoneNum", verificationCode);
		basicRequsetParamMap.put("captcha", smsCaptcha);
		Gson gson = new Gson();

		String URL = "https://api.stockapp.example/api/user/quicklogin";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		RegisterResponseWrapper registerWrapper = gson.fromJson(returnString, RegisterResponseWrapper.class);
		return registerWrapper == null ? null : registerWrapper.getResponse();
	}

	@Override
	public Response getVerificationCodeForRegister(String mobile, String veriCode, String showCaptcha) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		
		Map<String,String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		basicRequsetParamMap.put("phoneNum", mobile);
		basicRequsetParamMap.put("imgCode", veriCode);
		// The showCaptcha argument travels under the key "type".
		basicRequsetParamMap.put("type",showCaptcha);
		Gson gson = new Gson();

        String URL = "https://api.stockapp.example/api/user/captcha";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		// The reply is decoded into the generic ResponseWrapper because no typed payload is
		// expected here.
		ResponseWrapper responseWrapper = gson.fromJson(returnString, ResponseWrapper.class);
		return responseWrapper == null ? null : responseWrapper.getResponse();
	}

	@Override
	public ResetPasswordResponse resetPassword(String phoneNum,
											   String captcha, String password) throws CowboyException {
		// If any of the three inputs is null or blank, the method returns null before any network
		// call is made. For example, an empty captcha sends nothing.
		if( Utils.isStringBlank(phoneNum) || Utils.isStringBlank(captcha) || Utils.isStringBlank(password)){
			return null;
		}
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();

		Map<String,String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		basicRequsetParamMap.put("password", password);
		basicRequsetParamMap.put("phoneNum", phoneNum);
		basicRequsetParamMap.put("captcha", captcha);
		Gson gson = new Gson();
		
        String URL = "https://api.stockapp.example/api/user/reset";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		ResetPasswordResponseWrapper resetPasswordWrapper = gson.fromJson(returnString, ResetPasswordResponseWrapper.class);
		return resetPasswordWrapper == null ? null : resetPasswordWrapper.getResponse();
	}

	@Override
	public RealNameResponse realName(String realname,String idNo,String imageA,String imageB) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();

		Map<String,String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The four values, including the two image strings, are put into the map as given. No
		// encoding or size check happens here.
		basicRequsetParamMap.put("realName", realname);
		basicRequsetParamMap.put("certificateNo", idNo);
		basicRequsetParamMap.put("idCardA", imageA);
		basicRequsetParamMap.put("idCardB", imageB);

		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/user/certification/realName";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		RealNameResponseWrapper realNameResponseWrapper = gson.fromJson(returnString, RealNameResponseWrapper.class);
		return realNameResponseWrapper == null ? null : realNameResponseWrapper.getResponse();
	}

	@Override
	public Response getResponse(int status, String addressString, BasicModel basicModel) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String,String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// Every case adds fields to the same base map, so the request body differs only in the
		// keys chosen here.
		switch (status){
			// The identity group covers name, country, document type, number and validity, gender
			// and birthday.
			case STATUS01:
				basicRequsetParamMap.put("realName", basicModel.getName());
				basicRequsetParamMap.put("country", basicModel.getCountry());
				basicRequsetParamMap.put("certificateType", basicModel.getIdType());
				basicRequsetParamMap.put("certificateNo", basicModel.getIdNum());
				basicRequsetParamMap.put("validTime", basicModel.getIdValid());
				basicRequsetParamMap.put("gender", basicModel.getSex());
				basicRequsetParamMap.put("birthday", basicModel.getBirth());
				break;
			// The contact and work group covers phone, address, postal code, education,
			// profession, employer, position, fixed line, email and credit record.
			case STATUS02:
				basicRequsetParamMap.put("phone", basicModel.getPhone());
				basicRequsetParamMap.put("address", basicModel.getAddr());
				basicRequsetParamMap.put("postalCode", basicModel.getCode());
				basicRequsetParamMap.put("education", basicModel.getEducation());
				basicRequsetParamMap.put("profession", basicModel.getOccupation());
				basicRequsetParamMap.put("workUnit", basicModel.getEmployer());
				basicRequsetParamMap.put("job", basicModel.getPosition());
				basicRequsetParamMap.put("fixedPhone", basicModel.getFixedTel());
				basicRequsetParamMap.put("email",basicModel.getEmail() );
				basicRequsetParamMap.put("creditRecord", basicModel.getCreditRecord());
				break;
			// For status 2 or any unknown value, only the base parameters are posted, so
			// basicModel is not read and may be null.
			case STATUS03:
				break;
			default:
				break;
		}
		Gson gson = new Gson();
		// The caller's string is used directly as the endpoint, with no check that it is
		// non-empty.
		String URL = addressString;
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		ResponseWrapper responseWrapper = gson.fromJson(returnString, ResponseWrapper.class);
		return responseWrapper == null ? null :responseWrapper.getResponse();
	}

	@Override
	public BasicInfoResponse getBasicInfo() throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String,String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/user/information/show";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		BasicInfoResponseWrapper basicInfoResponseWrapper = gson.fromJson(returnString, BasicInfoResponseWrapper.class);
		return basicInfoResponseWrapper == null ? null : basicInfoResponseWrapper.getResponse();
	}

	@Override
	public RiskResponse getRiskResponse(String riskEvaluation, String riskSign, String reappraise, List<AskResultModel> resultModels) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		// The answers are first turned into a JSON array string and stored as one string value.
		// When the outer map is serialized, "items" is therefore a quoted, escaped string rather
		// than a nested array. A null or empty list leaves the key out entirely.
		if(resultModels != null && resultModels.size() != 0){
			basicRequsetParamMap.put("items", gson.toJson(resultModels));
		}
		// riskSign and reappraise are added whether or not items were included.
		basicRequsetParamMap.put("riskSign", riskSign);
		basicRequsetParamMap.put("reappraise", reappraise);
		String URL = riskEvaluation;
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		RiskResponseWrapper riskResponseWrapper = gson.fromJson(returnString, RiskResponseWrapper.class);
		return riskResponseWrapper == null ? null :riskResponseWrapper.getResponse();
	}

	@Override
	public AuthResponse auth(String orderId) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// Only the order id is added to the base parameters for the status query.
		basicRequsetParamMap.put("orderId", orderId);
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/user/certification/status";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		AuthResponseWrapper authResponseWrapper = gson.fromJson(returnString, AuthResponseWrapper.class);
		return authResponseWrapper == null ? null :authResponseWrapper.getResponse();
	}

	@Override
	public MyOrderResponse myOrder() throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
	  	Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/user/order/list";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		// This guard tests for null instead of using TextUtils.isEmpty, but the result is the
		// same. An empty reply "" fails startsWith("{") and also returns null.
		if( null == returnString || !returnString.startsWith("{") ){
			return null;
		}
		MyOrderResponseWrapper myOrderResponseWrapper = gson.fromJson(returnString,MyOrderResponseWrapper.class);
		return myOrderResponseWrapper == null ? null : myOrderResponseWrapper.getResponse();
	}

	@Override
	public PayDetailResponse payDetail(String orderId) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The order id is the only field beyond the base parameters.
		basicRequsetParamMap.put("orderId",orderId);
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/order/pay/info";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		// As in myOrder, a null reply is caught by the null test and an empty one by the '{' test.
		if( null == returnString || !returnString.startsWith("{") ){
			return null;
		}
		PayDetailResponseWrapper payDetailResponseWrapper = gson.fromJson(returnString,PayDetailResponseWrapper.class);
		return payDetailResponseWrapper == null ? null : payDetailResponseWrapper.getResponse();
	}

	@Override
	public MineResponse minePhone(Context context) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/user/me";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		// The cache is written only after the reply passes the JSON guard. The write happens
		// before parsing, so the raw text stays stored even if Gson later throws on a malformed
		// body.
		mCache = ACache.get(context);
		// The stored value is the unparsed reply string under a fixed key, and each successful
		// call overwrites the earlier one.
		mCache.put("resourceMineList",returnString);
		MineResponseWrapper mineResponseWrapper = gson.fromJson(returnString,MineResponseWrapper.class);
		return mineResponseWrapper == null ? null : mineResponseWrapper.getResponse();
	}

	@Override
	public LoginResponse changeHeadImg(String avatar) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The avatar string is sent as given. No encoding is applied here.
		basicRequsetParamMap.put("avatar", avatar);
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/user/avatar";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		// The reply is decoded with the login wrapper, so the caller receives a LoginResponse
		// rather than a dedicated avatar type.
		LoginResponseWrapper loginResponseWrapper = gson.fromJson(returnString, LoginResponseWrapper.class);
		return loginResponseWrapper == null ? null : loginResponseWrapper.getResponse();
	}

	@Override
	public LoginResponse changeNickName(String nickName) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The nickname is sent as given. Any trimming or validation has to happen in the caller.
		basicRequsetParamMap.put("nickName", nickName);
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/user/nickname";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		// As with changeHeadImg, the reply shares the LoginResponse shape.
		LoginResponseWrapper loginResponseWrapper = gson.fromJson(returnString, LoginResponseWrapper.class);
		return loginResponseWrapper == null ? null : loginResponseWrapper.getResponse();
	}

	@Override
	public CheckNewVersionResponse checkNewVersionResponse() throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/version";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		VersionResponseWrapper versionResponseWrapper = gson.fromJson(returnString, VersionResponseWrapper.class);
		return versionResponseWrapper == null ? null : versionResponseWrapper.getResponse();
	}

	@Override
	public Response jPushBind(String bindType, String uuid, String registrationId, String errorMsg) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// When uuid is null or empty, bindType is forced to "1" whatever the caller passed. For
		// example, bindType "2" with uuid "" sends "1", while uuid "abc" keeps "2".
		basicRequsetParamMap.put("bindType", TextUtils.isEmpty(uuid)?"1":bindType);
		// The uuid travels under the key "aliases", and errorMsg under "jpushReturnStatus".
		basicRequsetParamMap.put("aliases", uuid);
		basicRequsetParamMap.put("jpushReturnStatus", errorMsg);
		basicRequsetParamMap.put("registrationId", registrationId);
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/push/uuid";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if( TextUtils.isEmpty(returnString) || !returnString.startsWith("{")){
			return null;
		}
		// The generic wrapper is used because no typed payload is read from this reply.
		ResponseWrapper responseWrapper = gson.fromJson(returnString, ResponseWrapper.class);
		return responseWrapper == null ? null :responseWrapper.getResponse();
	}
	@Override
	public AccountResponse getAccount() throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/account/balance";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if (TextUtils.isEmpty(returnString) || !returnString.startsWith("{")) {
			return null;
		}
		AccountResponseWrapper accountResponseWrapper = gson.fromJson(returnString, AccountResponseWrapper.class);
		return accountResponseWrapper == null ? null : accountResponseWrapper.getResponse();
	}

	@Override
	public AccountRecordsResponse getAccountRecords() throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/account/records";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if(TextUtils.isEmpty(returnString) || !returnString.startsWith("{")) {
			return null;
		}
		AccountRecordsResponseWrapper accountRecordsResponseWrapper = gson.fromJson(returnString, AccountRecordsResponseWrapper.class);
		return accountRecordsResponseWrapper == null ? null : accountRecordsResponseWrapper.getResponse();
	}

	@Override
	public AccountResponse getAccountWithdraw(String amount) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// The amount is sent as the caller's string, so its number format is decided by the
		// caller.
		basicRequsetParamMap.put("amount", amount);
		Gson gson = new Gson();
		String URL = "https://api.stockapp.example/api/account/withdraw";
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if (TextUtils.isEmpty(returnString) || !returnString.startsWith("{")) {
			return null;
		}
		// The withdraw reply is decoded into the same AccountResponse type as the balance query.
		AccountResponseWrapper accountResponseWrapper = gson.fromJson(returnString, AccountResponseWrapper.class);
		return accountResponseWrapper == null ? null : accountResponseWrapper.getResponse();
	}

	@Override
	public AccountRechargeResponse getAccountRecharge(String channel, String amount, String orderId) throws CowboyException {
		CowboyHttpsClientUtil httpClientUtil = CowboyHttpsClientUtil.getInstance();
		Map<String, String> basicRequsetParamMap = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
		// Both amount and orderId are sent as strings exactly as given.
		basicRequsetParamMap.put("amount", amount);
		basicRequsetParamMap.put("orderId",orderId);
		Gson gson = new Gson();
		// The channel argument is not a field. It is the endpoint address itself, so each recharge
		// channel maps to its own URL chosen by the caller.
		String URL = channel;
		String returnString = httpClientUtil.postURL(URL, gson.toJson(basicRequsetParamMap));
		if (TextUtils.isEmpty(returnString) || !returnString.startsWith("{")) {
			return null;
		}
		AccountRechargeResponseWrapper accountRechargeResponseWrapper = gson.fromJson(returnString, AccountRechargeResponseWrapper.class);
		// Returns the inner recharge response, or null when the reply was unusable or Gson
		// produced no wrapper.
		return accountRechargeResponseWrapper == null ? null : accountRechargeResponseWrapper.getResponse();
	}
}
