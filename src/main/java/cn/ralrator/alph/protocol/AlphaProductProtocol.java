package cn.ralrator.alph.protocol;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocolimpl.AlphaProductProtocolImpl;
import cn.ralrator.alph.response.AlphaHistoryStockResponse;
import cn.ralrator.alph.response.AlphaStockPoolDetailResponse;
import cn.ralrator.alph.response.AlphaStockPoolResponse;
import cn.ralrator.alph.response.ChatListResponse;
import cn.ralrator.alph.responsewrapper.AlphaProductInfoResponse;

/**
 * Abstract front for the alpha product calls; callers reach it only through getInstance, so a new
 * method has to be added here and in AlphaProductProtocolImpl together or the build breaks.
 */
public abstract class AlphaProductProtocol {

    /**
     * Returns whatever AlphaProductProtocolImpl.getInstance returns, so sharing one object or
     * making a new one per call is decided there, not here.
     */
    public static AlphaProductProtocol getInstance(){
        return AlphaProductProtocolImpl.getInstance();
    }

    /**
     * 获取阿尔法产品信息
     * {@link cn.ralrator.alph.protocolimpl.AlphaProductProtocolImpl}
     * @return 枚举 TOP 热门专栏; HIST 历史专栏
     * @throws CowboyException
     */
    public abstract AlphaProductInfoResponse getProductInfo(String userId, String productId) throws CowboyException;

    /**
     * 获取阿尔法产品的历史专栏( 获取此产品的历史 )
     * {@link cn.ralrator.alph.protocolimpl.AlphaProductProtocolImpl}
     * @param startDate 开始时间 2018.12
     * @param endDate 结束时间 2019.01
     * @return
     * @throws CowboyException
     */
    public abstract AlphaHistoryStockResponse getStockPoolHistory(String startDate, String endDate,
                                                                  String productId)
            throws CowboyException;

    /**
     * 获取阿尔法当月票池信息
     * {@link cn.ralrator.alph.protocolimpl.AlphaProductProtocolImpl}
     * @return 当前票池信息
     * @throws CowboyException
     */
    public abstract AlphaStockPoolResponse getCurrentStockPoolInfo(String productId)throws CowboyException;

    /**
     * 根据阿尔法票池的id获取票池详情
     * {@link cn.ralrator.alph.protocolimpl.AlphaProductProtocolImpl}
     * @param stockPoolId 票池id
     * @return 票池详情
     * @throws CowboyException
     */
    public abstract AlphaStockPoolDetailResponse getStockPoolDetailInfoById(String stockPoolId) throws CowboyException;

    /**
     * chat 获取聊天信息
     * @param stockPoolId 票池id
     * @param maxId 消息起始值
     * @param pageNo 页码
     * @param pageSize 页长
     * @return
     * @throws CowboyException
     */
    public abstract ChatListResponse chatList(String stockPoolId, String maxId, String pageNo, String pageSize) throws CowboyException;

    /**
     * 发送消息
     * @param content 消息内容
     * @param type 0:普通消息  1:群组消息
     * @param stockPoolId 专栏ID
     * @param toUserId 接收消息的用户id，type为1的时候可不传
     * @return
     * @throws CowboyException
     */
    public abstract ChatListResponse chatSend(String content, String type, String stockPoolId,
                                              String toUserId, String quoteContent, String quoteUserId)throws CowboyException;

}
