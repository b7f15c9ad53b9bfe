/*
 * Shows a bottom-anchored share sheet with three targets: WeChat timeline, WeChat chat and QQ.
 * onCreate reads the share text from intent extras, filling in defaults, and starts an
 * asynchronous Glide load of the thumbnail. It then fills transBundle for QQ and creates the
 * WeChat API, and only after that does initView style the buttons. The styling depends on the
 * video-live flag and on whether each client is installed. A click on any target sends the share
 * and finishes the activity. The WeChat path reads the downloaded bitmap, falling back to the
 * bundled logo, while the QQ path hands transBundle to CowboyQqShare.
 */
package cn.ralrator.alph.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.utils.BitmapUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class MyShareActivity extends Activity implements View.OnClickListener {

    private IWXAPI mWXAPI;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareMasterHeader;
    private boolean isVideoShare = false;
    private Bundle transBundle;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_layout);
        // Must run before initView, because changeUIByType calls mWXAPI, which is only created
        // inside initShareParams.
        initShareParams();
        initView();
    }

    private void initShareParams() {
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The sheet sits at the bottom of the screen, with its width taken from
        // CowboySetting.DISPLAY_WIDTH.
        lp.width = CowboySetting.DISPLAY_WIDTH;
        getWindow().setAttributes(lp);

        Intent intent = getIntent();
        shareUrl = intent.getStringExtra("shareUrl");
        shareTitle = intent.getStringExtra("shareTitle");
        if (TextUtils.isEmpty(shareTitle))
            shareTitle = "99%的人都分享了";

        shareContent = intent.getStringExtra("shareContent");
        if (TextUtils.isEmpty(shareContent))
            shareContent = "牛仔量化分享";

        shareMasterHeader = intent.getStringExtra("share_img_url");
        isVideoShare = intent.getBooleanExtra(CowboyTransDocument.KEY_SHARE_IS_VIDEO_LIVE, false);

        //下载分享图片，生成bitmap，据此来分享
        if (!TextUtils.isEmpty(shareMasterHeader)) {
            // The load is asynchronous. If WeChat is tapped before it finishes, bitmap is still
            // null and sendRequestToWX uses R.mipmap.logo_share.
            Glide.with(this)
                    .load(shareMasterHeader)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only a BitmapDrawable result is used; animated or vector results
                            // leave bitmap null, so WeChat gets the bundled logo.
                            if (resource instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable)resource).getBitmap();
                            }
                        }
                    });
        }

        initTransBundle(); //QQ分享时所用的bundle赋值
        initWXShareService();//微信相关数据的初始化
    }

    /**
     * 初始化传递数据Bundle
     * */
    private void initTransBundle() {
        // The bundle is reused and cleared, so keys from an earlier fill never leak into the next
        // QQ share.
        if (transBundle == null) {
            transBundle = new Bundle();
        } else {
            transBundle.clear();
        }
        transBundle.putString("shareUrl", shareUrl);
        transBundle.putString("shareTitle", shareTitle);
        transBundle.putString("shareContent", shareContent);
        // This value may be null, in which case CowboyQqShare substitutes its default image URL.
        // No share_type is put here, so QQ receives 0.
        transBundle.putString("share_img_url", shareMasterHeader);
    }

    private void initWXShareService() {
        // The null check lets sendRequestToWX call this again without creating or registering a
        // second API instance.
        if (mWXAPI == null) {
            mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            mWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        }
    }


    /**
     * 根据视频直播与否，对界面上内容进行分别处理
     * */
    private void initView() {
        changeUIByType(isVideoShare);

        findViewById(R.id.tvWX).setOnClickListener(this);
        findViewById(R.id.tvWXFriend).setOnClickListener(this);
        findViewById(R.id.tvQQ).setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returned to this activity closes the sheet, whatever requestCode or
        // resultCode it carries.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // Each branch finishes the sheet right after starting its share.
        switch (v.getId()) {
            case R.id.tvWX:
                sendRequestToWX(true);
                finish();
                break;
            case R.id.tvWXFriend:
                sendRequestToWX(false);
                finish();
                break;
            case R.id.tvQQ:
                // doShareToQQ only posts the share call, so finish() on the next line runs before
                // shareToQQ executes.
                new CowboyQqShare(this, transBundle).doShareToQQ();
                finish();
                break;
        }
    }

    /**
     * 视频直播时，进行界面的强颜色处理；静态新闻，进行白色背景的处理
     */
    private void changeUIByType(boolean isVideoShare) {
        findViewById(R.id.clRootShareAct).setBackgroundResource(isVideoShare ? R.color.share_black_bg : R.color.share_white_bg);

        ConstraintLayout constraintLayout = findViewById(R.id.clRootShareAct);
        TextView tvWX = findViewById(R.id.tvWX);
        TextView tvWXFriend = findViewById(R.id.tvWXFriend);
        TextView tvQQ = findViewById(R.id.tvQQ);

        // Both WeChat buttons are disabled when the client is missing, and below they get the gray
        // icon variant.
        tvWX.setEnabled(mWXAPI.isWXAppInstalled());
        tvWXFriend.setEnabled(mWXAPI.isWXAppInstalled());
        boolean isQQClientAvailable = isQQClientAvailable();
        tvQQ.setEnabled(isQQClientAvailable);

        // A live video gets the black theme; replays and news articles get the white theme. Each
        // button's icon is chosen from its colored or gray variant according to client
        // availability.
        if (isVideoShare) { //视频直播
            constraintLayout.setBackgroundResource(R.color.share_black_bg);
            changeTextViewStyle(tvWX, true, mWXAPI.isWXAppInstalled() ? R.mipmap.share_black_wx_circle : R.mipmap.share_black_gray_wx_circle);
            changeTextViewStyle(tvWXFriend, true, mWXAPI.isWXAppInstalled() ? R.mipmap.share_black_wx_friend : R.mipmap.share_black_gray_wx_friend);
            changeTextViewStyle(tvQQ, true, isQQClientAvailable ? R.mipmap.share_black_qq: R.mipmap.share_black_gray_qq);
        } else { //视频回看及静态新闻
            constraintLayout.setBackgroundResource(R.color.share_white_bg);
            changeTextViewStyle(tvWX, false, mWXAPI.isWXAppInstalled() ? R.mipmap.share_white_wx_circle : R.mipmap.share_white_gray_wx_circle);
            changeTextViewStyle(tvWXFriend, false, mWXAPI.isWXAppInstalled() ? R.mipmap.share_white_wx_friend : R.mipmap.share_white_gray_wx_friend);
            changeTextViewStyle(tvQQ, false, isQQClientAvailable ? R.mipmap.share_white_qq : R.mipmap.share_white_gray_qq);
        }
    }

    private void changeTextViewStyle(TextView textView, boolean shareBlackBackground, int drawableId) {
        // The text style follows the theme. The icon is placed above the text at its own size.
        textView.setTextAppearance(this, shareBlackBackground ? R.style.shareActTextStyleBlack : R.style.shareActTextStyleWhite);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, drawableId), null, null);
    }

    /**
     * Scans the installed packages one by one for "com.tencent.mobileqq" and returns true on the
     * first match. A null list or no match gives false, so the QQ button is disabled.
     */
    private boolean isQQClientAvailable() {
        final PackageManager packageManager = getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 发送消息给微信终端
     */
    private void sendRequestToWX(boolean isShareToCircle) {
        // Ensures mWXAPI exists before the install check dereferences it.
        initWXShareService();
        if (!mWXAPI.isWXAppInstalled()) {
            Toast.makeText(this, R.string.weChatNotInstalled, Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareUrl;

            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = shareTitle;
            msg.description = shareContent;
            Bitmap thumb = bitmap;
            if (thumb == null) {
                thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
            }
            // BitmapUtils turns the thumbnail into the byte array WeChat expects as thumbData.
            msg.thumbData = BitmapUtils.bitmapToByteArray(thumb, 32);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Appending the current time gives each request its own transaction tag, for example
            // "webpage" followed by the milliseconds value.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // The tvWX button passes true and shares to the timeline, while tvWXFriend passes
            // false and shares to a chat session.
            req.scene = isShareToCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            mWXAPI.sendReq(req);
        }
    }

}
