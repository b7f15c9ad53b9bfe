/*
 * Runs once at process start. It fills the static CowboySetting fields with device and app data,
 * restores the saved cookie as VALID_ID, and starts the network receiver, push, Realm and
 * analytics setup. The static context is set before anything else so that JumpEnum and later
 * callers of getContext can use it; getContext returns null until onCreate has run. initDeviceInfo
 * must run before UMConfigure.init, because that call reads CowboySetting.CHANNEL.
 */
package cn.ralrator.alph;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;
import cn.ralrator.alph.constant.Constants;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.ChatList;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.db.NzlhMigration;
import cn.ralrator.alph.receiver.NetworkReceiver;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.JumpEnum;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 应用入口：设备信息、登录态恢复与各 SDK 初始化
 */
public class CowboyAlphApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        JumpEnum.INSTANCE.initJumpEnum(context);
        initDeviceInfo();
        String cookie = CowboySharedPreferences.getInstance(context).getString(CowboySharedPreferences.COWBOY_COOKIE);
        // When no cookie is saved, VALID_ID keeps its prior value.
        if (cookie != null) {
            CowboySetting.VALID_ID = cookie;
        }

        // The receiver instance is not stored anywhere, so it stays registered for the life of the
        // process.
        registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        JPushInterface.init(this);
        // Realm.init has to come before the configuration is built.
        Realm.init(this);
        // initialData runs only when the Realm file is first created and leaves exactly one
        // ChatList object; an existing file is instead upgraded by NzlhMigration to schema version
        // 1.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name(Constants.REALM_NAME)
                .schemaVersion(1)
                .migration(new NzlhMigration())
                .initialData(realm -> realm.createObject(ChatList.class))
                .build());
        UMConfigure.init(this, Constants.UMENG_APPKEY, CowboySetting.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        CowboyAgent.appInit();
    }

    private void initDeviceInfo() {
        try {
            CowboySetting.CLIENT_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle leaves CHANNEL untouched, and a missing UMENG_CHANNEL key
            // gives an empty string.
            if (info.metaData != null) {
                CowboySetting.CHANNEL = info.metaData.getString("UMENG_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure only skips the version and the channel; the device fields below are
            // still set.
            e.printStackTrace();
        }
        CowboySetting.MODEL = Build.MODEL;
        CowboySetting.PHONE_BRAND = Build.BRAND;
        CowboySetting.SDK = String.valueOf(Build.VERSION.SDK_INT);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        CowboySetting.DEVICE_ID = androidId == null ? "" : androidId;
        // nameUUIDFromBytes builds a deterministic name-based UUID, so the same Android ID gives
        // the same UUID on every launch. DEVICE_ID is never null here.
        CowboySetting.UUID = java.util.UUID.nameUUIDFromBytes(CowboySetting.DEVICE_ID.getBytes()).toString();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        CowboySetting.DISPLAY_METRICS_DENSITY = metrics.density;
        CowboySetting.DISPLAY_WIDTH = metrics.widthPixels;
        CowboySetting.DISPLAY_HEIGHT = metrics.heightPixels;
    }
}
