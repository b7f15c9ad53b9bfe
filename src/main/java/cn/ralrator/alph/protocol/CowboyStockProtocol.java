package cn.ralrator.alph.protocol;

import cn.ralrator.alph.response.SnapshotResponse;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.investment.response.CapacityRadarResponse;
import cn.ralrator.alph.model.IncreaseSelectModel;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl;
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
import cn.ralrator.alph.search.SearchLiveStockResponse;

import java.util.List;

/**
 * 个股model
 */
public abstract class CowboyStockProtocol {
    /**
     * Entry point for all stock calls. Several methods here take page numbers and types as String,
     * so a caller must pass values like "1" or "20" already formatted, because nothing in this
     * class converts or checks them.
     */
    public static CowboyStockProtocol getInstance() {
        return CowboyStockProtocolImpl.getInstance();
    }

    /**
     * 获取指定股票的资讯以及活跃度
     * <p>
     * 调用接口 ActiveDegree
     * GET /cowboy/stock/individual/getActiveDegree
     * 入参 stockCode：6位股票代码
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @param stockCode
     * @return
     * @throws CowboyException
     */
    public abstract ActiveResponse getActiveDegree(String stockCode) throws CowboyException;

    /**
     * 获取指定股票的基本面指数
     * 调用接口 BaseDegree
     * GET /cowboy/stock/individual/getBaseDegree
     * 入参 stockCode：6位股票代码
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @param stockCode
     * @return
     * @throws CowboyException
     */
    public abstract BaseResponse getBaseDegree(String stockCode) throws CowboyException;

    /**
     * 获取默认初始化返回值
     * 调用接口 ConditionList
     * GET /cowboy/stock/brain/getInitCondition
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract ConditionResponse getCondition() throws CowboyException;

    /**
     * 获取大盘/板块ID相对应的成分股列表以及每个成分股的具体信息
     * 调用接口 QueryResult
     * POST /cowboy/stock/brain/getStock/{type}/{pageNo}/{pageSize} type=1 全部股票,type=2 某个板块成分股,Body入参PlatesRequest]
     * 入参 {type} 1 全部股票, 2 某个板块成分股；{pageNo} 1,2,3,...{pageSize} e.g. 20；
     * PlatesRequest {"classType":"XSHG,XSHE","plates":["57","30","04","03"]}
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @param type
     * @param pageNo
     * @return
     * @throws CowboyException
     */
    public abstract QueryResultResponse getQueryResult(String type, String pageNo, List<SelectResultModel> conditions) throws CowboyException;

    /**
     * 获取某只股票行情的详细信息（核心指标）
     * <p>
     * 调用接口 StockDetail
     * GET /cowboy/stock/stock/getCoreCompetence
     * 传入被查询的股票代码 stockCode
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @param stockCode
     * @return
     * @throws CowboyException
     */
    public abstract StockDetailResponse getStockDetailData(String stockCode) throws CowboyException;

    /**
     * 获取某只股票行情的详细信息（雷达图）
     * <p>
     * 调用接口 CapacityRadar
     * GET /cowboy/stock/stock/getCapacityRadar
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract CapacityRadarResponse getCapacityRadar() throws CowboyException;

    /**
     * 获取相应股票代码以及股票名字对应的返回值
     * 调用接口 Init
     * POST /cowboy/stock/brain/init
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract StockInitResponse getInitStock() throws CowboyException;

    /**
     * 获取股票数据
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract StockResponse getStockData() throws CowboyException;

    /**
     * 指标选股筛选股票递增一页，返回相对应数据
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @param incId
     * @param flipOver
     * @return
     * @throws CowboyException
     */
    public abstract StockListResponse getStockListData(String incId, String flipOver) throws CowboyException;

    /**
     * 根据关键字搜索股票，包括简称和代码拼音搜索
     * 调用接口 SearchLiveStock
     * POST /cowboy/stock/brain/searchStock
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @param
     * @return
     * @throws CowboyException
     */
    public abstract SearchLiveStockResponse searchStock(String keyword) throws CowboyException;

