/*
 * Handles the push notification "opened" broadcast by reading its JSON extra and parsing it with
 * Gson into a NotificationReceiverModel. The model then goes one of two ways. If
 * SystemUtils.isAppAlive reports this package running, MobileUtils.startActivity handles the model
 * and its type. Otherwise the app's launcher intent is started, carrying the model as "notice"
 * inside a Bundle stored under "launchBundle". Any other action is only logged.
 */
package cn.ralrator.alph.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cn.ralrator.alph.model.NotificationReceiverModel;
import cn.ralrator.alph.utils.MobileUtils;
import cn.ralrator.alph.utils.SystemUtils;

import com.google.gson.Gson;

public class NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "NotificationReceiver";
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept so getAppActive's running-process branch can pass it to MobileUtils; it is the same
        // context received here.
        mContext = context;
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String receiver = bundle.getString("cn.jpush.android.EXTRA");
            Log.e(TAG, "receiver=" + receiver);
            NotificationReceiverModel model = new Gson().fromJson(receiver, NotificationReceiverModel.class);
            // Gson returns null for a null or empty extra, so in that case nothing is opened.
            if (model == null) return;
            //点击广播数据--》打开app的操作
            String type = model.getType();
            getAppActive(context, type, model);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * app活动状态
     */
    private void getAppActive(Context context, String type, NotificationReceiverModel model) {
        if (SystemUtils.isAppAlive(context, context.getPackageName())) {
            // 进程已存在
            MobileUtils.startActivity(mContext, type, model);
        } else {
            // 进程不存在
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK is required because the activity is started from a receiver's context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            // The model must be Parcelable to go into the nested bundle that the launched activity
            // reads.
            bundle.putParcelable("notice", model);
            intent.putExtra("launchBundle", bundle);
            context.startActivity(intent);
        }
    }
}
