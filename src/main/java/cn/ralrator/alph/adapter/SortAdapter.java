/*
 * Shows a list of CountryModel items, with a letter header on the first item of each initial. A
 * section is the int value of the uppercased first character of the item's pinyin.
 * getPositionForSection returns the first index with that character, scanning from the start.
 * getView shows the header only where that index equals the current position. Items with the same
 * initial therefore sit under one header only when the list is sorted by pinyin.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.CountryModel;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer{
	private List<CountryModel> list = null;
	private Context mContext;
	
	
	public SortAdapter(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<CountryModel> list){
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView assume updateListView has supplied a
		// list.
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
		ViewHolder viewHolder = null;
		final CountryModel mContent = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent,false);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.name);
			viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.alpha);
            viewHolder.view_item_top_line = convertView.findViewById(R.id.view_item_top_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//当前位置的 ASCII
		int section = getSectionForPosition(position);
		
		//判断首次出现该ASCII值的位置
		if(position == getPositionForSection(section)){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			// The header shows the pinyin's first letter in uppercase; the pinyin must not be
			// empty.
			String str = mContent.getCountryPinyin().substring(0, 1);
			viewHolder.tvLetter.setText(str.toUpperCase());
            viewHolder.view_item_top_line.setVisibility(View.GONE);
		}else{
			viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.view_item_top_line.setVisibility(View.VISIBLE);
		}
		
		viewHolder.tvTitle.setText(this.list.get(position).getCountryName());
		
		return convertView;
	}
	
	
	
	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
        View view_item_top_line;
	}

	@Override
	public int getSectionForPosition(int position) {
		// For example, pinyin "zhongguo" gives 'Z', which is 90. An empty pinyin would throw here.
		return list.get(position).getCountryPinyin().toUpperCase().charAt(0);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Linear scan, so this costs time in proportion to the list for each row shown. It returns
		// -1 when no item has the initial.
		for (int i = 0; i < list.size(); i++) {
			String sortStr = list.get(i).getCountryPinyin().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar ==  sectionIndex) {
				return i;
			}
		}
		
		return -1;
	}


	@Override
	public Object[] getSections() {
		return null;
	}
}
