/*
 * Checks whether a process with the given name appears in the running-process list.
 */
package cn.ralrator.alph.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * 判断应用进程是否存活
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // On recent Android versions this list usually holds only the caller's own processes, so
        // other apps are generally not found.
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The process name must match exactly, so secondary processes named like "pkg:remote"
            // don't count.
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