    /**
     * 异动选股-获取异动指标信息
     * <p>
     * 调用接口 IncreaseInit
     * POST /cowboy/stock/brain/increaseCondition
     *
     * @return content 中的字段解释
     * type：1 涨停板类，2 涨跌异动类
     * limitBoard：20 一字盖板，40 T字盖板
     * rcTitle：涨停复权，火速封板，早盘封板，接近涨停
     * ftTitle：涨停复权，火速封板，早盘封板，接近涨停
     * zxTitle：涨停复权，火速封板，早盘封板，接近涨停
     * stTitle：涨幅均线，20日量比，成交明细++，换手率，量比+，成交明细+，量比+，量比-，量比++，成交明细-，量比--，成交明细++，量比++（各指标通过priority进行排序）
     * content：type，limitBoard，rcTitle，ftTitle，zxTitle，stTitle均为根据条件筛查时使用的字段
     * describe：涨停描述，一字板2连板20.0，T字板2连板20.0，2连板20.0，封 1.12亿，封 1.11亿，主 1816、346，aa、608、905、ab
     * priority：优先级权重，说明，小 是优先级的(e.g.0,1...10)表示权重由 1-10 递减
     * stTitle：封 1.12亿，封 1.11亿，主 1816、346，aa、608、905、ab，统一使用为稍后提醒
     * key：是stId
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract IncreaseInitResponse increaseInit() throws CowboyException;

    /**
     * 异动选股-递增或递减分页请求
     * <p>
     * 调用接口 IncreaseQuery
     * POST /cowboy/stock/brain/getStockByIncrease
     *
     * @param pageNo   e.g.1,2,3...
     * @param incId      稍后提醒-up(time+), 最新公告-down(time-), 流通市值-incr(value+), 流通市值-decr(value-)
     * @param incrField 涨停复权，接近涨停，涨跌幅均线，换手率，涨停数量，涨跌幅，流通市值，时间筛选，公告筛选，其中稍后提醒，最新公告，流通市值是可切换的(通过上面👆🏻的解释)
     * @return
     * @throws CowboyException
     */
    public abstract IncreaseQueryResponse increaseQuery(int pageNo, String incId, String incrField) throws CowboyException;

    /**
     * 异动选股-递增或递减分页请求
     * <p>
     * 调用接口 IncreaseQuery
     * POST /cowboy/stock/brain/getStockByIncrease
     *
     * @param pageNo   e.g.1,2,3...
     * @param incId      稍后提醒-up(time+), 最新公告-down(time-), 流通市值-incr(value+), 流通市值-decr(value-)
     * @param otherList 涨停复权，接近涨停，涨跌幅均线，换手率，涨停数量，涨跌幅，流通市值，时间筛选，公告筛选，其中稍后提醒，最新公告，流通市值是可切换的(通过上面👆🏻的解释)
     * @return
     * @throws CowboyException
     */
    public abstract IncreaseQueryResponse increaseQuery(int pageNo, String incId, List<IncreaseSelectModel> otherList) throws CowboyException;

    /**
     * 异动选股-查看异动详情
     * <p>
     * 调用接口 IncreaseDetail
     * POST /cowboy/stock/brain/getIncreaseDetail
     *
     * @param stockCode
     * @param stId
     * @return
     * @throws CowboyException
     */
    public abstract IncreaseDetailResponse increaseDetail(String stockCode, String stId) throws CowboyException;

    /**
     * 突破选股-获取突破选股指标信息
     * <p>
     * 调用接口 IncreaseInit
     * POST /cowboy/stock/brain/getTpCondition
     *
     * @return content 中的字段
     * type：1 量价突破，2 趋势突破
     * comparison：压力，阻力
     * normal：50 条件一，10 条件二，100 条件三
     * .sp：60 条件一，如果 hasSP: false, 则无;
     * 20 条件二 如果 hasOS: false, 则无;
     * .xgw：10 条件一，如果 hasXG: false, 则无; 其他
     * hasOS,hasJZ,hasSP,hasXG,
     * normalTitle, spTitle, osTitle, xgwTitle 为每条路径标题
     * hastp:线后补个空格, 标题最后补个空格
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract IncreaseInitResponse increaseBreakInit() throws CowboyException;

    /**
     * 根据priority进行排序
     * <p>调用接口 StockRedPoint
     * Get /cowboy/stock/individual/getTradingPoint
     *
     * @param stockCode 入参 stockCode 6位股票代码
     * @return
     */
    public abstract StockRedPointResponse getTradingPoint(String stockCode) throws CowboyException;

