/*
 * Base fragment that loads data lazily, depending on visibility, and gives subclasses shared
 * helpers. Visibility comes either from setUserVisibleHint (pager style) or from onHiddenChanged
 * (show/hide style), and both route to onVisible and onInvisible. A load runs only once the view
 * exists and the fragment is visible: lazyOnceLoad the first time, loadOnVisible after that, and
 * loadOnResume when resuming after a pause. Async results arrive on the shared handler, which
 * calls doMessage only while the fragment and its activity are still alive; subclasses override
 * doMessage and call super to keep the forced-logout handling.
 */
package cn.ralrator.alph.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.asynctask.JPushAsyncTask;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.dialog.CustomLoadingDialog;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.statistics.ClickEnumCustom;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public abstract class BaseFragment extends Fragment {

    /**
     * Captured in onCreate, so both are null until then; the toast, colour, drawable and
     * navigation helpers below all read them.
     */
    protected Context mContext;
    protected Activity mActivity;
    //视图是否已创建
    private boolean isViewPrepare;

    //是否首次加载
    private boolean isFirstLoad = true;
    /**
     * Set by onVisible and cleared by onInvisible; onViewCreated reads it to run a load that was
     * deferred because the view did not yet exist.
     */
    protected boolean isFragmentVisible;
    /**
     * Starts false, so the first onResume after creation skips loadOnResume; only a resume that
     * follows an onPause triggers it.
     */
    private boolean isOnPause = false;

    /**
     * Built lazily by getEmptyView and then reused, so every call returns the same view instance.
     */
    private View emptyView;
    /**
     * Created on first use by getRequestManager; onDestroy pauses its requests only if it was ever
     * created.
     */
    private RequestManager requestManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getContext();
        mActivity=getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
        // Runs before any load hook, so subclasses can wire listeners before data starts arriving.
        initEvent();
        // Covers the case where the fragment was made visible before its view existed (first
        // creation or a re-created view); onVisible skipped loading then, so it happens here.
        if (isFragmentVisible) {
            if (isFirstLoad) {
                isFirstLoad = false;
                lazyOnceLoad();
            } else {
                loadOnVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: pause then resume calls loadOnResume once; a second onResume without a pause in
        // between does nothing.
        if (isOnPause) {
            isOnPause = false;
            loadOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, onVisible records visibility but loads nothing until onViewCreated runs
        // again; that later load goes to loadOnVisible, because isFirstLoad is already false.
        isViewPrepare = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewPrepare = false;
        if (requestManager != null) {
            requestManager.pauseRequests();
        }
    }

    /**
     * If the view is not ready, this only records visibility and leaves the load to onViewCreated.
     */
    protected void onVisible() {
        isFragmentVisible = true;
        if (isViewPrepare) {
            if (isFirstLoad) {
                isFirstLoad = false;
                lazyOnceLoad();
            } else {
                loadOnVisible();
            }
        }
    }

    /**
     * Only clears the flag; no unload hook is called.
     */
    protected void onInvisible() {
        isFragmentVisible = false;
    }

    /**
     * initEvent, lazyOnceLoad, loadOnVisible and loadOnResume are empty hooks for subclasses to
     * override as needed.
     */
    protected void initEvent() {
    }

    protected void lazyOnceLoad() {
    }

    protected void loadOnVisible() {
    }

    protected void loadOnResume() {
    }

    protected View getEmptyView() {
        if (emptyView == null){
            // Inflated with a null parent, so the layout's root layout params are not applied; the
            // caller must attach the view itself.
            emptyView =getLayoutInflater().inflate(R.layout.layout_no_data,null);
            TextView tv_data = emptyView.findViewById(R.id.tv_data);
            tv_data.setText(R.string.noData);
        }
        return emptyView;
    }

    protected  RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        return requestManager;
    }

    public void showToast(String error) {
        Toast.makeText(mContext,error, Toast.LENGTH_SHORT).show();
    }
    protected void showToast(int res) {
        CharSequence text = mActivity.getResources().getString(res);
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * doMessage runs only while the fragment is attached and not being removed, and its activity
     * is not finishing; Activity.isDestroyed exists from API 17, so below that level the destroyed
     * check is skipped.
     */
    private void getResponse(Message msg) {
        if (mActivity != null && mContext != null) {
            if (!isDetached() && !isRemoving() && !mActivity.isFinishing()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed())) {
                    doMessage(msg);
                }
            }
        }
    }

    /**处理handler的response数据消息*/
    protected void doMessage(Message msg){
        String status = msg.getData().getString("status");
        // Statuses 20012 and 1001 force a logout: the push alias of the stored user is unbound and
        // the valid id and stored cookie are cleared.
        if(CowboyResponseStatus.STATUS_ERROR_USER_OR_PWD.equals(status)||
                CowboyResponseStatus.STATUS_USER_PASSWORD_ERROR.equals(status)){
            // The user name is read first because it is the alias that the push unbind uses.
            String user_name=CowboySharedPreferences.getInstance(mActivity).getString("user_name");
            loginout(user_name);
            CowboySetting.VALID_ID = "";
            CowboySharedPreferences.getInstance(mActivity).putString("cowboy_cookie", "");
        }
    }
    private void loginout(String user_name) {
        // The unbind task posts its result to the same handler, so that result also passes through
        // getResponse and doMessage.
        JPushAsyncTask jpush = new JPushAsyncTask(mActivity);
        jpush.setBindType(CowboySetting.JPUSH_UNBIND);
        jpush.setAlias(user_name);
        jpush.setHandler(handler);
        jpush.execute();
    }


    /**handler回掉函数，接收数据*/
    protected Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getResponse(msg);
        }
    };

    public void showProgressDialog() {
        // If the fragment is not yet created and mActivity is null, no dialog is shown.
        if (mActivity != null)
            CustomLoadingDialog.show(mActivity, "", false, null);
    }

    public void dismissDialog() {
        CustomLoadingDialog.dimiss();
    }

    public void Logi(String msg) {
        Log.i("====", msg);
    }

    protected int getColorByRes(int colorId){
        return ContextCompat.getColor(mContext,colorId);
    }

    protected Drawable getDrawableById(int res){
        return ContextCompat.getDrawable(mContext, res);
    }

    protected void openAct(Class clazz){
        Intent intent = new Intent(mContext,clazz);
        startActivity(intent);
    }

    protected void openLoginAct(){
        openAct(LoginActivity.class);
    }

    protected void openH5Act(String url, String title) {
        // A null or empty url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
    /**前往登录页面*/
    protected void go2Login(){
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Converts a dp value to pixels through Utils.dip2px.
     */
    protected int getPx(int value){
        return Utils.dip2px(value);
    }

    /**
     * Formats the resource string with String.format; a resource such as "%1$s items" with
     * argument "3" gives "3 items".
     */
    protected String getStrFormat(int res,Object... objects){
        return String.format(getStr(res),objects);
    }

    protected String getStr(int res){
        return getResources().getString(res);
    }

    protected void HclStatistics(ClickEnumCustom eventId,String pageName,String SeqId){
        // The enum constant's name is used as the event id; the two remaining fields are passed as
        // null.
        CowboyAgent.eventClick(eventId.name(), pageName,
                null, SeqId, null);
    }
}
