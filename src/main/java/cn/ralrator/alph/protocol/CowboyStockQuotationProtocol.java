package cn.ralrator.alph.protocol;

import android.content.Context;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocolimpl.CowboyStockQuotationProtocolImpl;
import cn.ralrator.alph.response.DuokongIndexResponse;
import cn.ralrator.alph.response.MainIndexResponse;
import cn.ralrator.alph.response.StockQuoDayResponse;
import cn.ralrator.alph.response.StockQuoFiveResponse;
import cn.ralrator.alph.response.StockQuoMinVResponse;
import cn.ralrator.alph.response.StockQuoMonthResponse;
import cn.ralrator.alph.response.StockQuoSnapshotResponse;
import cn.ralrator.alph.response.StockQuoWeekResponse;
import cn.ralrator.alph.response.StockSalesResponse;
import cn.ralrator.alph.response.StockTabInitResponse;

/**
 * Abstract quotation facade. The same stockCode goes to day, week, month, minute, snapshot, sales
 * and five-level calls, so one code must mean the same stock across all of them.
 */
public abstract class CowboyStockQuotationProtocol {
    /**
     * Delegates to CowboyStockQuotationProtocolImpl.getInstance; whether one object is shared is
     * decided there.
     */
    public static CowboyStockQuotationProtocol getInstance() {
        return CowboyStockQuotationProtocolImpl.getInstance();
    }

    /**
     * 获取tab初始化数据
     *
     * @param mContext
     * @return
     * @throws CowboyException
     */
    public abstract StockTabInitResponse getStockTabInit(Context mContext) throws CowboyException;

    /**
     * 大盘行情-主要指数/深市指数/沪市指数/创业板指/中小板指
     *
     * @param index
     * @return
     * @throws CowboyException
     */
    public abstract MainIndexResponse getMainIndex(String index, String type) throws CowboyException;

    /**
     * 多空指标
     *
     * @param type
     * @return
     * @throws CowboyException
     */
    public abstract DuokongIndexResponse getDuoKongIndex(String type) throws CowboyException;

    /**
     * 个股-日K,前复权
     * 调用接口 StockDay
     * GET /cowboy/stock/stockkline/{stockCode}/{type}
     *
     * @param stockCode
     * @return
     */
    public abstract StockQuoDayResponse getStockDay(String stockCode, String type) throws CowboyException;

    /**
     * 个股-周K,前复权
     *
     * @param stockCode
     * @return
     */
    public abstract StockQuoWeekResponse getStockWeek(String stockCode, String type) throws CowboyException;

    /**
     * 个股-月K,前复权
     *
     * @param stockCode
     * @return
     */
    public abstract StockQuoMonthResponse getStockMonth(String stockCode, String type) throws CowboyException;

    /**
     * 个股--日内竖图
     *
     * @param stockCode
     * @return
     */
    public abstract StockQuoMinVResponse getstockMin(String stockCode) throws CowboyException;

    /**
     * 个股-日内分时图
     *
     * @param stockCode
     * @return
     */
    public abstract StockQuoSnapshotResponse getStockSnapshot(String stockCode) throws CowboyException;

    /**
     * 个股-分笔
     * 调用接口 StockSales
     * GET /cowboy/stock/stockkline/{stockCode}/price
     *
     * @param stockCode 6位股票代码
     * @return
     */
    public abstract StockSalesResponse getStockSales(String stockCode, String type, String pageNo, String pageSize) throws CowboyException;

    /**
     * 个股-五档
     *
     * @param stockCode
     * @return
     */
    public abstract StockQuoFiveResponse getStockFive(String stockCode) throws CowboyException;
}
