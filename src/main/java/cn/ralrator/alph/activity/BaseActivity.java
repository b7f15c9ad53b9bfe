/*
 * Base screen for the app's activities. It locks portrait orientation and routes every Message
 * posted to its handler into doMessage, which subclasses override while calling through to super.
 * The base doMessage reacts to credential-error statuses by unbinding the push alias and clearing
 * the stored login state. A lazily created Glide RequestManager is paused and resumed with the
 * activity and destroyed with it. Helpers cover toasts, the shared loading dialog, a cached
 * empty-state view, a single rotation animation and analytics events.
 */
package cn.ralrator.alph.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.JPushAsyncTask;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.dialog.CustomLoadingDialog;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.statistics.ClickEnumCustom;
import cn.ralrator.alph.statistics.CowboyAgent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    private RequestManager mRequestManager;
    private ObjectAnimator mAnimatorRotation;
    private View mViewNoData;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. Async tasks given this handler deliver their results to doMessage on
     * that thread.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            doMessage(msg);
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each subclass that calls super is forced into portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void onResume() {
        super.onResume();
        // Acts only once getRequestManager has created a manager; the isPaused checks keep pause
        // and resume calls paired.
        if (mRequestManager != null && mRequestManager.isPaused()) {
            mRequestManager.resumeRequests();
        }
    }

    protected void onPause() {
        super.onPause();
        if (mRequestManager != null && !mRequestManager.isPaused()) {
            mRequestManager.pauseRequests();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    protected void onDestroy() {
        if (mRequestManager != null) {
            mRequestManager.onDestroy();
        }
        super.onDestroy();
        // Hides any loading dialog still showing, e.g. when the activity closes before an async
        // reply arrives.
        dismissDialog();

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected RequestManager getRequestManager() {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone. A
        // finishing activity gets null, which callers such as glidePicNoHolder must check.
        if (Build.VERSION.SDK_INT >= 17) {
            if (mRequestManager == null && !isFinishing() && !isDestroyed()) {
                mRequestManager = Glide.with(this);
            }
        } else {
            if (mRequestManager == null && !isFinishing()) {
                mRequestManager = Glide.with(this);
            }
        }
        return mRequestManager;

    }

    protected View getViewNoData(Drawable img, String tipMsg) {
        // One empty-state view is inflated per activity and reused. A later call with an empty tip
        // or a null image keeps the values set by an earlier call.
        if (mViewNoData == null) {
            mViewNoData = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        }
        if (!TextUtils.isEmpty(tipMsg)) {
            TextView tvTip = mViewNoData.findViewById(R.id.tv_tip);
            if (!tipMsg.equals(tvTip.getText().toString())) {
                tvTip.setText(tipMsg);
            }
        }
        if (img != null) {
            ImageView imgTip = mViewNoData.findViewById(R.id.img_tip);
            imgTip.setImageDrawable(img);
        }
        return mViewNoData;
    }

    protected int getColorByRes(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    public Drawable getDrawableById(int resId) {
        return ContextCompat.getDrawable(this, resId);
    }

    public void Logi(String inputText) {
        if (!TextUtils.isEmpty(inputText)) {
            Log.i("====", inputText);
        }
    }

    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToast(int textid) {
        showToast(getStr(textid));
    }

    protected void doMessage(Message msg) {
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        // Either credential-error status logs the user out: the push alias for the stored user
        // name is unbound, then the in-memory valid id and the stored cookie are cleared.
        // Subclasses must call super to keep this behaviour.
        if(CowboyResponseStatus.STATUS_ERROR_USER_OR_PWD.equals(status) ||CowboyResponseStatus.STATUS_USER_PASSWORD_ERROR.equals(status)){
            loginout(CowboySharedPreferences.getInstance(this).getString("user_name"));
            CowboySetting.VALID_ID="";
            CowboySharedPreferences.getInstance(this).putString("cowboy_cookie", "");
        }
    }

    /**
     * 注销登录
     */
    private void loginout(String alias) {
        //极光推送
        JPushAsyncTask jPushTask = new JPushAsyncTask(this);
        jPushTask.setBindType(CowboySetting.JPUSH_UNBIND);
        jPushTask.setAlias(alias);
        // The unbind task replies through this same handler, so its result also reaches doMessage.
        jPushTask.setHandler(handler);
        jPushTask.execute();
    }


    protected void showProgressDialog() {
        // Skipped while finishing, so no dialog is attached to a closing window.
        if (isFinishing()) {
            return;
        }
        CustomLoadingDialog.show(this, "", false, null);
    }

    public void dismissDialog() {
        CustomLoadingDialog.dimiss();
    }

    protected String getStr(int resId) {
        return getResources().getString(resId);
    }

    protected String getStrFormat(int resId, Object... args) {
        return String.format(getStr(resId), args);
    }

    protected void go2Login(){
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    protected void glidePicNoHolder(String imgUrl, ImageView imageView) {
        RequestManager requestManager = getRequestManager();
        if (requestManager != null) {
            requestManager.load(imgUrl).into(imageView);
        }
    }

    protected void animRotation(View view, boolean isRepeat) {
        // Only one rotation runs at a time. While mAnimatorRotation is set, further calls are
        // ignored, even for another view.
        if (mAnimatorRotation == null) {
            mAnimatorRotation = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
            if (isRepeat) {
                // A repeating rotation never ends by itself and stays until animRotationCancel. A
                // single one turns 0 to 360 degrees in 1000 ms and then clears the field in
                // onAnimationEnd.
                mAnimatorRotation.setRepeatCount(ObjectAnimator.INFINITE);
            }
            mAnimatorRotation.setDuration(1000);
            mAnimatorRotation.start();
            mAnimatorRotation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mAnimatorRotation = null;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    protected void animRotationCancel() {
        if (mAnimatorRotation != null) {
            // Clearing the field lets the next animRotation call start a fresh animator.
            mAnimatorRotation.cancel();
            mAnimatorRotation = null;
        }
    }

    protected void UmengStatistics(ClickEnum onEvent){
        // Null events are ignored; otherwise the enum's id is sent as a Umeng event.
        if (onEvent == null) {
            return;
        }
        MobclickAgent.onEvent(this, onEvent.getId());
    }

    protected void HclStatistics(ClickEnumCustom clickEnumCustom, String selectId, String laneName) {
        if(clickEnumCustom ==null){
            return;
        }
        // Sends the enum constant's name, together with the select id and lane name, as a custom
        // click event.
        CowboyAgent.eventClick(clickEnumCustom.name(), selectId, null, laneName, null);
    }
}
