/*
 * Hostname verifier that defers to the platform default.
 */
package cn.ralrator.alph.statistics;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class  NullHostNameVerifier implements HostnameVerifier {
    /**
     * Read once at class initialization, so a later change of the default is not picked up.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // 交由平台默认的主机名校验
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
