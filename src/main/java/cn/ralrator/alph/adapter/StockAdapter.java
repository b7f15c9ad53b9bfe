/*
 * Binds news-style rows, each with a title, a brief, a time, a strip of label chips and up to two
 * stock chips. The chip views are built in code on every bind. The old ones are removed first
 * because convertView is reused between rows. stockType decides whether the normal section and its
 * divider are shown. A click on the row opens one of two activities, passing the model's columnId
 * and title.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.AlphaProductActivity;
import cn.ralrator.alph.activity.IndustryStockActivity;
import cn.ralrator.alph.model.StockModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

/**
 * 股票详情列表适配器
 * 
 */
public class StockAdapter extends BaseAdapter {
	private Context context;
	private List<StockModel> list;
	private LayoutInflater mInflater;
	
	public StockAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public void setList(List<StockModel> list) {
		this.list = list;
		this.notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created with the view and stored as its tag, so reused views skip the
		// findViewById lookups.
		StockHolder stockHolder = null;
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.item_stock, parent,false);
			stockHolder = new StockHolder(convertView);
			convertView.setTag(stockHolder);
		} else {
			stockHolder = (StockHolder) convertView.getTag();
		}
		
		final StockModel model = list.get(position);
		stockHolder.tv_item_stock_title.setText(model.getTitle());
		stockHolder.tv_item_stock_content.setText(model.getBrief());
		stockHolder.tv_item_stock_time.setText(model.getTime());
		final List<String> labels = model.getLabels();
		final List<StocksList> stocks = model.getStocks();
		// Recycled rows already contain chips from their last bind; without this they would pile
		// up.
		if(stockHolder.ll_stock_label != null) {
			stockHolder.ll_stock_label.removeAllViews();
		}
		
		if(labels == null || labels.size() == 0) {
			stockHolder.ll_stock_label.setVisibility(View.GONE);
		} else {
			stockHolder.ll_stock_label.setVisibility(View.VISIBLE);
			TextView tvLabel = null;
			int labelSize = labels.size();
			for(int i = 0; i < labelSize; i++) {
				tvLabel = new TextView(context);
				// Each label chip is 68 by 21 dp with a 10 dp right margin. The margin is set on
				// the same params object that was just attached, so it takes effect without
				// calling setLayoutParams again.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(68), Utils.dip2px(21));
				tvLabel.setLayoutParams(params);
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvLabel.getLayoutParams();
				lp.setMargins(0, 0, Utils.dip2px(10), 0);
				
				tvLabel.setTextColor(Color.parseColor("#007EFF"));
				tvLabel.setTextSize(12);
				tvLabel.setText(labels.get(i));
				tvLabel.setGravity(Gravity.CENTER);
				tvLabel.setBackgroundColor(Color.parseColor("#F1F6FF"));
				stockHolder.ll_stock_label.addView(tvLabel);
			} 
		}
		final String stockType = model.getStockType();
		// A type of 1 shows the normal section and its divider, and any other number hides both.
		// An empty type changes neither, so a recycled row keeps what its last bind set.
		if (!TextUtils.isEmpty(stockType)) {
			if (Integer.parseInt(stockType) == 1) {
				stockHolder.ll_stock_normal.setVisibility(View.VISIBLE);
                stockHolder.view_stock.setVisibility(View.VISIBLE);
			} else {
				stockHolder.ll_stock_normal.setVisibility(View.GONE);
                stockHolder.view_stock.setVisibility(View.GONE);
			}
		}
		
		if(stockHolder.ll_stock_index != null) {
			stockHolder.ll_stock_index.removeAllViews();
		}
		
		if(stocks != null && stocks.size() != 0) {
			TextView tvIndex = null;
			int stockSize = stocks.size();
			// At most the first two stocks get a chip.
			if(stockSize > 2) stockSize = 2;
			for(int i = 0; i < stockSize; i++) {
				tvIndex = new TextView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(80), Utils.dip2px(42));
				tvIndex.setLayoutParams(params);
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvIndex.getLayoutParams();
				lp.setMargins(0, 0, Utils.dip2px(10), 0);
				
				tvIndex.setTextColor(Color.parseColor("#666666"));
				tvIndex.setTextSize(14);
				// The chip text is the name, a newline, then the code. firstLength marks the
				// newline and tailLength is the end of the text. For example, name "ABCD" and code
				// "600000" give start 4 and end 11, so the newline and the code are drawn at 12 dp
				// while the name keeps 14 sp.
				String name = stocks.get(i).getStockName() + "\n" + stocks.get(i).getStockCode();
				tvIndex.setText(name);
				int firstLength = stocks.get(i).getStockName().length();
				int tailLength = firstLength + 1 + stocks.get(i).getStockCode().length();
				setTextStyle(tvIndex, firstLength, tailLength);
				tvIndex.setGravity(Gravity.CENTER);
				tvIndex.setBackgroundResource(R.drawable.btn_bg_grey);
				stockHolder.ll_stock_index.addView(tvIndex);
			}
		}
		
		// A new listener is set on every bind so the click uses this row's model. Type 1 opens
		// IndustryStockActivity, others AlphaProductActivity; an empty type also opens
		// AlphaProductActivity.
		convertView.setOnClickListener((view) -> {
					Intent intent = new Intent();
					if(!TextUtils.isEmpty(stockType) && Integer.parseInt(stockType) == 1) {
						intent.setClass(context, IndustryStockActivity.class);
						intent.putExtra("columnId", model.getColumnId());
						intent.putExtra("title", model.getTitle());
						context.startActivity(intent);
					} else {
						intent.setClass(context, AlphaProductActivity.class);
						intent.putExtra("columnId", model.getColumnId());
						intent.putExtra("title", model.getTitle());
						context.startActivity(intent);
					}
		});
		return convertView;
	}
	
	 /**
	  * Rebuilds the chip's text as a Spannable and applies an AbsoluteSizeSpan over the given
	  * range. The size is first converted from 12 dp to pixels by dip2px, since the span takes
	  * pixels.
	  */
	 private void setTextStyle(TextView tv ,int start, int end) {
	    	String code = tv.getText().toString().trim();
			Spannable span = new SpannableString(code);
			span.setSpan(new AbsoluteSizeSpan(Utils.dip2px(12)), start, end, 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(span);
	 }
	
	/**
	 * Holds the views of one row layout so getView can reach them without new lookups.
	 */
	public static class StockHolder {
		LinearLayout ll_stock_label;
		LinearLayout ll_stock_index;
        LinearLayout ll_stock_normal;
        View view_stock;
		TextView tv_item_stock_time;
		TextView tv_item_stock_title;
		TextView tv_item_stock_content;
		
		public StockHolder(View root) {
			this.ll_stock_label = root.findViewById(R.id.ll_stock_label);
			this.ll_stock_index = root.findViewById(R.id.ll_stock_index);
            this.ll_stock_normal = root.findViewById(R.id.ll_stock_normal);
			this.tv_item_stock_time = root.findViewById(R.id.tv_item_stock_time);
			this.tv_item_stock_title = root.findViewById(R.id.tv_item_stock_title);
			this.tv_item_stock_content = root.findViewById(R.id.tv_item_stock_content);
            this.view_stock=root.findViewById(R.id.view_stock);
		}
	}
}
