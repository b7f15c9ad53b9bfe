/*
 * Fills a ListView with TopModel rows, each showing a name, a share percentage and a change figure
 * whose text and colour depend on its sign. getView reuses convertView with a ViewHolder kept in
 * the view tag, so findViewById runs only when a row is first inflated.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.TopModel;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.List;

/**
 *企业list item显示
 */


public class ListAdapter extends BaseAdapter {
	private Context context;
	private List<TopModel> list;
	private LayoutInflater mInflater;

	public ListAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setList(List<TopModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Assumes setList has already supplied a list; item ids are simply the positions.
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
			convertView = mInflater.inflate(R.layout.item_company_list, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TopModel model = list.get(position);
		String name = model.getShName();
		// The share value arrives as text and is parsed to a double before
		// CowboyMathUtil.num2percent formats it. A non-numeric string makes parseDouble throw
		// NumberFormatException out of getView.
		String per = model.getPcTOfTotalShares();
		holder.tv_company_item_name.setText(TextUtils.isEmpty(name) ? "--"
				: name);
		if (TextUtils.isEmpty(per)) {
			holder.tv_company_item_per.setText("--");
		} else {
			String perNew = CowboyMathUtil.num2percent(Double.parseDouble(per));
			holder.tv_company_item_per.setText(perNew + "%");
		}
		// The change rate is matched as exact strings first: "100" and "0" show fixed labels in
		// black, so only other values reach the numeric branch.
		String flu = model.getHoldSumChangeRate();
		if (TextUtils.isEmpty(flu)) {
			holder.tv_company_item_flu.setTextColor(context.getResources()
					.getColor(R.color.black));
			holder.tv_company_item_flu.setText("--");
		} else if ("100".equals(flu)) {
			holder.tv_company_item_flu.setTextColor(context.getResources()
					.getColor(R.color.black));
			holder.tv_company_item_flu.setText("新进");
		} else if ("0".equals(flu)) {
			holder.tv_company_item_flu.setTextColor(context.getResources()
					.getColor(R.color.black));
			holder.tv_company_item_flu.setText("不变");
		} else {
			double fluNew = Double.valueOf(flu);
			// Values such as "0.0" miss the string check above but parse to zero, so they still
			// show in black and without a sign.
			if (fluNew == 0) {
				holder.tv_company_item_flu.setTextColor(context.getResources()
						.getColor(R.color.black));
				holder.tv_company_item_flu.setText(CowboyMathUtil
						.num2percent(fluNew) + "%");
			} else if (fluNew < 0) {
				holder.tv_company_item_flu.setTextColor(context.getResources()
						.getColor(R.color.color58c369));
				holder.tv_company_item_flu.setText(CowboyMathUtil
						.num2percent(fluNew) + "%");
			} else if (fluNew > 0) {
				holder.tv_company_item_flu.setTextColor(context.getResources()
						.getColor(R.color.colorf64343));
				holder.tv_company_item_flu.setText("+"
						+ CowboyMathUtil.num2percent(fluNew) + "%");
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_company_item_name;
		TextView tv_company_item_per;
		TextView tv_company_item_flu;

		public ViewHolder(View view) {
			tv_company_item_name = (TextView) view
					.findViewById(R.id.tv_company_item_name);
			tv_company_item_per = (TextView) view
					.findViewById(R.id.tv_company_item_per);
			tv_company_item_flu = (TextView) view
					.findViewById(R.id.tv_company_item_flu);
		}
	}
}
