/*
 * Runs the real-name verification screen: it either shows an already submitted verification (name,
 * card number, status text) or a form where the user enters a name and card number and attaches
 * two ID card photos. Each photo slot opens a full-screen popup offering the camera or the album;
 * the chosen image is downsampled, shown in its slot and kept as a Base64 string in cardA or
 * cardB, with isSelect deciding which slot receives it. Every change to the text fields or the
 * photos re-runs isEmpty to enable or grey out the commit button. Submission hands all four values
 * to RealNameAsyncTask, whose result comes back through the handler to doMessage, which closes the
 * screen on success.
 */
package cn.ralrator.alph.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.RealNameAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.response.AuthResponse;
import cn.ralrator.alph.response.RealNameResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.BitmapUtils;
import cn.ralrator.alph.utils.IdCardUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * @Title: RealNameActivity
 * @Description: 实名认证Activity
 **/
public class RealNameActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell an
     * album pick from a camera shot.
     */
    private static final int REQUEST_IMAGE = 0;
    private static final int REQUEST_CAMERA = 1;
    private TextView btn_commit;
    private EditText et_name;
    private EditText et_cardNo;
    private ImageView iv_card_zheng;
    private ImageView iv_card_fan;
    private ImageView iv_card_add;
    private ImageView iv_card_add2;
    /**
     * Base64 encodings of the two card photos; they stay null until setHeaderImage stores a
     * decoded image, and isEmpty treats null as not yet chosen.
     */
    private String cardA;
    private String cardB;
    //已选中图片的返回标识
    private boolean isSelect = false;
    //弹起的popupWindow
    private PopupWindow popupWindow;
    /**
     * Output file handed to the camera app; onActivityResult reads it after a successful shot and
     * deletes it when the capture is cancelled.
     */
    private File mTmpFile;
    private AuthResponse authResponse;

    //照相机使用的权限
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Asked for by launchCamera; onRequestPermissionsResult matches this code to retry the camera
     * once access is granted.
     */
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname);
        Intent intent = getIntent();
        // May be null when the caller passed no "auth" extra; initView then leaves both sections
        // at the visibility set in the layout.
        authResponse = intent.getParcelableExtra("auth");
        initView();
        // The popup must exist before any card slot is clicked, because onClick and onBackPressed
        // call it without a null check.
        initPopupWindow();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //页面统计
        MobclickAgent.onResume(this);
        // Paired with pageOff in onPause using the same page key and arguments, so each visible
        // period is reported as one page view.
        CowboyAgent.pageOn(this, "REAL_NAME", "0", "", "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, "REAL_NAME", "0", "", "1");
    }

    private void initView(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.realname);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        et_name = findViewById(R.id.et_name);
        et_cardNo = findViewById(R.id.et_cardNo);
        btn_commit = findViewById(R.id.commit_btn);
        btn_commit.setOnClickListener(this);
        iv_card_zheng = findViewById(R.id.iv_card_zheng);
        ((RelativeLayout)findViewById(R.id.rl_card_zheng)).setOnClickListener(this);
        iv_card_fan = findViewById(R.id.iv_card_fan);
        ((RelativeLayout)findViewById(R.id.rl_card_fan)).setOnClickListener(this);
        iv_card_add = findViewById(R.id.iv_card_add);
        iv_card_add2 = findViewById(R.id.iv_card_add2);

        LinearLayout auth_info_LL = findViewById(R.id.ll_auth_info);
        LinearLayout info_write_LL = findViewById(R.id.ll_info_write);

        // Status decides the section: "1" or "2" show the read-only info, "0" shows an empty form,
        // and any other value shows the form prefilled with the earlier name and card number.
        if(authResponse != null){
            String status = authResponse.getCertificiteStatus();
            //判断用户的认证状态status，若认证状态为初始化值则展示信息填写页面，否则展示认证信息页面
            if(status.equals("1") || status.equals("2")){
                info_write_LL.setVisibility(View.GONE);
                auth_info_LL.setVisibility(View.VISIBLE);
                //自动填入用户认证信息
                setUserInfo(authResponse);
            }else{
                info_write_LL.setVisibility(View.VISIBLE);
                auth_info_LL.setVisibility(View.GONE);
                // For example, status "3" prefills both fields and turns the button blue, while
                // the photos still have to be chosen again because cardA and cardB start as null.
                if(!status.equals("0")){
                    et_name.setText(authResponse.getRealName());
                    et_cardNo.setText(authResponse.getCertificateNo());

                    // The button is made clickable here without checking the photos; commitData
                    // validates again, so a press with incomplete data sends nothing.
                    btn_commit.setClickable(true);
                    btn_commit.setBackgroundResource(R.drawable.shape_btn_bg_blue);
                }
            }
        }

        // Both watchers do the same check: the edited field is read from the Editable, the other
        // field from its EditText, and the button colour and clickability follow the result.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                String cardNo = et_cardNo.getText().toString().trim();
                // isEmpty returns true when the form is complete and valid, so true here means
                // enable.
                if(isEmpty(name,cardNo,cardA,cardB)){
                    btn_commit.setClickable(true);
                    btn_commit.setBackgroundResource(R.drawable.shape_btn_bg_blue);
                }else{
                    btn_commit.setClickable(false);
                    btn_commit.setBackgroundResource(R.drawable.shape_btn_bg_grey);
                }

            }
        });
        et_cardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String name = et_name.getText().toString().trim();
                String cardNo = s.toString();
                if(isEmpty(name,cardNo,cardA,cardB)){
                    btn_commit.setClickable(true);
                    btn_commit.setBackgroundResource(R.drawable.shape_btn_bg_blue);
                }else{
                    btn_commit.setClickable(false);
                    btn_commit.setBackgroundResource(R.drawable.shape_btn_bg_grey);
                }

            }
        });
    }

    /**
     * 方法描述：
     * 认证信息已提交成功页面，设置显示用户认证信息
     * @param authRes 用户认证结果对象
     */
    private void setUserInfo(AuthResponse authRes){
        TextView tv_name = findViewById(R.id.tv_realname_name);
        TextView tv_status = findViewById(R.id.tv_realname_status);
        TextView tv_cardNo = findViewById(R.id.tv_realname_cardNo);
        String name = authRes.getRealName();
        String cardNo = authRes.getCertificateNo();
        String status = authRes.getCertificiteStatus();
        tv_name.setText(name);
        tv_cardNo.setText(cardNo);

        //根据authRes属性判断用户的认证状态，设置不同的显示信息
        if(status.equals("2")){
            tv_status.setText(getString(R.string.auth_info_already));
        }else{
            tv_status.setText(getString(R.string.auth_info_wait));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commit_btn:
                String name = et_name.getText().toString().trim();
                String cardNo = et_cardNo.getText().toString().trim();
                commitData(name,cardNo,cardA,cardB);
                break;
            case R.id.rl_card_zheng:
                //设置当前为选择身份证正面
                isSelect = true;
                // isSelect is recorded before the popup opens, because the image result arrives
                // later in setHeaderImage, which reads the flag to pick the slot.
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_card_fan:
                //设置当前为选择身份证反面
                isSelect = false;
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
        }
    }

    private void initPopupWindow() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popwinView = layoutInflater.inflate(R.layout.popup_change_header, null, false);
        // The popup fills the whole window; its buttons call popWinDismiss, goToTakePhoto and
        // goToPicture, public methods taking a View, the signature used for click handlers named
        // in XML layouts.
        popupWindow = new PopupWindow(popwinView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimWindowChangeFade);
    }

    /**
     * Closes the picker popup without choosing an image; isSelect keeps its value until the next
     * slot click.
     */
    public void popWinDismiss(View view) {
        popupWindow.dismiss();
    }

    private void setHeaderImage(String path) {
        // Both slots are sampled to the size of iv_card_zheng; a null bitmap leaves the photos,
        // the stored strings and the button unchanged.
        Bitmap bitmap = BitmapUtils.getFitSampleBitmap(path, iv_card_zheng.getWidth(), iv_card_zheng.getHeight());
        if (bitmap != null) {
            if(isSelect){
                // Choosing a new image for the same slot overwrites the earlier Base64 string, so
                // only the latest pick is submitted.
                cardA = BitmapUtils.bitmapToBase64(bitmap,500);
                this.iv_card_zheng.setImageBitmap(bitmap);
                this.iv_card_add.setImageResource(R.mipmap.upload_successfully);
            }else{
                this.cardB = BitmapUtils.bitmapToBase64(bitmap, 500);
                this.iv_card_fan.setImageBitmap(bitmap);
                this.iv_card_add2.setImageResource(R.mipmap.upload_successfully);
            }
            // A photo can be the last missing piece of the form, so the button state is recomputed
            // here as well as in the text watchers.
            if(isEmpty(et_name.getText().toString().trim(),et_cardNo.getText().toString().trim(),cardA,cardB)){
                btn_commit.setClickable(true);
                btn_commit.setBackgroundResource(R.drawable.shape_btn_bg_blue);
            }else{
                btn_commit.setClickable(false);
                btn_commit.setBackgroundResource(R.drawable.shape_btn_bg_grey);
            }
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // When the picker or camera is cancelled, the temp file made for the camera is
            // removed. Deletion is attempted once if the file exists. The
            // field is cleared only on success, so a later camera result never reuses a stale
            // path.
            if (mTmpFile != null && mTmpFile.exists()) {
                boolean success = mTmpFile.delete();
                if (success) {
                    mTmpFile = null;
                }
            }
            return;
        }
        // The selector runs in single mode, so only the first path in "select_result" is used.
        if (requestCode == REQUEST_IMAGE) {
            List<String> images = data.getStringArrayListExtra("select_result");
            if (!images.isEmpty()) {
                setHeaderImage(images.get(0));
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (mTmpFile != null) {
                // The media scan broadcast lets the system gallery index the new photo before it
                // is loaded into the slot.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(mTmpFile);
                //图片位置  地址
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                setHeaderImage(mTmpFile.getAbsolutePath());
            }
        }
    }

    private void commitData(String name,String cardNo,String cardA,String cardB){

        // When validation fails the method returns silently, with no toast or dialog.
        if(isEmpty(name,cardNo,cardA,cardB)){
            //提交认证信息请求
            showProgressDialog();
            RealNameAsyncTask realNameAsyncTask= new RealNameAsyncTask();
            realNameAsyncTask.setName(name);
            realNameAsyncTask.setCardNo(cardNo);
            realNameAsyncTask.setIdCardA(cardA);
            realNameAsyncTask.setIdCardB(cardB);
            // The task reports through this handler, which delivers its Message to doMessage with
            // status, statusInfo and the response in the bundle.
            realNameAsyncTask.setHandler(handler);
            realNameAsyncTask.execute();
        }
    }

    /**
     * Returns true only when the form may be submitted: both card photos are chosen, the name is
     * non-empty and the card number is non-empty and passes IdCardUtil.isIdcard.
     */
    private boolean isEmpty(String name,String cardNo,String cardA,String cardB){
        // Checks run photos first, then name, then card number. For example, name "A", a valid
        // card number and a missing cardB returns false at the first check, before the number is
        // examined.
        if(TextUtils.isEmpty(cardA) || TextUtils.isEmpty(cardB)){
            return false;
        }
        if(TextUtils.isEmpty(name)){
            return false;
        }else{
            if(TextUtils.isEmpty(cardNo)){
                return false;
            }else{
                if(!IdCardUtil.isIdcard(cardNo)){
                    return false;
                }
            }
        }
        return true;
    }


    /***
     * 方法描述：请求服务器后处理消息
     * @param msg
     * @return void
     */
    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // The progress dialog is dismissed before the status is read, so it closes on every
        // outcome, including the connection error branch.
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // A null status is shown as a connection error, whatever the message code.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
        } else {
            if (msg.what == CowboyHandlerKey.USER_REAL_NAME) {
                RealNameResponse commitResponse = bundle.getParcelable("realNameResponse");
                // When the bundle holds no response object nothing is shown, even if the status is
                // not success.
                if (commitResponse != null) {
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        finish();

                    } else {
                        showToast(statusInfo);
                    }
                }
            }
        }
    }
    /**
     * 方法描述：  拍照
     */
    public void goToTakePhoto(View view){
        // The popup is closed first so it is not left on screen behind the camera app or the
        // permission dialog.
        popupWindow.dismiss();
        launchCamera();
    }
    /**
     * 方法描述： 从相册选择
     */
    public void goToPicture(View view){
        popupWindow.dismiss();
        launchPhotoAlbum();
    }

    private void launchCamera() {

        //调用系统相机从androi 6.0 开始要征求用户同意
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without storage access the method only asks for it; onRequestPermissionsResult calls
        // launchCamera again when the user grants it.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            requestPermission(permissions[0],
                    getString(R.string.mis_permission_rationale_write_storage),
                    REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    mTmpFile = FileUtils.createTmpFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (mTmpFile != null && mTmpFile.exists()) {
                    // With EXTRA_OUTPUT the camera writes to mTmpFile, which is why the camera
                    // branch of onActivityResult reads that file and ignores the returned Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    Toast.makeText(this, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }
     private void launchPhotoAlbum() {
            // The selector returns its result under REQUEST_IMAGE, handled by onActivityResult.
            MultiImageSelector.create()
                    .showCamera(true) // 显示相机
                    .single() // 单选模式
                    .start(this, REQUEST_IMAGE);

    }

    /**
     * 重写返回键  当popupWindow打开时按下返回键关闭popupWindow
     */
    @Override
    public void onBackPressed() {
        // Back closes an open picker popup first; only a second press leaves the screen.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /*
拍照需要监听该权限
 */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system asks for a rationale, a dialog explains it first; cancel closes the
        // dialog and nothing is launched.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(RealNameActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // The granted permission retries the action that asked for it; a denial leaves the
            // screen unchanged.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchPhotoAlbum();
            }
        } else if (requestCode == REQUEST_STORAGE_WRITE_ACCESS_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            }
        } else {
            // Other request codes go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
