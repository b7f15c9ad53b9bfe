package cn.ralrator.alph.protocol;

import android.content.Context;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.AskResultModel;
import cn.ralrator.alph.model.BasicModel;
import cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl;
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

import java.util.List;

/**
 * user center
 */

public abstract class UserCenterProtocol {
    /**
     * Returns UserCenterProtocolImpl.getInstance. Login, account and identity calls all share it,
     * so anything that changes session state is decided there.
     */
    public static UserCenterProtocol getInstance() {
        return UserCenterProtocolImpl.getInstance();
    }

    /**
     * 注册
     *
     * @param phone
     * @param password code://1=登录 2=注册 3=忘记密码
     * @return
     * @throws CowboyException {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     */
    public abstract RegisterResponse register(String phone, String password, String code) throws CowboyException;

    /**
     * 重置密码
     *
     * @param phone
     * @param password code:1=登录 2=注册 3=忘记密码
     * @return
     * @throws CowboyException {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     */
    public abstract ResetPasswordResponse resetPassword(String phone, String password, String code) throws CowboyException;

    /**
     * 获取验证码
     *
     * @param phone
     * @param code  1=LOGIN（登录验证码）2=REGISTER 注册验证码 3=FORGIT_PWD 忘记密码
     * @return
     * @throws CowboyException
     */
    public abstract Response getVerificationCodeForRegister(String phone, String code, String userId) throws CowboyException;

    /**
     * 密码登录
     *
     * @return
     * @throws CowboyException
     */
    public abstract LoginResponse login(String phone, String password, String code, String userId) throws CowboyException;

    /**
     * 验证码登录
     *
     * @return
     * @throws CowboyException
     */
    public abstract LoginResponse autoLogin(String userId) throws CowboyException;

    /**
     * 极光注册
     *
     * @param phone          phone
     * @param registrationId 极光ID
     * @param platform       平台
     * @param status         0=LOGIN 登录;  1=LOGOFF 注销;  2=REBIND 重新绑定
     * @return
     * @throws CowboyException
     */
    public abstract Response jPushBind(String phone, String registrationId, String platform, String status) throws CowboyException;

    /**
     * 获取个人页
     *
     * @param context
     * @return
     * @throws CowboyException
     */
    public abstract MineResponse minePhone(Context context) throws CowboyException;

    /**
     * 修改昵称
     *
     * @param nickName 昵称
     * @return
     * @throws CowboyException
     */
    public abstract LoginResponse changeNickName(String nickName) throws CowboyException;

    /**
     * 修改头像
     *
     * @param imgUrl 头像路径
     * @return
     * @throws CowboyException
     */
    public abstract LoginResponse changeHeadImg(String imgUrl) throws CowboyException;

    /**
     * 获取账户信息
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract AccountResponse getAccount() throws CowboyException;

    /**
     * 账号充值
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @param amount
     * @param channel 1=ALIPAY 支付宝; 2=WECHAT_PAY 微信;  3=SANDPAY 杉德
     * @param isShort 是否是短单
     * @return
     * @throws CowboyException
     */
    public abstract AccountRechargeResponse getAccountRecharge(String amount, String channel, String isShort)
            throws CowboyException;

    /**
     * 账号提现
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @param amount
     * @return
     * @throws CowboyException
     */
    public abstract AccountResponse getAccountWithdraw(String amount) throws CowboyException;

    /**
     * 资金流水
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract AccountRecordsResponse getAccountRecords() throws CowboyException;

    /**
     * 风险测评
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @param questId
     * @param pageNo
     * @param pageSize
     * @param list
     * @return
     * @throws CowboyException
     */
    public abstract RiskResponse getRiskResponse(String questId, String pageNo, String pageSize, List<AskResultModel> list)
            throws CowboyException;

    /**
     * 获取风险协议
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @param orderId
     * @return
     * @throws CowboyException
     */
    public abstract PayDetailResponse payDetail(String orderId) throws CowboyException;

    /**
     * 身份认证页/购买/升级
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @param content 免费体验-普通阿尔法=ALPHA_SP_FREE 免费体验-邻家小魔杖=NEIGHBOURHOOD_FREE 普通阿尔法=ALPHA_SP 投资小魔杖=INVESTMENT 邻家小魔杖=NEIGHBOURHOOD  小魔杖全体系=XMZ_ALL
     * @return
     * @throws CowboyException
     */
    public abstract AuthResponse auth(String content) throws CowboyException;

    /**
     * 个人中心页面
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract MyOrderResponse myOrder() throws CowboyException;

    /**
     * 获取基础信息
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract BasicInfoResponse getBasicInfo() throws CowboyException;

    /**
     * 基础信息提交接口
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @param type      1=SELF 本人  2=MALE 配偶 男方 3=FEMALE 配偶 女方
     * @param idCard    身份证
     * @param basicList 基础信息列表
     * @throws CowboyException
     */
    public abstract Response getResponse(int type, String idCard, BasicModel basicList) throws CowboyException;

    /**
     * 权限真实姓名认证接口
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @param type      0=注册用户登录,1:(游客登录/已登录)更新/2:修改用户老的关注列表
     * @param idCard    身份证
     * @param realName  真实姓名
     * @param orderCode 订单号
     */
    public abstract RealNameResponse realName(String type, String idCard, String realName, String orderCode) throws CowboyException;

    /**
     * 检查新版本
     * {@link cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract CheckNewVersionResponse checkNewVersionResponse() throws CowboyException;
}
