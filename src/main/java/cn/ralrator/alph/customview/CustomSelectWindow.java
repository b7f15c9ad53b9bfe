/*
 * Shows a bottom-anchored picker popup for choosing one string from a list on a WheelView.
 * setWindowData seeds the choice from the given index, and the wheel listener keeps result and
 * index in step as the user scrolls. Confirm closes the popup and passes the type, the chosen
 * string and its index to OnSelectItemListener. dismissWindow discards the popup, so setWindowData
 * must run again before each showWindow.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnSelectItemListener;

import java.util.List;

public class CustomSelectWindow {

    private Activity context;

    private PopupWindow mPopwindow;

    /**
     * Zero-based list position of the current choice, kept in step with result.
     */
    private int index;

    private String result;

    private OnSelectItemListener selectItemListener;

    public CustomSelectWindow(Activity context, OnSelectItemListener selectItemListener) {
        this.context = context;
        this.selectItemListener = selectItemListener;
    }

    /**
     * itemIndex must be a valid position in list, or list.get below throws
     * IndexOutOfBoundsException. type is only passed back on confirm.
     */
    public void setWindowData(List<String> list, int itemIndex, final int type) {

        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        View m = LayoutInflater.from(context).inflate(R.layout.pop_select_item, null, false);
        mPopwindow = new PopupWindow(m, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setAnimationStyle(R.style.pop_select_anim);
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(0.5f);
        // Any touch on the popup's root view closes it. Returning false leaves the touch
        // unconsumed, so the view still handles it as usual.
        m.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissWindow();
                return false;
            }
        });
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        TextView btn_cancel = m.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
            }
        });

        TextView confirm = m.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is closed before the listener runs, so the listener sees it already
                // gone.
                dismissWindow();

                selectItemListener.sendSelect(type, result, index);
            }
        });


        WheelView wheelView = m.findViewById(R.id.wheel);
        // This offset of 2 is why the listener below subtracts 2: the list's third item is
        // reported as 4 and stored as index 2.
        wheelView.setOffset(2);
        wheelView.setItems(list);
        wheelView.setSeletion(itemIndex);
        // Seeding both fields means a confirm without scrolling returns the item at itemIndex.
        result = list.get(itemIndex);
        index = itemIndex;
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.e("selectedIndex", "selectedIndex=" + selectedIndex);
                result = item;
                // the wheel reports positions including the offset rows
                index = selectedIndex - 2;
            }
        });
    }


    public void dismissWindow() {
        if (mPopwindow != null) {
            if (mPopwindow.isShowing()) {
                setBackgroundAlpha(1f);
                mPopwindow.dismiss();
                mPopwindow = null;
            }
        }
    }

    public void showWindow(View m) {
        if (mPopwindow != null) {
            if (!mPopwindow.isShowing()) {
                setBackgroundAlpha(0.5f);
                mPopwindow.showAtLocation(m, Gravity.BOTTOM, 0, 0);
            }

        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
