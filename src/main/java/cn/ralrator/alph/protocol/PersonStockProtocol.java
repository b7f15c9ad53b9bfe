package cn.ralrator.alph.protocol;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl;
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
import cn.ralrator.alph.stockpicking.bean.PollingInfoResponse;

import java.util.ArrayList;

/**
 * 自选相关接口
 */

public abstract class PersonStockProtocol {
    /**
     * Returns PersonStockProtocolImpl.getInstance. Watch-list reads and writes all go through that
     * one implementation.
     */
    public static PersonStockProtocol getInstance() {
        return PersonStockProtocolImpl.getInstance();
    }

    /**
     * 根据关键字搜索股票，包括简称和代码拼音搜索
     *
     * @return
     * @throws CowboyException
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     */
    public abstract StockSearchResponse searchStock(String keyword) throws CowboyException;

    /**
     * 从登陆接口获得自选股数据
     *
     * @return
     * @throws CowboyException
     */
    public abstract PersonalStockResponse getMyStocks() throws CowboyException;

    /**
     * 根据前端传来的stockid 删除自选股
     *
     * @param stockIds
     * @return
     * @throws CowboyException
     */
    public abstract Response delMyStock(String stockIds) throws CowboyException;

    /**
     * 个股排行(基础, 投资与交易, 自选板块)
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     *
     * @param type      1=BASIC 基础 2=INVESTMENT_TRADING 投资与交易 3=MY_PLATE 自选板块
     * @param pageNo    页码
     * @param pageSize  页长
     * @param sortField 排序字段
     * @param sortType  升降序
     * @return
     * @throws CowboyException
     */
    public abstract QuotesRankResponse getStockRank(String type, String pageNo, String pageSize,
                                                    String sortField, String sortType, String date, String stockId) throws CowboyException;

    /**
     * 行情/自选股全部初始化数据(异动,活跃度)
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract QuotesResponse getQuptes() throws CowboyException;

    /**
     * 各分类下的股票排行
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     *
     * @param type 1=NEIGHBOURHOOD _LIST  2=INCREASE_REPORT  3=ALPHA_SP  4=NINETY_CLUB  5=BIG_BOYS_LANDING
     * @return
     * @throws CowboyException
     */
    public abstract QuotesListResponse getQuotesList(String type) throws CowboyException;

    /**
     * 获取股票的基本信息
     *
     * @param stockCode
     * @return
     * @throws CowboyException
     */
    public abstract StocksInfoResponse getStockQuotationBasicInfo(String stockCode) throws CowboyException;

    /**
     * 投资与交易指数接口
     *
     * @param stockCode startDate endDate type=INVESTMENT_TRADING
     * @return
     * @throws CowboyException
     */
    public abstract StockCommentsResponse singleStockInfo(String stockCode, String startDate,
                                                          String endDate) throws CowboyException;

    /**
     * 获取功能权限
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     *
     * @param funcs 功能项目名称(数组)#negixiRange=NEIGHBOURHOOD _LIST&jubanSp=BIG_BOYS
     * @return
     * @throws CowboyException
     */
    public abstract FunctionResponse getFunctionRight(String funcs) throws CowboyException;

    /**
     * 指数解释和信息
     * <p>
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     *
     * @param idxIds idxId=565969223498273|565999949325540
     * @return
     * @throws CowboyException
     */
    public abstract IndexIntroResponse getIndexIntro(String idxIds) throws CowboyException;

    /**
     * 获取指数权限
     * <p>
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract IndexRightResponse getIndexRight() throws CowboyException;

    /**
     * 直播个股指数列表展示，分页
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     *
     * @param pageNo    页码
     * @param pageSize  页长
     * @param sortField 排序字段
     * @return
     * @throws CowboyException
     */
    public abstract StockPoolDetailResponse getStockPoolDetail(String pageNo, String pageSize, String sortField) throws CowboyException;

    /**
     * 自选股保存用户排序
     *
     * @param stockIds
     * @return
     * @throws CowboyException
     */
    public abstract PersonalStockResponse saveStockSequence(ArrayList<String> stockIds) throws CowboyException;

    /**
     * 新魔杖小魔杖分页查询
     *
     * @param indexId   阿尔法小魔杖id
     * @return
     * @throws CowboyException
     */
    public abstract PollingInfoResponse getPoolInfo(String indexId) throws CowboyException;

    /**
     * 新魔杖增加自选股
     * {@link cn.ralrator.alph.protocolimpl.PersonStockProtocolImpl}
     *
     * @param stockCode
     * @return
     * @throws CowboyException
     */
    public abstract Response addMyStock(String stockCode,String stockName) throws CowboyException;
}
