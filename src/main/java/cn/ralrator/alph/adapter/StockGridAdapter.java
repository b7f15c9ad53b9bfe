/*
 * Shows a grid of stock cells with the name and code. Each bind attaches a new click listener
 * holding that cell's holder and model. A click marks the cell's texts as pressed and opens
 * StockSingleDetailActivity, passing the code and name under the CowboyTransDocument keys.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.activity.StockSingleDetailActivity;

import java.util.List;

/** 
 * 股票网格列表适配器
 *
 */
public class StockGridAdapter extends BaseAdapter {
	private Context context;
	private List<StocksList> list;
	private LayoutInflater mInflater;
	
	public StockGridAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}
	
	public void setList(List<StocksList> list) {
		this.list = list;
		  this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView assume setList has supplied one.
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
		GridViewHolder gridViewHolder = null;
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.item_stock_grid, parent,false);
			gridViewHolder = new GridViewHolder(convertView);
			convertView.setTag(gridViewHolder);
		} else {
			gridViewHolder = (GridViewHolder) convertView.getTag();
		}
		final StocksList model = list.get(position);
		// The listener is replaced on every bind, so a recycled cell opens the stock it now shows
		// rather than the one it showed before.
		gridViewHolder.ll_stock_grid_item.setOnClickListener(new MyListener(gridViewHolder,model));
		gridViewHolder.tv_stock_grid_name.setText(model.getStockName());
		gridViewHolder.tv_stock_grid_code.setText(model.getStockCode());
		return convertView;
	}
	
	/**
	 * Captures the holder and model at bind time, so onClick needs no position lookup.
	 */
	public class MyListener implements View.OnClickListener{

		private GridViewHolder holder;
		private StocksList model;

		public MyListener(GridViewHolder holder,StocksList model) {
			this.holder=holder;
			this.model=model;
		};
		@Override
		public void onClick(View v) {
			// The pressed state goes on the texts of the holder captured at bind time, which is
			// the clicked cell because the listener is replaced on rebind.
			holder.tv_stock_grid_code.setPressed(true);
			holder.tv_stock_grid_name.setPressed(true);
            String stockCode = model.getStockCode();
            String stockName = model.getStockName();
			Intent itemIntent = new Intent(context, StockSingleDetailActivity.class);
			itemIntent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
			itemIntent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
			context.startActivity(itemIntent);
		}
		
	}
	
	/**
	 * Holds the cell's container and its two texts so getView can reach them without new lookups.
	 */
	public static class GridViewHolder{
		private LinearLayout ll_stock_grid_item;
		private TextView tv_stock_grid_name;
		private TextView tv_stock_grid_code;
		
		public GridViewHolder(View view){
			this.ll_stock_grid_item=view.findViewById(R.id.ll_stock_grid_item);
			this.tv_stock_grid_name=view.findViewById(R.id.tv_stock_grid_name);
			this.tv_stock_grid_code=view.findViewById(R.id.tv_stock_grid_code);
		}
	}
}
