/*
 * Sends an image to WeChat or QQ through their SDKs from one shared instance. The first
 * getInstance call fixes the Activity, creates and registers the WeChat API, and creates the QQ
 * client. Later calls return that same instance and ignore their argument. shareWX sends raw image
 * bytes plus a thumbnail, while shareQQ first saves a Bitmap to a file and shares its local path.
 */
package cn.ralrator.alph.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.ralrator.alph.listener.BaseUIListener;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * *
 * 分享到微信或QQ
 */
public class ShareUtils {
    private static ShareUtils instance;
    private Tencent mTencent;
    private IWXAPI api;
    private Activity activity;

    public static ShareUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new ShareUtils(activity);
        }
        return instance;
    }

    private ShareUtils(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    /**
     * 分享到微信好友或朋友圈
     *
     * @param type 1为微信好友，其他为朋友圈
     */
    public void shareWX(int type, byte[] imgData, byte[] thumbData) {
        // Type 1 picks the chat scene; 0 and every other value leave the timeline scene set here.
        int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
        switch (type) {
            case 1:
                mTargetScene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 0:
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                break;
        }
        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject imgObj = new WXImageObject(imgData);
        msg.mediaObject = imgObj;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Builds a tag of "img" followed by the current millisecond time, so the request carries a
        // time-based transaction id.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * *
     * 分享到QQ
     */
    public void shareQQ(Context context, Bitmap bitmap) {
        String imgPath = BitmapUtils.saveBitmap(context, bitmap);
        // The share runs only when the saved path ends in ".jpg"; for any other path the method
        // returns without sharing and without any callback.
        if (imgPath.endsWith(".jpg")) {
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", imgPath);//分享的本地图片路径
            params.putInt("req_type", 5);// 纯图片分享
            mTencent.shareToQQ(activity, params, new BaseUIListener(activity));
        }
    }

}
