/*
 * Shows a popup list of index parameter choices next to an anchor view, opening either above or
 * below it. setWindowData sizes the list, inflates the layout and builds the PopupWindow, and it
 * must run before showWindow. showWindow places the popup from the anchor's screen position and,
 * when opening upward, from the measured popup height. AlphaAdapter keeps one selected flag per
 * row. A row tap marks that row, redraws the list, and 250 ms later reports the choice to
 * OnDismissListener and closes the window. The PopupWindow's own dismiss listener also calls
 * onIndexDismiss whenever the window closes.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.stockview.response.StockIndexModel;
import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标参数选择项的弹出框
 */
public class KLineIndexWindow {
    /**
     * Host activity, used to inflate the popup layout and passed to the adapter as its context.
     */
    private Activity context;
    private PopupWindow mPopWindow;
    private View view;
    /**
     * 用于获取坐标
     */
    private int[] location;
    /**
     * 弹框的测量高度，向上弹出时用于计算显示位置
     */
    private int popupHeight;
    /**
     * Called by both the window's dismiss listener and the adapter's row clicks, so it must be
     * non-null before the popup closes or a row is tapped.
     */
    private OnDismissListener listener;
    /**
     * Only the exact value "up" opens the popup above the anchor; any other value, including null,
     * falls to the downward branch because every check uses "up".equals.
     */
    private String direct;
    /**
     * Fixed popup width of 72dp, converted to pixels once in the constructor.
     */
    private int width;


    public KLineIndexWindow(Activity context, OnDismissListener listener) {
        this.context = context;
        this.listener = listener;
        width = Utils.dip2px(72);
    }

    /**
     * @param direct "up" 向上
     *               "down" 向下
     */
    public void setWindowData(ArrayList<StockIndexModel> list, int selectedPosition, String direct) {

        // Kept so that showWindow can choose the placement later from the same value.
        this.direct = direct;
        int listHeight = 0;
        // At most five rows are visible, plus 16dp, and longer lists scroll. For example, 8 items
        // give 5×32+16 = 176dp, 3 items give 96dp, and an empty list gives a height of 0.
        if (list.size() > 5) {
            //超过五项时高度固定
            listHeight = Utils.dip2px(32) * 5 + Utils.dip2px(16);
        } else {
            listHeight = Utils.dip2px(32) * list.size();
        }
        view = LayoutInflater.from(context).inflate(
                R.layout.item_stock_pop, null);
        LinearLayout llContainer = view.findViewById(cn.welravio.stockpool.R.id.llContainer);
        if ("up".equals(direct)) {
            llContainer.setBackgroundResource(R.drawable.icon_stock_pop_bg);
        } else {
            llContainer.setBackgroundResource(R.drawable.icon_index_pop_bg);
        }
        ListView alpha_lv = view.findViewById(R.id.aplha_lv);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, listHeight);
        alpha_lv.setLayoutParams(llParams);
        // The selected index sets the adapter's initial flags, and setSelection uses it to open
        // the list scrolled to that row.
        AlphaAdapter alphaAdapter = new AlphaAdapter(context, list, selectedPosition);
        alpha_lv.setAdapter(alphaAdapter);
        alpha_lv.setSelection(selectedPosition);

        // 创建一个PopuWidow对象
        mPopWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets this focusable, outside-touchable window close on a tap
        // outside it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onIndexDismiss();
                dismissWindow();
            }

        });
        // Measuring with unspecified specs gives the popup's natural height, which showWindow
        // subtracts when it opens the popup upward.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        // Reused buffer that receives the anchor's x and y from getLocationOnScreen.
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
     * 使用PopupWindow显示指标选择项
     */
    public void showWindow(View v) {
        // Does nothing until setWindowData has built the window, and ignores a repeat call while
        // the window is showing.
        if (mPopWindow != null && !mPopWindow.isShowing()) {

            if ("up".equals(direct)) {
                v.getLocationOnScreen(location);
                // Puts the popup's bottom edge on the anchor's top edge. For example, an anchor at
                // y=800 with a 300px popup opens at y=500, shifted 8dp right of the anchor's x.
                int showViewTop = location[1] - popupHeight;
                // 设置菜单显示的位置
                mPopWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + Utils.dip2px(8), showViewTop);
            } else {
                v.getLocationOnScreen(location);
                // Opens 18dp below the anchor's top edge rather than below its full height.
                int showViewTop = location[1] + Utils.dip2px(18);
                // 设置菜单显示的位置
                mPopWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + Utils.dip2px(8), showViewTop);
            }


        }
    }

    /**
     * 适配器
     */
    public class AlphaAdapter extends BaseAdapter {
        private List<StockIndexModel> list;
        private LayoutInflater mInflater;
        /**
         * Maps each row index to its selected flag. Every position needs an entry, because getView
         * unboxes the value directly.
         */
        private final Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

        public AlphaAdapter(Context context, List<StockIndexModel> list, int selectedPosition) {
            super();
            this.list = list;
            mInflater = LayoutInflater.from(context);
            // Only selectedPosition is set to true. An index outside the list leaves every row
            // unselected.
            for (int i = 0; i < list.size(); i++) {
                if (i == selectedPosition) {
                    map.put(i, true);
                } else {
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_stock_index, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The row's selected state comes from the map, not from the recycled view, so reused
            // views never keep an old highlight.
            if (map.get(position)) {
                holder.tv_alpha_item_type.setSelected(true);
            } else {
                holder.tv_alpha_item_type.setSelected(false);
            }

            // Hides the divider under the last row only.
            holder.divider.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

            StockIndexModel model = list.get(position);

            holder.tv_alpha_item_type.setText(model.getName());

            final ViewHolder finalHolder = holder;
            // The click listener is re-attached on every bind, so it captures this row's current
            // position and model.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed row text is read now, before the delay, and is sent later as the
                    // index name.
                    final String text = finalHolder.tv_alpha_item_type.getText().toString().trim();
                    // Rewrites all flags so that only the tapped row is selected, which keeps the
                    // list single-choice.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            map.put(i, true);
                        } else {
                            map.put(i, false);
                        }
                    }
                    //延迟发送回调，不影响适配器刷新
                    finalHolder.tv_alpha_item_type.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Sends the name, index and model first, then the dismiss notice, then
                            // closes the window.
                            listener.sendIndexResult(text, position, model);
                            listener.onIndexDismiss();
                            dismissWindow();
                        }
                    }, 250);
                    // Runs immediately, ahead of the delayed callback, so the new highlight is
                    // drawn while the popup is still open.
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
     * 定义一个接口，在销毁弹窗时候执行，向外提供信息
     */
    public interface OnDismissListener {
        /**
         * 弹出框销毁时候，告知
         */
        void onIndexDismiss();

        /**
         * 选中指标时，告知选择结果
         */
        void sendIndexResult(String indexName, int position, StockIndexModel model);

    }
}
