/*
 * Shows a full-screen popup where the user must tick an agreement box before confirming, over an
 * activity window dimmed to half opacity. setWindowData takes the contract id from the service
 * agreement URL and builds the agreement text with two linked items for BBCodeRule. It also wires
 * up the tick row and the confirm button. Confirming with the box ticked starts
 * StockServiceContractAsyncTask, whose result comes back through mHandler to doMessage. A success
 * status with a response closes the popup and calls the update listener. setWindowData must
 * precede showWindow, and setUpdateListener must be called before a successful reply arrives.
 */
package cn.ralrator.alph.customview.dialog;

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
import android.view.ViewGroup;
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

/**
 * Description: 服务协议弹窗
 */

public class CustomContractWindow {

    private PopupWindow mPopwindow;
    private Activity context;
    private BBCodeRule bbCodeRule;
    private CheckBox mCheckBox;
    private Button btn_service_confirm;

    /**
     * Stays empty until setWindowData receives a non-empty service agreement URL; it is sent as
     * the contract id when the user confirms.
     */
    private String orderContractId="";

    private UpdateListener updateListener;
    //创建子线程传递通道
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            doMessage(msg);
        }
    };

    public CustomContractWindow(Activity context){
        this.context= context;
        bbCodeRule = new BBCodeRule(context);
    }

    public void setWindowData(String serviceAgreementUrl,String riskDisclosureUrl){

        if(!TextUtils.isEmpty(serviceAgreementUrl)){
            // Takes everything after the last '=': a URL ending in "?id=42" gives "42". With no
            // '=', lastIndexOf returns -1 and the whole URL is used.
            orderContractId = serviceAgreementUrl.substring(serviceAgreementUrl.lastIndexOf("=")+1);
        }

        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        View popview = LayoutInflater.from(context).inflate(R.layout.pop_index_contract,null,false);
        mPopwindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Outside touches do not close this popup and it does not take focus, so closing is left
        // to dismissWindow.
        mPopwindow.setOutsideTouchable(false);
        mPopwindow.setFocusable(false);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed here as well as in showWindow, and dismissWindow restores full
        // opacity.
        setBackgroundAlpha(0.5f);

        btn_service_confirm = popview.findViewById(R.id.btn_service_confirm);

        btn_service_confirm.setOnClickListener(view -> {
            // mCheckBox is assigned further down this method, which runs before any click can
            // arrive.
            if (mCheckBox.isChecked()) {
                requestData(orderContractId);
            }else{
                Toast.makeText(context, R.string.stock_service_contract_deal, Toast.LENGTH_SHORT).show();
            }
        });

        // Each <!12|label|url!> segment carries a label and its URL, which BBCodeMatcher processes
        // on the text view.
        String content = "我已阅读和接受<!12|《投资顾问服务协议》|"+serviceAgreementUrl+"!>" +
                "<!12|《风险揭示书》|" + riskDisclosureUrl + "!>";

        TextView textView = popview.findViewById(R.id.tv_service_agreement);
        textView.setText(content);

        bbCodeRule.BBCodeMatcher(textView);

        LinearLayout linearLayout = popview.findViewById(R.id.ll_agreement_check);
        mCheckBox = popview.findViewById(R.id.agree_service_agreement_check);

        // The whole row toggles the box, and the confirm button's enabled state follows it.
        linearLayout.setOnClickListener(view -> {

            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
                setBtnClickable(false);
            }else{
                mCheckBox.setChecked(true);
                setBtnClickable(true);
            }
        });
    }

    public void dismissWindow(){
        if(mPopwindow != null){
            if(mPopwindow.isShowing()){
                // Opacity is restored before the dismiss. The reference is then dropped, so
                // setWindowData is needed again before the next show.
                setBackgroundAlpha(1);
                mPopwindow.dismiss();
                mPopwindow = null;
            }
        }
    }

    public void showWindow(View v){
        if(mPopwindow != null) {
            if (!mPopwindow.isShowing()) {
                setBackgroundAlpha(0.5f);
                mPopwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including the one that restores alpha 1.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 请求服务协议数据
     */
    private void requestData(String orderContractId) {
        StockServiceContractAsyncTask asyncTask = new StockServiceContractAsyncTask();
        asyncTask.setHandler(mHandler);
        asyncTask.setOrderContractId(orderContractId);
        asyncTask.execute();
    }

    /**
     * A missing status re-enables the button and stops. Otherwise only the contract handler key is
     * acted on, and a non-success status or a null response just re-enables the button.
     */
    private void doMessage(Message msg) {
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        bundle.getString("statusInfo");


        if (status == null) {
            setBtnClickable(true);
            return;
        }
        switch (msg.what) {

            case CowboyHandlerKey.STOCK_SERVICE_CONTRACT_HANDLER_KEY:
                Response response = bundle.getParcelable("response");
                // Success needs both the SUCCESS_STATUS string and a non-null response.
                // updateListener must be set by now, or this call throws a NullPointerException.
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status) && response != null) {
                    dismissWindow();
                    setBtnClickable(true);
                    updateListener.onUpdate();
                } else {
                    setBtnClickable(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets both enabled and clickable, so with false the button neither reacts nor looks active.
     */
    private void setBtnClickable(boolean clickable) {
        btn_service_confirm.setEnabled(clickable);
        btn_service_confirm.setClickable(clickable);
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateListener{
        void onUpdate();
    }
}
