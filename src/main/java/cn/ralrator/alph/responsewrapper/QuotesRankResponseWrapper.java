/*
 * Holds a QuotesRankResponse using Java serialization instead of Parcelable. Serializing succeeds
 * only if the stored response, when it is not null, is itself Serializable.
 */
package cn.ralrator.alph.responsewrapper;

import cn.ralrator.alph.response.QuotesRankResponse;

import java.io.Serializable;

/**
 * @description: 排行榜 响应封装类
 */
public class QuotesRankResponseWrapper implements Serializable {

    private QuotesRankResponse response;


    public QuotesRankResponse getResponse() {
        return response;
    }

    public void setResponse(QuotesRankResponse response) {
        this.response = response;
    }
}