    /**
     * 异动选股-查看异动详情(突破)
     * <p>
     * 调用接口 IncreaseDetail
     * POST /cowboy/stock/brain/getTpDetail/{sotckCode}/{stId}
     *
     * @param sotckCode 股票代码
     * @param stId  stId
     * @return
     * @throws CowboyException
     */
    public abstract IncreaseDetailResponse increaseBreakDetail(String sotckCode, String stId) throws CowboyException;

    /**
     * 热门搜索接口
     * 调用接口 HotSearch
     * GET /cowboy/stock/individual/getHotSearch
     *
     * @return
     */
    public abstract StockIndividualResponse getHotSearch() throws CowboyException;

    /**
     * 个股-盘中数据
     * 调用接口 Individual
     * GET /cowboy/stock/individual/getIndividual/{stockCode}/{type}/{date}
     *
     * @param stockCode 6位股票代码
     * @param type 1:当天 2:前一个交易日 3:前一天
     * @param date 2017-08-15
     * @return
     * @throws CowboyException
     */
    public abstract StockIndividualResponse getIndividual(String stockCode, String type, String date) throws CowboyException;

    /**
     * 个股-统计日期接口
     * 调用接口 individualDate
     * GET /cowboy/stock/individual/getIndividualDate/{stockCode}
     *
     * @param stockCode 6位股票代码
     * @return
     * @throws CowboyException
     */
    public abstract StockIndividualDateResponse getIndividualDate(String stockCode) throws CowboyException;

    /**
     * 个股-个股详情
     * 调用接口 SingleStock
     * GET /cowboy/stock/individual/getSingleStockInfo/{stockCode}/{type}/{date}
     *
     * @param stockCode 6位股票代码
     * @param type 1:当天 2:前一个交易日 3:前一天
     * @param date yyyy-MM-dd
     * @return
     * @throws CowboyException
     */
    public abstract StockIndividualDetailResponse getIndividualDetail(String stockCode, String type, String date) throws CowboyException;

    /**
     * 龙虎榜-龙虎榜配置
     * 调用接口 RankDetai
     * POST /cowboy/dragon-tiger/config
     *
     * @return
     * @throws CowboyException
     */
    public abstract StockRankDetailResponse getRankDetail(String type) throws CowboyException;

    /**
     * 龙虎榜-总榜
     * 调用接口 Rank
     * POST /cowboy/dragon-tiger/queryResult/{type}
     *
     * @param type 1:当天 2:前一个交易日 3:前一天
     * @return
     * @throws CowboyException
     */
    public abstract StockRankResponse getStockRank(String type) throws CowboyException;

    /**
     * 个股-快照接口
     * 调用接口 Snapshot
     * GET /cowboy/stock/individual/snapshot/{stockCode}/{type}
     *
     * @param stockCode 6位股票代码
     * @param type 1:当天 2:前一个交易日 3:前一天
     * @return
     * @throws CowboyException
     */
    public abstract SnapshotResponse getSnapshot(String stockCode, String type) throws CowboyException;

    /**
     * 个股直播-选赛数据初始化
     * 调用接口 IndexSelectInit
     * GET /cowboy/stock/selectionStock/init
     *
     * @return
     * @throws CowboyException
     */
    public abstract IndexSelectInitResponse getIndexSelectInit() throws CowboyException;

    /**
     * 个股直播-选赛-详情
     * 调用接口 IndexSelectDetail
     * POST /cowboy/stock/selectionStock/detail/{idxId}/{pageNo}/{pageSize}
     *
     * @param idxId 指数Id
     * @param pageNo 起始页
     * @param pageSize 页长
     * @param sortDocValue 排序列
     * @return
     * @throws CowboyException
     */
    public abstract QuotesRankResponse getIndexSelectDetail(String idxId, String pageNo, String pageSize,
                                                            String sortDocValue) throws CowboyException;

