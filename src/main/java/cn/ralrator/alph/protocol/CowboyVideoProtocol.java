/*
 * Declares the video requests; getInstance returns whatever CowboyVideoProtocolImpl.getInstance
 * provides, so callers depend only on this abstract type.
 */
package cn.ralrator.alph.protocol;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocolimpl.CowboyVideoProtocolImpl;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.WatchVideoResponse;

public abstract class CowboyVideoProtocol {
    public static CowboyVideoProtocol getInstance() {
        return CowboyVideoProtocolImpl.getInstance();
    }

    public abstract WatchVideoResponse watchVideo(String videoId) throws CowboyException;

    /**
     * Takes the same video id as watchVideo, plus a watch-type string.
     */
    public abstract Response addWatchTimes(String videoId, String watchType) throws CowboyException;
}
