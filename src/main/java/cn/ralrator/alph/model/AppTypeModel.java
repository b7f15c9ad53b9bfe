/*
 * A plain holder of a needLogin string and a RedirectInfo. needLogin is text, not a boolean, and
 * redirectInfo may be null.
 */
package cn.ralrator.alph.model;

public class AppTypeModel {
    private String needLogin;
    private RedirectInfo redirectInfo;

    public String getNeedLogin() {
        return needLogin;
    }

    public RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }
}
