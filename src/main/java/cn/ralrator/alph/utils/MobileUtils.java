/*
 * Device and navigation helpers used across the app: routing a tapped push message to a screen,
 * detecting PDF links, checking and opening notification settings, reading the device ID and
 * network type, sizing list columns and building the chat emoticon table. startActivity checks the
 * message's fields in a fixed priority and, for URLs, fills the intent through setWebIntent, which
 * relies on isPdfUrl, the same test ActivityUtils uses. The two launching methods add
 * FLAG_ACTIVITY_NEW_TASK so they also work from a context that isn't an activity.
 */
package cn.ralrator.alph.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.AlphaProductActivity;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.PdfActivity;
import cn.ralrator.alph.activity.StockProductActivity;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.activity.VideoInfoActivity;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.NotificationReceiverModel;

import java.util.HashMap;

public class MobileUtils {

    private static final String TAG = "MobileUtils";

    /**
     * 推送点击跳转。推送类型码不在客户端定义，按消息携带的字段决定页面：
     * 网页(pageUrl) → 资料/报告(dataUrl) → 个股(stockCode) → 视频(videoId) → 图文直播(chatId/roomId)
     * → 产品栏目(columnId)，都没有则打开首页
     */
    public static void startActivity(Context context, String type, NotificationReceiverModel model) {
        // type is only logged; the target screen comes entirely from the message fields.
        Log.d(TAG, "push type=" + type);
        // A missing context or message launches nothing.
        if (context == null || model == null) {
            return;
        }
        Intent intent = new Intent();
        // The order matters because the first non-empty field wins; for example, a message with
        // both a page URL and a stock code opens the page.
        if (!TextUtils.isEmpty(model.getPageUrl())) {
            // The title prefers the page title and then the general title; the data-URL branch
            // below uses the opposite order.
            setWebIntent(context, intent, model.getPageUrl(), firstNotEmpty(model.getPageTitle(), model.getTitle()), model.getAudioUrl());
        } else if (!TextUtils.isEmpty(model.getDataUrl())) {
            setWebIntent(context, intent, model.getDataUrl(), firstNotEmpty(model.getTitle(), model.getPageTitle()), model.getAudioUrl());
        } else if (!TextUtils.isEmpty(model.getStockCode())) {
            // The stock name is passed as it is and may be null or empty.
            intent.setClass(context, StockSingleDetailActivity.class);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getStockCode());
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getStockName());
        } else if (!TextUtils.isEmpty(model.getVideoId())) {
            intent.setClass(context, VideoInfoActivity.class);
            intent.putExtra("videoId", model.getVideoId());
        } else if (!TextUtils.isEmpty(model.getChatId()) || !TextUtils.isEmpty(model.getRoomId())) {
            // With an empty VALID_ID the login screen opens instead, and the chat and product ids
            // are not passed on.
            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                intent.setClass(context, LoginActivity.class);
            } else {
                intent.setClass(context, StockProductActivity.class);
                // The chat id takes precedence over the room id when both are set.
                intent.putExtra(CowboyTransDocument.CHAT_INDEX_ID, firstNotEmpty(model.getChatId(), model.getRoomId()));
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, model.getProductId());
            }
        } else if (!TextUtils.isEmpty(model.getColumnId())) {
            intent.setClass(context, AlphaProductActivity.class);
            intent.putExtra(AlphaProductActivity.TAG_PRODUCT_ID, model.getColumnId());
        } else {
            // The fallback when none of the routing fields is present.
            intent.setClass(context, MainActivity.class);
        }
        // Starting an activity from a context that isn't an activity throws without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void setWebIntent(Context context, Intent intent, String url, String title, String audioUrl) {
        // PDFs go to the PDF screen together with the optional audio URL; all other URLs go to the
        // web view.
        if (isPdfUrl(url)) {
            intent.setClass(context, PdfActivity.class);
            intent.putExtra(PdfActivity.PDF_AUDIO, audioUrl);
        } else {
            intent.setClass(context, WebViewActivity.class);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A fixed statistics tag that marks launches coming from a push.
        intent.putExtra("statistics", "PUSH");
    }

    private static String firstNotEmpty(String a, String b) {
        // Returns b when a is null or empty, even if b is also empty.
        return TextUtils.isEmpty(a) ? b : a;
    }

    /**
     * 地址路径以.pdf结尾（忽略参数）
     */
    public static boolean isPdfUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the path is checked, so "x.pdf?v=1" counts but a host or query containing ".pdf"
        // does not; case is ignored, so "/A.PDF" matches too.
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".pdf");
    }

    public static boolean notificationOpen(Context context) {
        // Returns false for a null context instead of throwing.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void goSystemNotificationSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // From API 26 the per-app notification settings screen is opened directly; older versions
        // fall back to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details screen identifies the app through a "package:" URI rather than an extra.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 无权限或系统不允许读取时返回""
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI(Context context) {
        // Without READ_PHONE_STATE it returns an empty string and never calls the telephony
        // service.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may return null, for example on devices without telephony, and that is
            // mapped to an empty string.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 网络类型：WIFI、2G、3G、4G、5G、NONE、UNKNOWN
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that isn't connected, is reported as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Transports that are neither Wi-Fi nor mobile, such as Ethernet, report UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // Maps the mobile subtype to a generation; subtypes not listed here, including
        // NETWORK_TYPE_UNKNOWN, fall through to UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * 股票池数据列宽：去掉固定列后按3列半平分屏宽
     */
    public static int getItemWidth(Context context, int paddingHor) {
        // This is the full display width in pixels, not the width of the parent view.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Subtracts paddingHor and divides the rest by 3.5, truncating; for example, 1080 px with
        // 80 px of padding gives 1000 / 3.5 = 285.
        return (int) ((screenWidth - paddingHor) / 3.5f);
    }

    /**
     * 聊天表情：文字标记 → 图片资源
     */
    public static HashMap<String, Integer> getFaceList() {
        // Builds a new map on every call, so callers may change their copy without affecting
        // anyone else.
        HashMap<String, Integer> faceMap = new HashMap<>();
        faceMap.put("[微笑]", R.mipmap.weixiao);
        faceMap.put("[撇嘴]", R.mipmap.piezui);
        faceMap.put("[色]", R.mipmap.se);
        faceMap.put("[发呆]", R.mipmap.fadai);
        faceMap.put("[得意]", R.mipmap.deyi);
        faceMap.put("[流泪]", R.mipmap.liulei);
        faceMap.put("[害羞]", R.mipmap.haixiu);
        faceMap.put("[闭嘴]", R.mipmap.bizui);
        faceMap.put("[睡]", R.mipmap.shui);
        faceMap.put("[大哭]", R.mipmap.daku);
        faceMap.put("[尴尬]", R.mipmap.ganga);
        faceMap.put("[发怒]", R.mipmap.fanu);
        faceMap.put("[调皮]", R.mipmap.tiaopi);
        faceMap.put("[呲牙]", R.mipmap.ciya);
        faceMap.put("[惊讶]", R.mipmap.jingya);
        faceMap.put("[难过]", R.mipmap.nanguo);
        faceMap.put("[酷]", R.mipmap.ku);
        faceMap.put("[冷汗]", R.mipmap.lenghan);
        faceMap.put("[抓狂]", R.mipmap.zhuakuang);
        faceMap.put("[吐]", R.mipmap.tu);
        faceMap.put("[偷笑]", R.mipmap.touxiao);
        faceMap.put("[可爱]", R.mipmap.keai);
        faceMap.put("[白眼]", R.mipmap.baiyan);
        faceMap.put("[傲慢]", R.mipmap.aoman);
        faceMap.put("[饥饿]", R.mipmap.jie);
        faceMap.put("[困]", R.mipmap.kun);
        faceMap.put("[惊恐]", R.mipmap.jingkong);
        faceMap.put("[流汗]", R.mipmap.liuhan);
        faceMap.put("[憨笑]", R.mipmap.hanxiao);
        faceMap.put("[大兵]", R.mipmap.dabing);
        faceMap.put("[奋斗]", R.mipmap.fendou);
        faceMap.put("[咒骂]", R.mipmap.zhouma);
        faceMap.put("[疑问]", R.mipmap.yiwen);
        faceMap.put("[嘘]", R.mipmap.xu);
        faceMap.put("[晕]", R.mipmap.yun);
        faceMap.put("[折磨]", R.mipmap.zhemo);
        faceMap.put("[衰]", R.mipmap.shuai);
        faceMap.put("[骷髅]", R.mipmap.kulou);
        faceMap.put("[敲打]", R.mipmap.qiaoda);
        faceMap.put("[再见]", R.mipmap.zaijian);
        faceMap.put("[糗大了]", R.mipmap.qiudale);
        faceMap.put("[委屈]", R.mipmap.weiqu);
        faceMap.put("[吓]", R.mipmap.xia);
        faceMap.put("[阴险]", R.mipmap.yinxian);
        faceMap.put("[右哼哼]", R.mipmap.youhengheng);
        faceMap.put("[左哼哼]", R.mipmap.zuohengheng);
        faceMap.put("[鄙视]", R.mipmap.bishi);
        faceMap.put("[擦汗]", R.mipmap.cahan);
        faceMap.put("[鼓掌]", R.mipmap.guzhang);
        faceMap.put("[哈欠]", R.mipmap.haqian);
        faceMap.put("[坏笑]", R.mipmap.huaixiao);
        faceMap.put("[可怜]", R.mipmap.kelian);
        faceMap.put("[亲亲]", R.mipmap.qinqin);
        faceMap.put("[抠鼻]", R.mipmap.koubi);
        faceMap.put("[快哭了]", R.mipmap.kuaikule);
        faceMap.put("[足球]", R.mipmap.zuqiu);
        faceMap.put("[爱你]", R.mipmap.aini);
        faceMap.put("[爱心]", R.mipmap.aixin);
        faceMap.put("[抱拳]", R.mipmap.baoquan);
        faceMap.put("[菜刀]", R.mipmap.caidao);
        faceMap.put("[NO]", R.mipmap.no);
        faceMap.put("[OK]", R.mipmap.ok);
        faceMap.put("[瓢虫]", R.mipmap.piaochong);
        faceMap.put("[啤酒]", R.mipmap.pijiu);
        faceMap.put("[乒乓]", R.mipmap.pingpang);
        faceMap.put("[强]", R.mipmap.qiang);
        faceMap.put("[拳头]", R.mipmap.quantou);
        faceMap.put("[弱]", R.mipmap.ruo);
        faceMap.put("[闪电]", R.mipmap.shandian);
        faceMap.put("[胜利]", R.mipmap.shengli);
        faceMap.put("[示爱]", R.mipmap.shiai);
        faceMap.put("[太阳]", R.mipmap.taiyang);
        faceMap.put("[握手]", R.mipmap.woshou);
        faceMap.put("[西瓜]", R.mipmap.xigua);
        faceMap.put("[拥抱]", R.mipmap.yongbao);
        faceMap.put("[月亮]", R.mipmap.yueliang);
        faceMap.put("[便便]", R.mipmap.bianbian);
        faceMap.put("[炸弹]", R.mipmap.zhadan);
        faceMap.put("[猪头]", R.mipmap.zhutou);
        faceMap.put("[玫瑰]", R.mipmap.meigui);
        faceMap.put("[差劲]", R.mipmap.chajin);
        faceMap.put("[蛋糕]", R.mipmap.dangao);
        faceMap.put("[刀]", R.mipmap.dao);
        faceMap.put("[凋谢]", R.mipmap.diaoxie);
        faceMap.put("[饭]", R.mipmap.fan);
        faceMap.put("[勾引]", R.mipmap.gouyin);
        faceMap.put("[咖啡]", R.mipmap.kafei);
        faceMap.put("[篮球]", R.mipmap.lanqiu);
        faceMap.put("[礼物]", R.mipmap.liwu);
        faceMap.put("[心碎]", R.mipmap.xinsui);
        return faceMap;
    }
}
