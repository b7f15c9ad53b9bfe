/*
 * Throttles clicks with one process-wide timestamp that all callers share.
 */
package cn.ralrator.alph.utils;

/**
 * 防重复点击：距上次允许的点击超过间隔时返回true
 */
public class ClickUitils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Only accepted clicks move the timestamp, so rapid taps inside the one-second window
        // don't extend the wait.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
