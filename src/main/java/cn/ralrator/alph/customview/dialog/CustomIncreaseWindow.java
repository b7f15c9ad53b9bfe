/*
 * Shows a full-width drop-down list of IncreaseCoditionModel entries under an anchor view, with
 * one row marked by a check icon. setWindowData builds the list with a divider and an adapter, and
 * it must run before showWindow. dismissWindow closes a showing popup and drops it. A row tap
 * moves the check and redraws the list. 250 ms later it passes the chosen model and its position
 * to the listener, then closes the popup. Any dismissal of the popup also calls the listener's
 * onDismiss.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.IncreaseCoditionModel;
import cn.ralrator.alph.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomIncreaseWindow {
    private Activity context;

    private PopupWindow mPopWindow;

    /**
     * sendResult receives the model object itself, not its display text.
     */
    public interface OnDismissListener{
        void onDismiss();
        void sendResult(IncreaseCoditionModel result, int index);
    }
    private OnDismissListener listener;

    public CustomIncreaseWindow(Activity context, OnDismissListener listener){
        this.context = context;
        this.listener = listener;
    }

    public void setWindowData(List<IncreaseCoditionModel> stockListBean, int index){
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_increase_pop, null);
        ListView lv_alpha = view.findViewById(R.id.aplha_lv);
        lv_alpha.setDivider(context.getResources().getDrawable(R.drawable.shape_line));
        lv_alpha.setDividerHeight(Utils.dip2px(1));
        //设置数据
        AlphaAdapter adapter = new AlphaAdapter(context, stockListBean, index);
        lv_alpha.setAdapter(adapter);


        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background plus focus and outside-touchable lets a touch outside close the popup,
        // which triggers the dismiss listener below.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体可点击
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);

        // This path only notifies the owner and keeps mPopWindow, so after an outside-touch close
        // showWindow can reopen the same popup.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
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

    public void showWindow(View v){
        if(mPopWindow != null) {
            if (!mPopWindow.isShowing()) {
                mPopWindow.showAsDropDown(v, 0, 0);
            }
        }
    }

    public class AlphaAdapter extends BaseAdapter {
        private Context context;
        /**
         * Selection flag for every position, filled in the constructor; an index outside the list
         * leaves no row checked.
         */
        private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
        private List<IncreaseCoditionModel> list;
        private LayoutInflater mInflater;
        private int index;
        public AlphaAdapter(Context context, List<IncreaseCoditionModel> list, int index){
            this.context = context;
            this.list = list;
            this.index = index;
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
            View v = mInflater.inflate(R.layout.item_increase_pop_select, parent, false);
            final TextView tv_alpha_item_type = v.findViewById(R.id.tv_alpha_item_type);
            // The selected row gets the icon_xuanzhong drawable on its right side, and every other
            // row has its compound drawables cleared.
            if (map.get(position)) {
                tv_alpha_item_type.setSelected(true);
                tv_alpha_item_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_xuanzhong, 0);
            }else{
                tv_alpha_item_type.setSelected(false);
                tv_alpha_item_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // 设置名称
            final IncreaseCoditionModel increaseCoditionModel = list.get(position);
            tv_alpha_item_type.setText(increaseCoditionModel.getCodeName());
            //添加点击事件
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String result =tv_alpha_item_type.getText().toString().trim();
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
                            // The model captured when this row was bound is reported, so the
                            // callback does not depend on the row's current text.
                            listener.sendResult(increaseCoditionModel, position);
                            listener.onDismiss();
                            dismissWindow();
                        }
                    }, 250);

                    // Redraws at once, so the check moves during the 250 ms before the callback.
                    notifyDataSetChanged();
                }
            });
            return v;
        }
    }
}
