/*
 * Shows a dropdown list of strings in a PopupWindow anchored under a view, with one entry marked
 * as selected. setWindowData builds the popup and its AlphaAdapter and must run before showWindow,
 * which does nothing while no popup exists. dismissWindow drops the popup, so every new showing
 * needs a fresh setWindowData. Tapping an entry marks it selected and redraws the list. After 250
 * ms it reports the text and index through OnDismissListener.sendResult, calls onDismiss and
 * closes the window.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
	private OnDismissListener listener;
	//定义PopupWindow 的宽度
	private int width;

    /**
     * The popup is the display width divided by px using integer division: a 1080-pixel display
     * with px 3 gives 360. A px of 0 throws ArithmeticException.
     */
    public CustomAlphaWindow(Activity context, OnDismissListener listener,int px) {
        this.context = context;
		this.listener = listener;
		//pop的宽度===屏幕宽度的1/px
		width = context.getWindowManager().getDefaultDisplay().getWidth();
		width = width/px;
    }
    
    public void setWindowData(List<String> alphaList, int position) {

        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_stock_alpha_pop, null);
		ListView aplha_lv = view.findViewById(R.id.aplha_lv);
		AlphaAdapter adapter = new AlphaAdapter(context,alphaList, position);
		aplha_lv.setAdapter(adapter);

        mPopWindow = new PopupWindow(view,
				width, WindowManager.LayoutParams.WRAP_CONTENT);

        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        
        mPopWindow.setFocusable(true);
        // 设置点击menu以外其它地方以及返回键退出
        mPopWindow.setOutsideTouchable(true);

		// Runs on every dismissal, including outside taps and the back key, so the listener gets
		// onDismiss even when no item was chosen.
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				listener.onDismiss();
				dismissWindow();
			}
		});
    }
    
    /**
     * 
     * 隐藏菜单
     */
    public void dismissWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
			// Dropping the reference makes showWindow do nothing until setWindowData builds a new
			// popup.
			mPopWindow = null;
        }
    }

    /** 显示popupWindow **/
    public void showWindow(View view) {

        // 判断是否存在并是否是关闭状态
        if (mPopWindow != null && !mPopWindow.isShowing()) {
            mPopWindow.showAsDropDown(view, 0, 0);
        }
    }

	public class AlphaAdapter extends BaseAdapter{
		private List<String> list;
		private LayoutInflater mInflater;
		/**
		 * Selection flag for each index. At the start only the entry at position is true, and a
		 * position outside 0 to size-1 leaves every flag false.
		 */
		private Map<Integer,Boolean> map = new HashMap<>();
		public AlphaAdapter(Context context, List<String> list,int position) {
			this.list = list;
			mInflater = LayoutInflater.from(context);
			for (int i = 0; i <list.size() ; i++) {
				if (i == position){
					map.put(i,true);
				}else {
					map.put(i,false);
				}
			}

		}

		@Override
		public int getCount() {
			return list == null?0:list.size();
		}

		@Override
		public Object getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View convertView, ViewGroup viewGroup) {
			// A new row is inflated on every call and convertView is not reused, so each row's
			// click listener captures that call's i.
			convertView = mInflater.inflate(R.layout.item_alpha_select,viewGroup,false);
			final TextView tv_alpha_item_type = convertView.findViewById(R.id.tv_alpha_item_type);
			if (map.get(i)){
				tv_alpha_item_type.setSelected(true);
			}else {
				tv_alpha_item_type.setSelected(false);
			}
			tv_alpha_item_type.setText(list.get(i));
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final String text = tv_alpha_item_type.getText().toString().trim();
					// Moves the single true flag to the tapped index so the redraw below shows
					// only this row as selected.
					for (int j = 0; j <list.size() ; j++) {
						if (j == i){
							map.put(j,true);
						}else {
							map.put(j,false);
						}
					}
					// The delay lets the redraw from notifyDataSetChanged below appear before the
					// callbacks run and the window closes.
					tv_alpha_item_type.postDelayed(new Runnable() {
						@Override
						public void run() {
							listener.sendResult(text,i);
							listener.onDismiss();
							dismissWindow();
						}
					}, 250);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}

	public interface OnDismissListener {
		void sendResult(String selectResult, int position);
		void onDismiss();
	}
}
