package cn.ralrator.alph.protocol;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.SortModel;
import cn.ralrator.alph.model.StockRemindModel;
import cn.ralrator.alph.protocolimpl.F10ProtocolImpl;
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
import cn.ralrator.alph.response.StockMixedInitResponse;
import cn.ralrator.alph.response.StockRemindResponse;

import java.util.List;

/**
 * model for F10
 */
public abstract class F10Protocol {
    /**
     * The implementation's factory method is spelled getIntance, and that name must stay as it is
     * unless F10ProtocolImpl is renamed at the same time.
     */
    public static F10Protocol getInstance() {
        return F10ProtocolImpl.getIntance();
    }

    /**
     * 公司资料-公司概况 /cowboy/f10/companyInfo/{stockCode}
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param stockCode 股票代码
     * @return
     * @throws CowboyException
     */
    public abstract CompanyInfoResponse companyInfo(String stockCode) throws CowboyException;

    /**
     * 公司资料-基本资料 /cowboy/f10/companyBasic/{stockCode}
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param stockCode 股票代码
     * @return
     * @throws CowboyException
     */
    public abstract CompanyBasicResponse companyBasic(String stockCode) throws CowboyException;

    /**
     * 股东-股东研究 /cowboy/f10/getStockRank/{stockCode}/{dateType}/{pageNo}/{pageSize}/{sortCol}
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param stockCode 股票代码
     * @param dateType  大股东1 | 基金株2 | 社保3 | QFII4
     * @param pageNo    跳转页号
     * @param pageSize  每页的条目数
     * @param sortCol  排序
     * @return
     * @throws CowboyException
     */
    public abstract CategoryRankResponse stockRank(String stockCode, String dateType, String pageNo, String pageSize, String sortCol) throws CowboyException;

    /**
     * 股东-股东变动 /cowboy/f10/sHolder/{stockCode}/{startDate}/{endDate}/{shType}
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param stockCode 股票代码
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param shType    股东类型
     * @return
     * @throws CowboyException
     */
    public abstract SHolderResponse sHolder(String stockCode, String startDate, String endDate, String shType) throws CowboyException;

    /**
     * 公告页面 /cowboy/f10/announcementList/{stockCode}/{annType}/{pageNo}/{pageSize}
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param stockCode 股票代码
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return
     * @throws CowboyException
     */
    public abstract AnnounmentResponse getList(String stockCode, String startDate, String endDate) throws CowboyException;

    /**
     * 公告内容 /cowboy/f10/announcement/{relationId}/{annType}
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param relationId 关联id
     * @param annType    公告类型
     * @return
     * @throws CowboyException
     */
    public abstract AnnDetailResponse listDetail(String relationId, String annType) throws CowboyException;

    /**
     * 收益预测 /cowboy/f10/income/{stockCode}/{reportType}/{addBefore}
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param stockCode  股票代码
     * @param reportType 报告类型
     * @param addBefore  前n期
     * @return
     * @throws CowboyException
     */
    public abstract IncomeResponse income(String stockCode, String reportType, int addBefore) throws CowboyException;

    /**
     * 发行资金 /cowboy/f10/funds/{stockCode}
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param stockCode 股票代码
     * @return
     * @throws CowboyException
     */
    public abstract FundResponse funds(String stockCode) throws CowboyException;

    /**
     * 财务数据
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @throws CowboyException
     */
    public abstract FinanceResponse getFinanceData(String stockCode, String type, String reportDate) throws CowboyException;

    /**
     * 收盘后的大盘指数 /cowboy/f10/quotationMarket
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @return
     * @throws CowboyException
     */
    public abstract QuotationMarketResponse quotationMarket() throws CowboyException;

    /**
     * 收盘后的板块涨跌幅 /cowboy/f10/conceptPlate
     * {@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *
     * @param pageNo   起始页
     * @return
     * @throws CowboyException
     */
    public abstract ConceptResponse getConcept(String pageNo) throws CowboyException;

    /**
     *首页-沪深-详情
     *GET /cowboy/f10/hqsg/init
     * @return
     */
    public abstract ImportMatterResponse importMatter(String date,String stockCode) throws CowboyException;

    /**
     * 首页-热门板块
     * GET /cowboy/f10/hotConceptPlate/{pageNo}
     *
     * @return
     */
    public abstract ConceptResponse getHotModule(String pageNo, String pageSize, SortModel sortModel) throws CowboyException;

    /**
     * 首页-热门板块-详情
     * POST /cowboy/f10/hotConceptPlateDetail/{conceptId}/{pageNo}/{pageSize}
     * @return
     */
    public abstract HotModuleDetailResponse getHotModuleDetail(String conceptId, String pageNo, String pageSize,SortModel sortModel) throws CowboyException;

    /**
     *查询其它数据历史
     *{@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *@param queryId 1=HOME_QUERY    2=HOME_SELECT
     * @param pageSize 页长
     * @throws CowboyException
     */
    public abstract QueryHistoryResponse getMixedHistory(String queryId,String pageSize) throws CowboyException;

    /**
     *个股直播
     *{@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *@throws CowboyException
     */
    public abstract StockMixedInitResponse getMixedInit() throws CowboyException;

    /**
     *个股直播---阿尔法评级详情展示
     *{@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *@param queryId
     *@param pageNo 当前页
     *@param pageSize 页长
     * @throws CowboyException
     */
    public abstract QueryResultResponse getMixedDetail(String queryId,String pageNo,String pageSize) throws CowboyException;

    /**
     *投资能力
     *{@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *@param stockCode
     * @throws CowboyException
     */
    public abstract FinBasicResponse finBasic(String stockCode) throws CowboyException;

    /**
     *股价走势
     *{@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *@param stockCode
     * @throws CowboyException
     */
    public abstract GraphResponse getGraph(String stockCode) throws CowboyException;

    /**
     *成交明细
     *{@link cn.ralrator.alph.protocolimpl.F10ProtocolImpl}
     *@param type 1日K 2周K
     * @param sortModel 去sortModel 里用来或得sortField和sortType
     * @throws CowboyException
     */
    public abstract GraphDetailResponse getGraphDetail(String stockCode, String type, SortModel sortModel) throws CowboyException;

    /**
     * 根据id是否添加自动选股按钮。
     * @param stockCode
     * @throws CowboyException
     */
    public abstract StockRemindResponse getStockRemind(String stockCode)throws CowboyException;

    /**
     * 根据id是否添加自动选股按钮。
     * @throws CowboyException
     */
    public abstract Response getAllStockRemind()throws CowboyException;

    /**
     * 查询条件，请注意
     * @throws CowboyException
     */
    public abstract  Response commitStockRemind(String userId,List<StockRemindModel> modlelList)throws CowboyException;

    /**
     * 回购条件
     * @throws CowboyException
     */
    public abstract  Response clearStockRemind(List<String> idList)throws CowboyException;

    /**
     *根据品类等分类查询自规定排行
     *
     * @param pageNo 第几页
     * @param pageSize 总页长
     * @param type 1=DAY_K  2= WEEK _K
     * @param sortField 需要排行的String
     * @throws CowboyException
     */
    public abstract CategoryRankResponse categoryRank(String pageNo,String pageSize,String type,String sortField) throws CowboyException;

}
