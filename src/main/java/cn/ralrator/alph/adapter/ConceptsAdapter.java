/*
 * ListView adapter showing a stock's concepts with their average change ratio; tapping a row opens
 * that concept's detail screen. setList replaces the backing list and notifies the view. getCount
 * treats a null list as empty, so the list can stay unset until data arrives. getView reuses rows
 * through a ViewHolder kept in each view's tag.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.ConceptModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

/**
 * 个股所属概念：名称和平均涨跌幅，点击进入概念详情
 */
public class ConceptsAdapter extends BaseAdapter {
    private List<ConceptModel> list;
    private Context context;
    private LayoutInflater mInflater;

    public ConceptsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as given; the notify makes the ListView re-query the count
     * and rows.
     */
    public void setList(List<ConceptModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder in the tag saves
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_f10_concept, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ConceptModel item = list.get(position);
        holder.tv_concept_name.setText(item.getIndustryName());
        String ratio = item.getAvgPxChRatio();
        // A blank ratio shows "--"; otherwise CowboyMathUtil formats it as a percentage with a
        // sign.
        holder.tv_concept_ratio.setText(Utils.isStringBlank(ratio) ? "--" : CowboyMathUtil.formatDoubleDigitPercentWithSymbol(ratio));
        // A blank ratio passes null to the color helper instead of the blank string.
        holder.tv_concept_ratio.setTextColor(Utils.formatStockColorByValue(context, Utils.isStringBlank(ratio) ? null : ratio));
        // The listener is reset on every bind, so a recycled row opens the concept of the item it
        // now shows.
        convertView.setOnClickListener(v -> JumpEnum.INSTANCE.goConceptInfoAct(null, item.getConceptId(), item.getPlateCode()));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_concept_name;
        TextView tv_concept_ratio;

        ViewHolder(View view) {
            tv_concept_name = view.findViewById(R.id.tv_concept_name);
            tv_concept_ratio = view.findViewById(R.id.tv_concept_ratio);
        }
    }
}
