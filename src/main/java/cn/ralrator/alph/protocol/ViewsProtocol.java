package cn.ralrator.alph.protocol;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocolimpl.ViewsProtocolImpl;
import cn.ralrator.alph.response.ViewResponse;

/**
 * Views facade with a single paged call; page values are Strings and are passed through unchecked.
 */
public abstract class ViewsProtocol {

    /**
     * Delegates to ViewsProtocolImpl.getInstance; this abstract class holds no state.
     */
    public static ViewsProtocol getInstance(){
        return ViewsProtocolImpl.getInstance();
    }


    /**
     *
     * @param userId 用户id
     * @param sctionId sectionId:8个动态模块id  需要从热点模块获取
     * @param pageNo 当前页
     * @param pageSize 页长
     * @return viewResponseList
     * @exception CowboyException
     */

    public abstract ViewResponse view(String userId,String sctionId,String pageNo,String pageSize) throws CowboyException;

}
