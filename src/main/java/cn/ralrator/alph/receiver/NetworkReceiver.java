/*
 * Keeps a process-wide connectivity flag that is refreshed on each CONNECTIVITY_ACTION broadcast.
 * The flag starts as true, so it reads as connected until the first broadcast arrives.
 */
package cn.ralrator.alph.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络变化（android.net.conn.CONNECTIVITY_CHANGE），结果存于isNetworkAvailable
 */
public class NetworkReceiver extends BroadcastReceiver {

    public static boolean isNetworkAvailable = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            isNetworkAvailable = hasNetWork(context);
        }
    }

    /**
     * Uses the application context. Returns false when the connectivity service is missing, when
     * there is no active network, or when the active network is not connected.
     */
    public static boolean hasNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