    /**
     * 个股直播-历史选股
     * 调用接口 SelectionStockHistory
     * POST /cowboy/stock/selectionStock/selectionHistory/{pageNo}/{pageSize}
     *
     * @param pageNo 起始页
     * @param pageSize 页长
     * @param idxId 指数Id
     * @param startDate 起始时间 2017-03-05
     * @param endDate 结束时间 2017-03-05
     * @param sortField 排序字段
     * @param sortOrder asc or desc
     * @return
     * @throws CowboyException
     */
    public abstract QuotesRankResponse getSelectionStockHistory(int pageNo, int pageSize, String idxId,
                                                                String startDate, String endDate,
                                                                String sortField, String sortOrder,
                                                                String signalDate) throws CowboyException;

    /**
     * 个股直播-买点预警
     * 调用接口 SelectionStockSignal
     * GET /cowboy/stock/selectionStock/signal/{idxId}/{winRate}/{riskRate}
     *
     * @param idxId 指数Id
     * @param winRate 盈利
     * @param riskRate 风险
     * @return
     * @throws CowboyException
     */
    public abstract QuotesRankResponse getSelectionStockSignal(String idxId, String winRate, String riskRate)
            throws CowboyException;

    /**
     * 个股直播- 初始化
     * <p>
     * 调用接口 SelectionStockInit
     * POST /cowboy/stock/selectionStock/init
     *
     * @return thists code date
     * thist content 最近一季选股展望结果
     * .12
     * .40
     * .12
     *
     * @throws CowboyException
     */
    public abstract SelectionStockInitResponse getSelectionStockInit() throws CowboyException;

    /**
     * 个股直播-找基本型股票(分页)
     * 调用接口 BaseTop
     * POST /cowboy/stock/individual/baseTopStocks/{gradeId}/{pageNo}/{pageSize}
     * 入参 gradeId期次;起始页pageNo;pageSize页长e.g. 20;sortCol排序字段;sortType排序类型（asc->升序，desc->降序）
     *
     * @param gradeId
     * @param pageNo
     * @param pageSize
     * @param sortCol
     * @param sortType
     * @return
     * @throws CowboyException
     */
    public abstract BaseTopResponse getBaseTop(String gradeId, String pageNo, String pageSize, String
            sortCol, String sortType) throws CowboyException;

    /**
     * 个股直播-基本型阿尔法评级等级日期接口
     * 调用接口 BaseGrade
     * GET /cowboy/stock/individual/baseGrade/{stockCode}
     * 入参 stockCode 6位股票代码
     *
     * @param stockCode
     * @return
     * @throws CowboyException
     */
    public abstract BaseGradeResponse getBaseGrade(String stockCode) throws CowboyException;

    /**
     * 个股直播-看展望项目
     * 调用接口 stockContract
     * GET /cowboy/stock/individual/stockContract/{userId}/{stockCode}/{gradeType}/{startDate}/{endDate}
     * 入参 userId vip的用户id; stockCode 6位股票代码;起始页 gradeType = 1 短期承诺 2 中期承诺 3 长期承诺;
     * startDate 遵从 2017-01-15格式; endDate 遵从 2017-04-15 格式;
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     *
     * @param stockCode
     * @return
     * @throws CowboyException
     */
    public abstract Response getContract(String stockCode) throws CowboyException;

    /**
     * 个股直播-选赛-阶段秒票数据的最新数据
     * 调用接口 selectionStockNewStock
     * GET /cowboy/stock/selectionStock/getNewStock/{stageNewStockId}
     * 入参 stageNewStockId:只传期次：从接口： 历史秒票获取返回结果:期次.3 或者从 历史秒票数据里面的秒票期次数据	获取
     * 如果传1代表获取第一期的数据 dateNewStockId:期次+日期：从历史秒票数据里面的日期获取 秒票日期 newStockId 2017-04-07
     * newStockId:优先级是dateNewStockId>stageNewStockId 只要传一个，另外一个置为null即可返回结果
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     * @param date
     * @return
     * @throws CowboyException
     */
    public abstract NewStockResponse getNewStock(String date) throws CowboyException;

    /**
     * 个股直播-选赛-阶段秒票数据的详情数据
     * 调用接口 selectionStockNewStockDetail
     * GET /cowboy/stock/selectionStock/getNewStockDetail/{newStockId}
     * 入参 newStockId  期次+日期
     * {@link cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl}
     * @param newStockId
     * @return
     * @throws CowboyException
     */
    public abstract NewStockDetailResponse getNewStockDetail(String newStockId) throws CowboyException;

}
