// Stand-in for the JPush client SDK (not served): no push service here; nothing is registered and alias/tag requests are answered with an error code.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** JPush's code for a tag/alias request made while the push service is stopped. */
    private static final int ERROR_PUSH_STOPPED = 6012;

    public static void init(Context context) {
    }

    /** No push registration exists, so there is no id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            // Always answers with the stopped-service code here, while the real SDK sends alias
            // and tags to the push server.
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(ERROR_PUSH_STOPPED, alias, tags));
        }
    }
}
