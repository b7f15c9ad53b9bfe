/*
 * Shows a drop-down list of HotKey product names under an anchor view and reports the tapped item
 * through OnNavClickListener. setWindowData sizes the list to at most five visible rows and builds
 * the PopupWindow, and it must run before showDropWindow. showDropWindow opens the popup below the
 * anchor, shifted 2dp to the right. Rows carry no selection state. A tap reads the row text,
 * refreshes the list, and 250 ms later sends the callback and closes the window.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.stockinfo.bean.HotKey;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航项选择的弹出框
 */
public class StockNavWindow {
    private Activity context;
    private PopupWindow mPopWindow;
    private View view;
    /**
     * 用于获取坐标
     */
    private int[] location;
    /**
     * Called from row clicks, so it must be non-null before any row is tapped.
     */
    private OnNavClickListener listener;

    /**
     * Fixed popup width of 72dp, converted to pixels once in the constructor.
     */
    private int width;

    public StockNavWindow(Activity context, OnNavClickListener listener) {
        this.context = context;
        this.listener = listener;
        width = Utils.dip2px(72);
    }

    public void setWindowData(ArrayList<HotKey> list) {

        int listHeight = 0;
        // At most five rows are shown plus 16dp, and longer lists scroll. For example, 6 items
        // give 176dp, 2 items give 64dp, and an empty list gives 0.
        if (list.size() > 5) {
            //超过五项时高度固定
            listHeight = Utils.dip2px(32) * 5 + Utils.dip2px(16);
        } else {
            listHeight = Utils.dip2px(32) * list.size();
        }
        view = LayoutInflater.from(context).inflate(
                R.layout.item_stock_pop, null);
        // The background is fixed here, the same drawable KLineIndexWindow uses when it opens
        // downward, because this window only drops down.
        LinearLayout llContainer = view.findViewById(cn.welravio.stockpool.R.id.llContainer);
        llContainer.setBackgroundResource(R.drawable.icon_index_pop_bg);

        ListView alpha_lv = view.findViewById(R.id.aplha_lv);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, listHeight);
        alpha_lv.setLayoutParams(llParams);
        // Unlike the index window, no row starts selected and the list is not scrolled to any
        // position.
        StockNavWindow.AlphaAdapter alphaAdapter = new StockNavWindow.AlphaAdapter(context, list);
        alpha_lv.setAdapter(alphaAdapter);

        // 创建一个PopuWidow对象
        mPopWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // With focus, outside touch and a background set, tapping outside the popup closes it.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // The listener is empty, so the caller is not told when the window closes without a
        // selection.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }

        });
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        location = new int[2];
    }

    /**
     * Does nothing if setWindowData never ran or if the window is already closed.
     */
    public void dismissWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * 使用PopupWindow显示导航项
     */
    public void showDropWindow(View v) {
        // Ignored until setWindowData has built the window, and ignored again while it is showing.
        if (mPopWindow != null && !mPopWindow.isShowing()) {
            // 设置菜单显示的位置
            mPopWindow.showAsDropDown(v, Utils.dip2px(2), 0);
        }
    }

    /**
     * 适配器
     */
    public class AlphaAdapter extends BaseAdapter {
        private List<HotKey> list;
        private LayoutInflater mInflater;

        public AlphaAdapter(Context context, List<HotKey> list) {
            super();
            this.list = list;
            mInflater = LayoutInflater.from(context);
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_stock_index, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Hides the divider under the last row only.
            holder.divider.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

            final HotKey model = list.get(position);

            // Each row displays the product name of its HotKey.
            holder.tv_alpha_item_type.setText(model.getProductName());

            final ViewHolder finalHolder = holder;
            // Re-attached on every bind, so the listener captures this row's current position and
            // model.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed row text is read now, before the delay, and is sent as the
                    // product name.
                    final String text = finalHolder.tv_alpha_item_type.getText().toString().trim();
                    //延迟发送回调，不影响适配器刷新
                    finalHolder.tv_alpha_item_type.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Still fires if the window was closed by an outside tap during the
                            // 250 ms. dismissWindow then does nothing.
                            listener.onNavClick(text, position, model);
                            dismissWindow();
                        }
                    }, 250);
                    // With no selection state in this adapter, the refresh only rebinds the
                    // existing rows.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Caches the row's text and divider views so that recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView tv_alpha_item_type;
            View divider;

            public ViewHolder(View view) {
                tv_alpha_item_type = view.findViewById(R.id.tv_alpha_item_type);
                divider = view.findViewById(R.id.divider);
            }
        }
    }

    /**
     * 导航项点击的回调接口
     */
    public interface OnNavClickListener {
        /**
         * 导航项被点击时，告知
         */
        void onNavClick(String productName, int position, HotKey model);

    }
}
