/*
 * Shows the signed-in user's avatar, nick name and phone, read from CowboySharedPreferences, and
 * lets the user change the avatar or nick name or log out. The avatar is picked with
 * MultiImageSelector, scaled to the avatar view's size, Base64-encoded and sent by
 * ChangeHeadAsyncTask. Its reply reaches doMessage, which stores any non-empty returned image
 * address and reloads the views. The nick name is edited in PersonalNickNameActivity, and on
 * return only the stored text is read again. Logging out starts a push-alias unbind task, clears
 * the session values and closes the screen.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.ChangeHeadAsyncTask;
import cn.ralrator.alph.asynctask.JPushAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.response.LoginResponse;
import cn.ralrator.alph.utils.BitmapUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 个人信息：头像、昵称、手机号，修改头像与昵称，退出登录
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These request codes tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_NICK_NAME = 1;
    private static final int REQUEST_IMAGE = 2;

    private ImageView iv_user_head;
    private TextView tv_user_nick_name;
    private TextView tv_user_phone;
    private CowboySharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        sp = CowboySharedPreferences.getInstance(this);
        initView();
        setUserData();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.user_info_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        iv_user_head = findViewById(R.id.iv_user_head);
        tv_user_nick_name = findViewById(R.id.tv_user_nick_name);
        tv_user_phone = findViewById(R.id.tv_user_phone);
        findViewById(R.id.rl_user_head).setOnClickListener(this);
        findViewById(R.id.rl_user_nick_name).setOnClickListener(this);
        findViewById(R.id.btn_user_logout).setOnClickListener(this);
    }

    private void setUserData() {
        // Values are always read from preferences, so after a successful upload the newly stored
        // image address is what gets loaded.
        GlideUtils.INSTANCE.setCircleImage(this, sp.getString("login_user_head_img"), iv_user_head, R.mipmap.default_avatar60);
        tv_user_nick_name.setText(sp.getString("nick_name"));
        tv_user_phone.setText(sp.getString("user_phone"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_head:
                // Allows one image and the camera; the result comes back under REQUEST_IMAGE.
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(this, REQUEST_IMAGE);
                break;
            case R.id.rl_user_nick_name:
                // On RESULT_OK the nick name is read again from preferences, not from the returned
                // intent.
                startActivityForResult(new Intent(this, PersonalNickNameActivity.class), REQUEST_NICK_NAME);
                break;
            case R.id.btn_user_logout:
                logout();
                break;
        }
    }

    /**
     * 与会话失效时的处理相同：解绑推送别名，清除登录凭证
     */
    private void logout() {
        // The unbind task gets the user name before anything is cleared, and the screen finishes
        // without waiting for the task's reply.
        JPushAsyncTask jPushTask = new JPushAsyncTask(this);
        jPushTask.setBindType(CowboySetting.JPUSH_UNBIND);
        jPushTask.setAlias(sp.getString("user_name"));
        jPushTask.setHandler(handler);
        jPushTask.execute();
        // Clearing VALID_ID and the stored cookie is what ends the session on the device.
        CowboySetting.VALID_ID = "";
        sp.putString("cowboy_cookie", "");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or edits change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_NICK_NAME) {
            tv_user_nick_name.setText(sp.getString("nick_name"));
        } else if (requestCode == REQUEST_IMAGE) {
            // Only the first path is used, since the selector was opened in single mode.
            List<String> images = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (images != null && !images.isEmpty()) {
                uploadHeadImage(images.get(0));
            }
        }
    }

    private void uploadHeadImage(String path) {
        // Decoded to suit the avatar view's current width and height. A null bitmap ends the
        // upload with no dialog or toast.
        Bitmap bitmap = BitmapUtils.getFitSampleBitmap(path, iv_user_head.getWidth(), iv_user_head.getHeight());
        if (bitmap == null) {
            return;
        }
        showProgressDialog();
        ChangeHeadAsyncTask task = new ChangeHeadAsyncTask(this);
        task.setHandler(handler);
        // The bitmap is encoded with quality argument 100 and sent as a Base64 string.
        task.setImgfile(BitmapUtils.bitmapToBase64(bitmap, 100));
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Only messages under LOGIN_ACTIVITY_HANDLER_KEY are handled past this point; the upload
        // reply is read from them.
        if (msg.what != CowboyHandlerKey.LOGIN_ACTIVITY_HANDLER_KEY) {
            return;
        }
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        // A null status means the request did not reach the server, so a connection toast is
        // shown.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        LoginResponse response = bundle.getParcelable("loginResponse");
        if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            String headImg = response.getHeadImg();
            // An empty returned address keeps the old stored one, but the views are still
            // refreshed.
            if (!TextUtils.isEmpty(headImg)) {
                sp.putString("login_user_head_img", headImg);
            }
            setUserData();
        } else {
            // Shows the server's statusInfo text for a non-success reply.
            showToast(bundle.getString("statusInfo"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
