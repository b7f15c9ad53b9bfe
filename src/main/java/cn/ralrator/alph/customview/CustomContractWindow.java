/*
 * Shows a full-screen agreement popup that asks the user to accept a service contract and a risk
 * disclosure, then confirm. setWindowData builds the popup, dims the activity window, and wires up
 * the checkbox row and the confirm button. Confirm starts StockServiceContractAsyncTask only when
 * the box is checked; otherwise it shows a toast. The task's reply comes through mHandler into
 * doMessage, which re-enables the button and, on success with a response, closes the popup and
 * calls UpdateListener.onUpdate. setWindowData must run before showWindow or any reply, and
 * setUpdateListener must be called before a reply can succeed.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.StockServiceContractAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.utils.BBCodeRule;

public class CustomContractWindow {
    private Activity context;
    private PopupWindow mPopwindow;
    private BBCodeRule bbCodeRule;
    private Button btn_service_confirm;
    /**
     * Stays empty when setWindowData gets an empty contract URL.
     */
    private String orderContractId="";
    private CheckBox mCheckBox;

    private UpdateListener updateListener;

    public CustomContractWindow(Activity context) {
        this.context = context;
        bbCodeRule = new BBCodeRule(context);
    }

    public void setWindowData(String orderContractUrl,String riskDisclosureUrl) {

        if (!TextUtils.isEmpty(orderContractUrl)){
            // Takes everything after the last '=': "...?id=42" gives "42". With no '=',
            // lastIndexOf returns -1, so the whole URL is kept.
            orderContractId = orderContractUrl.substring(orderContractUrl.lastIndexOf("=") + 1);
        }
        Rect rect = new Rect();
        //获取当前应用程序的窗口信息
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_index_contract, null,false);

        mPopwindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Outside taps do not close the popup, so it closes only through dismissWindow, which a
        // successful reply calls.
        mPopwindow.setOutsideTouchable(false);
        mPopwindow.setFocusable(false);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity as soon as the popup is built, before showWindow; showWindow makes the
        // same call again.
        setBackgroundAlpha(0.5f);


        btn_service_confirm = view.findViewById(R.id.btn_service_confirm);
        // mCheckBox is assigned further down but read only when clicked, so the lambda sees it
        // once setWindowData has finished.
        btn_service_confirm.setOnClickListener(v -> {
            if (mCheckBox.isChecked()){
                requestData(orderContractId);
            }else {
                Toast.makeText(context,R.string.stock_service_contract_deal,Toast.LENGTH_SHORT).show();
            }
        });
        // Each "<!12|label|url!>" segment is markup that BBCodeRule.BBCodeMatcher processes on
        // this TextView; both URLs are inserted unchanged.
        String str = "我已阅读和接受"+"<!12|《投资顾问服务协议》|"+orderContractUrl+"!>"+"<!12|《风险揭示书》|"+riskDisclosureUrl+"!>";
        TextView tv_service_agreement = view.findViewById(R.id.tv_service_agreement);
        tv_service_agreement.setText(str);
        bbCodeRule.BBCodeMatcher(tv_service_agreement);



        LinearLayout  ll_agreement_check= view.findViewById(R.id.ll_agreement_check);
        mCheckBox = view.findViewById(R.id.agree_service_agreement_check);

        // Tapping the whole row, not just the box, flips the check and enables or disables the
        // confirm button to match.
        ll_agreement_check.setOnClickListener(v -> {
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
                setBtnClickable(false);
            } else {
                mCheckBox.setChecked(true);
                setBtnClickable(true);
            }
        });
    }

    /**
     *
     * 隐藏菜单
     */
    public void dismissWindow() {

        if (mPopwindow != null && mPopwindow.isShowing()) {
            // 隐藏窗口，一定要先把背景透明度调回来
            setBackgroundAlpha(1f);
            mPopwindow.dismiss();
            mPopwindow = null;
        }

    }

    /** 显示popupWindow **/
    public void showWindow(View parent) {

        // 判断是否存在并是否是关闭状态
        if (mPopwindow != null && !mPopwindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            mPopwindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 设置窗口背景透明度
     *
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Sets the opacity of the whole activity window: 0.5 half-fades it and 1 restores it.
        // FLAG_DIM_BEHIND is added on every call and is never cleared here.
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void requestData(String orderContractId) {
        StockServiceContractAsyncTask task = new StockServiceContractAsyncTask();
        task.setHandler(mHandler);
        task.setOrderContractId(orderContractId);
        task.execute();
    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread that constructs this
     * object, and doMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            doMessage(msg);
        }
    };

    private void doMessage(Message msg) {
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");

        // A message with no status only re-enables the button, whatever its what code is.
        if (status == null) {
            setBtnClickable(true);
            return;
        }
        // Only STOCK_SERVICE_CONTRACT_HANDLER_KEY is handled; any other code has no effect.
        switch (msg.what){
            case CowboyHandlerKey.STOCK_SERVICE_CONTRACT_HANDLER_KEY:
                Response response = data.getParcelable("response");
                //请求成功
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status) && response != null) {
                    dismissWindow();
                    setBtnClickable(true);
                    // updateListener is not checked for null here.
                    updateListener.onUpdate();
                }else {
                    setBtnClickable(true);
                }
                break;
        }
    }

    /**
     * Uses the button found in setWindowData, so setWindowData must have run first.
     */
    private void setBtnClickable(boolean sign){
        btn_service_confirm.setEnabled(sign);
        btn_service_confirm.setClickable(sign);
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateListener{
        void onUpdate();
    }

}
