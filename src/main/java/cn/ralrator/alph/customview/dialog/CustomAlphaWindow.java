/*
 * Shows a drop-down list of strings in a PopupWindow whose width is a fraction of the screen
 * width, with one row marked as selected. setWindowData builds the popup and its adapter and must
 * run before showWindow, which anchors the popup below a given view. After dismissWindow closes a
 * showing popup it drops the reference, so the data must be set again before the next show.
 * Tapping a row moves the selection and redraws the list. 250 ms later it reports the row's
 * trimmed text and position to the listener, then closes the popup.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAlphaWindow {
    private Activity context;

    private PopupWindow mPopWindow;

    /**
     * Callbacks to the owner: onDismiss whenever the popup is dismissed, and sendResult with the
     * chosen text and its position.
     */
    public interface OnDismissListener{
        void onDismiss();
        void sendResult(String result, int index);
    }
    private OnDismissListener listener;

    private int width;

    /**
     * divideWidth splits the display width with integer division: a 1080-pixel display and
     * divideWidth 3 give a 360-pixel popup, and divideWidth 0 throws ArithmeticException.
     */
    public CustomAlphaWindow(Activity context, OnDismissListener listener,int divideWidth){
        this.context = context;
        this.listener = listener;
        width = context.getWindowManager().getDefaultDisplay().getWidth();
        width /= divideWidth;
    }

    public void setWindowData(List<String> stockListBean, int index){
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_alpha_pop, null);
        ListView lv_alpha = view.findViewById(R.id.aplha_lv);
        //设置数据
        AlphaAdapter adapter = new AlphaAdapter(context, stockListBean, index);
        lv_alpha.setAdapter(adapter);

        // Height wraps the list, and width is the value computed in the constructor.
        mPopWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置透明背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        //设置弹出窗体可点击
        mPopWindow.setFocusable(true);
        // With a background set and focus enabled, a touch outside the popup closes it, and that
        // close goes through the dismiss listener below.
        mPopWindow.setOutsideTouchable(true);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether from a row tap or an outside touch, reaches the owner's
                // onDismiss first; dismissWindow then clears the reference only if the popup still
                // reports showing.
                listener.onDismiss();
                dismissWindow();
            }
        });
    }

    public void dismissWindow(){
        if(mPopWindow != null){
            if(mPopWindow.isShowing()){
                mPopWindow.dismiss();
                mPopWindow = null;
            }
        }
    }

    /**
     * Does nothing until setWindowData has created the popup, or while it is already showing; the
     * popup opens directly under v with no offset.
     */
    public void showWindow(View v){
        if(mPopWindow != null) {
            if (!mPopWindow.isShowing()) {
                mPopWindow.showAsDropDown(v, 0, 0);
            }
        }
    }

    public class AlphaAdapter extends BaseAdapter {
        /**
         * Selection flag per position, filled for every position from 0 to size-1 so the unboxing
         * in getView always finds a key; an index outside that range leaves no row selected.
         */
        private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
        private List<String> list;
        private LayoutInflater mInflater;
        public AlphaAdapter(Context context, List<String> list, int index){
            this.list = list;
            mInflater = LayoutInflater.from(context);
            for (int i=0; i<list.size(); i++) {
                if (i == index) {
                    map.put(i, true);
                }else{
                    map.put(i, false);
                }
            }
        }
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = mInflater.inflate(R.layout.item_alpha_select, parent, false);
            final TextView tv_alpha_item_type = v.findViewById(R.id.tv_alpha_item_type);
            if (map.get(position)) {
                tv_alpha_item_type.setSelected(true);
            }else{
                tv_alpha_item_type.setSelected(false);
            }
            tv_alpha_item_type.setText(list.get(position));
            //添加点击事件
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's text is read back and trimmed, so an item " A " is reported as
                    // "A".
                    final String result = tv_alpha_item_type.getText().toString().trim();
                    for (int i=0; i<list.size(); i++) {
                        if (i == position) {
                            map.put(i, true);
                        }else{
                            map.put(i, false);
                        }
                    }
                    // 250毫秒后回调并关闭
                    tv_alpha_item_type.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.sendResult(result, position);
                            listener.onDismiss();
                            dismissWindow();
                        }
                    }, 250);

                    // Redrawing now shows the new selection during the 250 ms before the callback
                    // and close run.
                    notifyDataSetChanged();
                }
            });
            return v;
        }
    }
}
