package cn.ralrator.alph.protocol;

import android.content.Context;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.firstpage.PrivacyResponse;
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl;
import cn.ralrator.alph.response.HomeAdsResponse;
import cn.ralrator.alph.response.HomeDataResponse;
import cn.ralrator.alph.response.HomeMoreDataResponse;
import cn.ralrator.alph.response.Response;

/**
 * 首页model
 */

public abstract class CowboyHomeProtocol {
    /**
     * Hands back CowboyHomeProtocolImpl.getInstance; this abstract type holds no state of its own,
     * so every home screen call is served by the implementation.
     */
    public static CowboyHomeProtocol getInstance() {
        return CowboyHomeProtocolImpl.getInstance();
    }

    /**
     * 获取首页数据
     *
     * @param mContext
     * @return
     * @throws CowboyException
     */
    public abstract HomeDataResponse getHomeData(Context mContext) throws CowboyException;

    /**
     * 获取首页更多数据
     *
     * @param type     0=NEWS 咨询 1=SIGNAL 信号 2=VIDEO 视频 3=BUYER_BARBATES 牛股魔杖 4=STOCK_EVALUATION 阿尔法评级 5=RESEARCH 研报 6=ALPHA_SP 阿尔法票池
     * @param pageNo   起始页
     * @param pageSize 页长
     * @return
     * @throws CowboyException
     */
    public abstract HomeMoreDataResponse getMoreData(String type, String pageNo, String pageSize) throws CowboyException;

    /**
     * 详情页click
     * @param id type_id
     * @throws CowboyException
     * TODO:这个接口没有返回response的啊
     */
    public abstract void clickEventLog(String id,String type) throws CowboyException;

    /**
     * 获取广告
     * @return
     * @throws CowboyException
     */
   public abstract HomeAdsResponse getHomeAds() throws CowboyException;

    /**
     * 广告声请
     * @param id
     * @return
     * @throws CowboyException
     */
    public abstract Response getAdsClick(String id) throws CowboyException;

    /**
     * 展示隐私悬浮框
     * @return
     * @throws CowboyException
     */
    public abstract PrivacyResponse privaryShow()throws CowboyException;

    /**
     * 同意隐私协议
     * @return
     * @throws CowboyException
     */
    public abstract Response privarySubmit()throws CowboyException;
}
