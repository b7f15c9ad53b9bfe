/*
 * Lists StockMixedInit groups by name. A tap on a row opens StockMixedDetailActivity with the
 * group's name and type passed as the "title" and "type" extras. Rows are recycled through a
 * MixedHolder stored in each view's tag. setList swaps the data and refreshes the list, and a null
 * list shows nothing.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.StockMixedDetailActivity;
import cn.ralrator.alph.model.StockMixedInit;

import java.util.List;

public class StockMixedAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<StockMixedInit> list;

    public StockMixedAdapter(Context context){
        this.context=context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<StockMixedInit> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null ? 0:list.size();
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
        MixedHolder mixedHolder;
        // A holder is created only for a freshly inflated view; a reused convertView gets its
        // holder back from the tag.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_stock_mixed,parent,false);
            mixedHolder = new MixedHolder(convertView);
            convertView.setTag(mixedHolder);
        }else {
            mixedHolder = (MixedHolder) convertView.getTag();
        }
        StockMixedInit item = list.get(position);
        final String groupName = item.getGroupName();
        final String type = item.getType();
        mixedHolder.tvTitle.setText(groupName);
        // The click handler is replaced on every bind, so a recycled row always launches with the
        // name and type of the row it currently shows.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, StockMixedDetailActivity.class);
            intent.putExtra("title", groupName);
            intent.putExtra("type", type);
            context.startActivity(intent);
        });

        return convertView;
    }

    public static class MixedHolder{
        TextView tvTitle;

        public MixedHolder(View view){
            tvTitle = view.findViewById(R.id.tv_stock_mixed_title);
        }
    }

}
