/*
 * Shows a drop-down list of TabModel choices in a PopupWindow and reports the user's pick through
 * OnDismissListener. setWindowData builds the list, the adapter and the window, and must run
 * before showWindow. AlphaAdapter keeps a map from position to selected state that starts with
 * tabSelPosition marked. Tapping a row moves the mark and redraws the list; after a short delay
 * the window closes and the listener gets sendResult and then onDismiss.
 */
package cn.ralrator.alph.customview;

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

import cn.welravio.library.kline.bean.TabModel;
import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomKLineWindow {
    private PopupWindow mPopWindow;
    private View view;
    private Context context;
    /**
     * Called when the window is dismissed and also after a row is picked.
     */
    private OnDismissListener listener;
    private int width;
    private int[] location;

    public CustomKLineWindow(Context context, OnDismissListener listener) {
        this.context = context;
        this.listener = listener;
        // Fixed popup width of 68dp, converted to pixels once here.
        width = Utils.dip2px(68);
    }

    public void setWindowData(List<TabModel> list, int tabSelPosition) {
        int height;
        // The list height is 32dp per row for up to five rows. Beyond five it stays at five rows
        // plus 16dp and the list scrolls: 3 items give 96dp, and 8 items give 176dp.
        if (list.size() > 5) {
            height = Utils.dip2px(16) + Utils.dip2px(32)* 5;
        } else {
            height = Utils.dip2px(32)* list.size();
        }

        view = LayoutInflater.from(context).inflate(R.layout.item_stock_pop, null);
        // This id comes from the cn.welravio.stockpool R class, not the app's own.
        LinearLayout llContainer = view.findViewById(cn.welravio.stockpool.R.id.llContainer);
        llContainer.setBackgroundResource(R.drawable.icon_index_pop_bg);
        ListView alpha_lv = view.findViewById(R.id.aplha_lv);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        alpha_lv.setLayoutParams(layoutParams);
        AlphaAdapter adapter = new AlphaAdapter(context, list, tabSelPosition);
        alpha_lv.setAdapter(adapter);

        mPopWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background lets outside touches dismiss the window on older Android versions.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setFocusable(true);
        // Every dismissal, a tap outside included, notifies the listener. The dismissWindow call
        // here finds the window already closed and does nothing.
        mPopWindow.setOnDismissListener(() -> {
            listener.onDismiss();
            dismissWindow();
        });

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        location = new int[2];
    }

    public void dismissWindow() {
        if (null != mPopWindow && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    public void showWindow(View view) {
        // The window opens only when it is not already showing. It hangs below the anchor, shifted
        // 8dp to the left.
        if (null != mPopWindow && !mPopWindow.isShowing()) {
            view.getLocationOnScreen(location);
            mPopWindow.showAsDropDown(view, -Utils.dip2px(8), 0);
        }
    }

    public interface OnDismissListener {
        void onDismiss();

        void sendResult(String middleString, int selected, TabModel tabModel);
    }

    public class AlphaAdapter extends BaseAdapter {

        private List<TabModel> list;
        private Map<Integer, Boolean> map = new HashMap<>();
        private LayoutInflater mInflater;

        /**
         * Exactly one position maps to true; a tabSelPosition outside the list leaves every entry
         * false.
         */
        public AlphaAdapter(Context context, List<TabModel> list, int tabSelPosition) {
            this.list = list;
            mInflater = LayoutInflater.from(context);
            for (int i = 0; i < list.size(); i++) {
                if (i == tabSelPosition) {
                    map.put(i, true);
                } else {
                    map.put(i, false);
                }
            }
        }

        @Override
        public int getCount() {
            return null == list ? 0 : list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_stock_index, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // map.get is unboxed here, so every list position needs an entry in the map, which the
            // constructor puts in.
            if (map.get(position)) {
                holder.tv_alpha_item_type.setSelected(true);
            } else {
                holder.tv_alpha_item_type.setSelected(false);
            }
            // The last row hides its divider.
            holder.divider.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
            TabModel tabModel = list.get(position);
            holder.tv_alpha_item_type.setText(tabModel.getTypeName());
            convertView.setOnClickListener(v -> {
                // The label is read back from the view and trimmed before it is passed to
                // sendResult.
                String middleString = holder.tv_alpha_item_type.getText().toString().trim();
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        map.put(i, true);
                    } else {
                        map.put(i, false);
                    }
                }
                // The window stays open for 250ms, during which the notifyDataSetChanged call
                // below redraws the new selection. Then it closes and the listener gets sendResult
                // followed by onDismiss.
                holder.tv_alpha_item_type.postDelayed(() -> {
                    dismissWindow();
                    listener.sendResult(middleString, position, tabModel);
                    listener.onDismiss();
                }, 250);
                notifyDataSetChanged();
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv_alpha_item_type;
            View divider;

            public ViewHolder(View view) {
                tv_alpha_item_type = view.findViewById(R.id.tv_alpha_item_type);
                divider = view.findViewById(R.id.divider);
            }
        }
    }

}
