/*
 * Builds a QQ share request from a caller's bundle and sends it through the Tencent SDK, reporting
 * each outcome as a toast. The constructor creates the Tencent instance and fills qqParams at
 * once, so the parameters are fixed before doShareToQQ is called. doShareToQQ only posts the share
 * to a Handler. The SDK then calls qqShareListener, whose toasts run on the UI thread. The context
 * given must be a MyShareActivity, because the share call and every listener callback cast it to
 * that class.
 */
package cn.ralrator.alph.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ralrator.alph.R;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ好友分享
 */

public class CowboyQqShare {

    private Tencent mTencent;
    private Context context;

    private int shareType = 1;
    private Bundle qqParams = null;

    public CowboyQqShare(Context context, Bundle bundleData) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        this.context = context;
        initParams(bundleData);
    }

    /**
     * 初始化分享参数
     * */
    private void initParams(Bundle dataSource) {
        // getInt gives 0 when the key is absent. MyShareActivity's transBundle never sets it, so
        // shares started there have shareType 0.
        shareType = dataSource.getInt("share_type");
        String shareUrl = dataSource.getString("shareUrl");
        String shareTitle = dataSource.getString("shareTitle");
        String shareContent = dataSource.getString("shareContent");
        String shareMasterHeader = dataSource.getString("share_img_url");

        qqParams = new Bundle();
        qqParams.putInt("req_type", 1);
        qqParams.putString("title", shareTitle);
        qqParams.putString("summary", shareContent);
        qqParams.putString("targetUrl", shareUrl);
        // A null or empty image URL falls back to the bundled remote logo, so the request always
        // carries an imageUrl.
        if (TextUtils.isEmpty(shareMasterHeader)) {
            qqParams.putString("imageUrl", "https://images.example/static/share_logo.png");
        } else {
            qqParams.putString("imageUrl", shareMasterHeader);
        }
        qqParams.putString("appName", context.getResources().getString(R.string.app_name));
        qqParams.putInt("cflag", 0);
    }

    /**
     * 分享内容到QQ
     * */
    public void doShareToQQ() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a looper
        // thread, and the share runs after the current message finishes.
        new Handler().post(() -> {
            if (mTencent != null) {
                mTencent.shareToQQ((MyShareActivity) context, qqParams, qqShareListener);
            }
        });
    }

    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            // A share_type of 5 silences the cancel toast. With shareType 0 from MyShareActivity,
            // "分享取消" is shown.
            if (shareType != 5)
                toastMessage((MyShareActivity) context, "分享取消");
        }
        @Override
        public void onComplete(Object response) {
            toastMessage((MyShareActivity) context, response.toString());
        }
        @Override
        public void onError(UiError e) {
            toastMessage((MyShareActivity) context, e.errorMessage);
        }
    };

    private void toastMessage(Activity context, String msg) {
        // Toasts are pushed to the UI thread, so the callbacks may safely call this from any
        // thread.
        context.runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

}
