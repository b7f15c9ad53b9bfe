/*
 * Shows a feed of stock posts followed by one footer row. Each post row binds a time, optional
 * text run through BBCodeRule, an optional image loaded with Glide and a nested grid of related
 * stocks. Tapping a post opens StockDetailActivity for it. footViewType chooses the footer's look:
 * loading, end of data, or hidden.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.StockDetailActivity;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.model.StockDataModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.utils.BBCodeRule;

import com.bumptech.glide.Glide;

import java.util.List;

public class IndustryStockAdapter extends RecyclerView.Adapter implements View.OnClickListener{

	/**
	 * View types for the trailing footer and for post rows, the only two values getItemViewType
	 * returns.
	 */
	private static final int TYPE_FOOT = 0;
	private static final int TYPE_TXT = 1;
	/**
	 * 1 shows the spinner and loading text, 2 shows the end-of-data text, and any other value,
	 * including the default 3, hides the footer.
	 */
	private int footViewType = 3;
	private List<StockDataModel> list;
	private Context context;
	private LayoutInflater mInflater;
	private BBCodeRule bbCodeRule;

	public IndustryStockAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		bbCodeRule = new BBCodeRule(context);
	}

	public void setList(List<StockDataModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the value, so the footer changes once the caller triggers a rebind, for example
	 * through setList or notifyDataSetChanged.
	 */
	public void setFootViewType(int footViewType) {
		this.footViewType = footViewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		if (viewType == TYPE_TXT) {
			view = mInflater.inflate(R.layout.item_stock_industry_list, parent, false);
			return new IndustryStockHolder(view);
		} else if (viewType == TYPE_FOOT) {
			view = mInflater.inflate(R.layout.listview_footer, parent, false);
			view.setBackgroundColor(Color.WHITE);
			return new FooterHolder(view);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(holder instanceof IndustryStockHolder) {
			// Only positions before the footer reach this branch, so position indexes list
			// directly.
			StockDataModel model = list.get(position);
			IndustryStockHolder stockHolder = (IndustryStockHolder) holder;
			stockHolder.tv_item_stock_time.setText(model.getTime());
			// The model is kept in the row's tag for onClick, and the adapter itself serves as the
			// click listener.
			stockHolder.itemView.setTag(model);
			stockHolder.itemView.setOnClickListener(this);

			List<StocksList> data = model.getStocks();
			// A new grid adapter is attached on every bind, so a recycled row starts with an empty
			// grid and shows stocks only when this model has some.
			StockGridAdapter adapter = new StockGridAdapter(context);
			stockHolder.grid.setAdapter(adapter);
			if (data != null && data.size() != 0) {
				adapter.setList(data);
			}

			String imgUrl = model.getImgUrl();
			String content = model.getContent();

			stockHolder.tv_stock_detail_content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
			stockHolder.tv_stock_detail_content.setText(TextUtils.isEmpty(content) ? "" : content);

			// Receives the TextView after its text is set, so it works on this row's content
			// rather than a recycled row's.
			bbCodeRule.BBCodeMatcher(stockHolder.tv_stock_detail_content);

			// Both branches set visibility because holders are recycled, and a row without an
			// image would otherwise keep a previous row's visible image view.
			if (!TextUtils.isEmpty(imgUrl)) {
				stockHolder.iv_stock_detail.setVisibility(View.VISIBLE);
				Glide.with(context).load(imgUrl).into(stockHolder.iv_stock_detail);
			} else {
				stockHolder.iv_stock_detail.setVisibility(View.GONE);
			}
		} else if(holder instanceof FooterHolder){
			if (footViewType == 1){
				//加载
				FooterHolder footerHolder = (FooterHolder) holder;
				footerHolder.footerView.setVisibility(View.VISIBLE);
				footerHolder.progressBar.setVisibility(View.VISIBLE);
				footerHolder.footerTextView.setText(R.string.adding);
			} else if(footViewType == 2) {
				// 全部显示
				FooterHolder footerHolder = (FooterHolder) holder;
				footerHolder.footerView.setVisibility(View.VISIBLE);
				footerHolder.progressBar.setVisibility(View.GONE);
				footerHolder.footerTextView.setText(R.string.tip_load_end_of_data);
			}else{
				//不显示
				FooterHolder footerHolder = (FooterHolder) holder;
				footerHolder.footerView.setVisibility(View.GONE);
				footerHolder.progressBar.setVisibility(View.GONE);
				footerHolder.footerTextView.setText("");
			}
		}
	}

	@Override
	public int getItemCount() {
		// With three models the count is 4, where positions 0 to 2 are posts and 3 is the footer.
		// An empty list gives a footer-only count of 1, and no list at all gives 0.
		return list != null ? list.size() + 1 : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The last position is the footer, because getItemCount adds one slot after the list.
		if (position + 1 == getItemCount()) {
			return TYPE_FOOT;
		} else {
			return TYPE_TXT;
		}
	}

	public static class IndustryStockHolder extends RecyclerView.ViewHolder{
		private RelativeLayout rl_stock_time;
		private MyGridView grid;
		TextView tv_item_stock_time;
		TextView tv_stock_detail_content;
		ImageView iv_stock_detail;

		public IndustryStockHolder(View contentView) {
			super(contentView);
			rl_stock_time = contentView.findViewById(R.id.rl_stock_time);
			grid = contentView.findViewById(R.id.grid);
			tv_item_stock_time = contentView.findViewById(R.id.tv_item_stock_time);
			tv_stock_detail_content = contentView.findViewById(R.id.tv_stock_detail_content);
			iv_stock_detail = contentView.findViewById(R.id.iv_stock_detail);
		}
	}

	/**
	 * Holds the footer's container, progress bar and message, so binding can switch between the
	 * three footer states.
	 */
	public static class FooterHolder extends RecyclerView.ViewHolder{
		private ProgressBar progressBar;
		private TextView footerTextView;
		private RelativeLayout footerView;

		public FooterHolder(View contentView) {
			super(contentView);
			progressBar = contentView.findViewById(R.id.pull_to_refresh_load_progress);
			footerTextView = contentView.findViewById(R.id.pull_to_refresh_loadmore_text);
			footerView = contentView.findViewById(R.id.ll_footer);
		}
	}

	@Override
	public void onClick(View v) {
		// The row's tag holds its StockDataModel, set in onBindViewHolder.
		StockDataModel model = (StockDataModel) v.getTag();
		// Opens the detail screen with the post's resource id and time as extras; footers never
		// get this listener, so v is always a post row here.
		Intent intent = new Intent(context, StockDetailActivity.class);
		intent.putExtra("resourceId", model.getResourceId());
		intent.putExtra("resourceTime", model.getTime());
		context.startActivity(intent);
	}
}
