/*
 * Shows a wheel picker at the bottom of the screen over a half-dimmed activity window and reports
 * the chosen item. setWindowData builds the popup, fills the WheelView with the list and starts at
 * the given index. It keeps the current item text and index up to date as the wheel selects.
 * Confirm closes the popup and passes type, item text and index to the OnSelectItemListener;
 * cancel, or a touch that reaches the root layout, only closes it. setWindowData must run before
 * showWindow.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.WheelView;
import cn.ralrator.alph.listener.OnSelectItemListener;

import java.util.List;

/**
 * Description: 滚轮选择弹窗
 */

public class CustomDateSelectWindow {

    private PopupWindow mPopwindow;
    private Activity context;

    private OnSelectItemListener selectItemListener;

    /**
     * Current pick, set from the starting index in setWindowData, so confirming without scrolling
     * reports that item.
     */
    private String result;
    private int index;

    public CustomDateSelectWindow(Activity context,OnSelectItemListener selectItemListener){
        this.context = context;
        this.selectItemListener = selectItemListener;
    }

    /**
     * index must be a valid position in infoList, or infoList.get throws; type is passed back
     * unchanged in the confirm callback.
     */
    public void setWindowData(List<String> infoList,int index,final int type){
        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        View popview = LayoutInflater.from(context).inflate(R.layout.pop_date_select_item,null,false);
        mPopwindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setAnimationStyle(R.style.pop_select_anim);
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new ColorDrawable(0));
        setBackgroundAlpha(0.5f);


        // Touches that reach the root layout close the popup, and returning false leaves the event
        // unconsumed.
        popview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissWindow();
                return false;
            }
        });

        popview.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
            }
        });

        popview.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, so the listener sees the activity
                // window back at full opacity.
                dismissWindow();
                selectItemListener.sendSelect(type,result,CustomDateSelectWindow.this.index);
            }
        });
        WheelView wheelView = popview.findViewById(R.id.wheel);
        // This offset of 2 is the amount the wheel callback below subtracts from selectedIndex, so
        // the two must change together: a reported selectedIndex of 5 is stored as index 3.
        wheelView.setOffset(2);
        wheelView.setItems(infoList);
        wheelView.setSeletion(index);
        result = infoList.get(index);
        this.index = index;

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(int selectedIndex, String item) {
                Log.e("selectedIndex", "selectedIndex="+selectedIndex);
                result = item;
                // 回调下标包含偏移量2
                CustomDateSelectWindow.this.index = selectedIndex-2;
            }
        });
    }

    private void dismissWindow(){
        if(mPopwindow != null){
            if(mPopwindow.isShowing()){
                mPopwindow.dismiss();
                mPopwindow = null;
                // Full opacity is restored only when a showing popup is closed.
                setBackgroundAlpha(1);
            }
        }
    }

    public void showWindow(View v){
        if(mPopwindow != null) {
            if (!mPopwindow.isShowing()) {
                setBackgroundAlpha(0.5f);
                mPopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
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
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
