/*
 * Supplies rows for a ListView of MineDataModel entries, each with a name, an icon loaded through
 * GlideUtils, an optional red marker and a right-hand text. getView reuses rows through a
 * MineHolder kept in the view tag. It chooses the marker and the right-hand text from the entry's
 * type string.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.model.MineDataModel;
import cn.ralrator.alph.utils.MobileUtils;

import java.util.List;

public class MineAdapter extends BaseAdapter{
	private Context context;
	private List<MineDataModel> list;
	private LayoutInflater mInflater;
	
	public MineAdapter(Context context){
		this.context=context;
		mInflater = LayoutInflater.from(context);
	}
	/**
	 * Replaces the list and redraws; getCount treats a null list as empty.
	 */
	public void setList(List<MineDataModel> list){
		this.list = list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list!=null?list.size():0;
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
		MineHolder holder;
		if (convertView==null){
			convertView=mInflater.inflate(R.layout.item_mine_list, parent,false);
			holder = new MineHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (MineHolder) convertView.getTag();
		}
		MineDataModel model=list.get(position);
		String name=model.getName();
		String num=model.getAccountBalance();
		// The name is set as given, with no placeholder for empty values.
		holder.tv_mine_name.setText(name);

		GlideUtils.INSTANCE.setImage(context,model.getIconUrl(),holder.iv_mine_icon);
		String type = model.getType();
		String hasUpdate = model.getHasUpdate();
		// The red marker appears only for type "1" with hasUpdate "1". Every other case hides it,
		// which also clears a marker left on a recycled row.
		if ("1".equals(type)){
			if ("1".equals(hasUpdate)){
               holder.about_check_red_pic.setVisibility(View.VISIBLE);
			}else {
				holder.about_check_red_pic.setVisibility(View.GONE);
			}
		}else {
			holder.about_check_red_pic.setVisibility(View.GONE);
		}
		// Type "7" shows whether notifications are enabled, read from MobileUtils at bind time,
		// instead of the balance; other types show the balance or an empty string.
		if ("7".equals(type)){
			if (MobileUtils.notificationOpen(context)){
				holder.tv_mine_num.setText(R.string.notification_has_open);

			}else {
				holder.tv_mine_num.setText(R.string.live_broad_has_close);
			}
		}else {
			holder.tv_mine_num.setText(TextUtils.isEmpty(num)?"":num);
		}

		return convertView;
	}

	public static  class MineHolder{
		RelativeLayout layout_mine;
		TextView tv_mine_name;
		ImageView iv_mine_icon;
		ImageView about_check_red_pic;
		TextView tv_mine_num;

		public MineHolder(View view){
			layout_mine = view.findViewById(R.id.layout_mine);
			tv_mine_name = view.findViewById(R.id.tv_mine_name);
			iv_mine_icon = view.findViewById(R.id.iv_mine_icon);
			about_check_red_pic = view.findViewById(R.id.about_check_red_pic);
			tv_mine_num = view.findViewById(R.id.tv_mine_num);
		}
	}
}
