/*
 * Lists ConceptModel entries, showing each one's industry name, max stock name and that stock's
 * change ratio, plus the average change ratio colored by its value. setList stores both the data
 * and whether it is the concept or the industry kind. That kind later decides which Umeng
 * analytics event a row tap sends. A tap logs the event and then sends the user to login when
 * CowboySetting.VALID_ID is empty, or to the concept detail screen otherwise.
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
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.model.ConceptModel;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HotModuleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<ConceptModel> list;
    private String type;

    /**
     * These are the codes for the two kinds a list can be; only the click handler reads them,
     * through type.
     */
    private static final String TYPE_CONCEPT = "1";
    private static final String TYPE_INDUSTRY = "2";

    public HotModuleAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<ConceptModel> list, boolean isConcept) {
        this.list = list;
        // type is read when a row is tapped, not when it is bound, so calling setList with a
        // different flag also changes the event sent by rows already on screen.
        type = isConcept ? TYPE_CONCEPT : TYPE_INDUSTRY;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not called before setList.
        return (list != null) ? list.size() : 0;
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // 获得容器
            convertView = mInflater.inflate(R.layout.item_hot_list, viewGroup, false);
            // 初始化组件
            holder = new ViewHolder(convertView);
            // 给converHolder附加一个对象
            convertView.setTag(holder);
        } else {
            // 取得holder
            holder = (ViewHolder) convertView.getTag();
        }

        final ConceptModel model = list.get(i);

        String industryName= model.getIndustryName();//industryName
        String maxStockName= model.getMaxStockName();//maxStockName
        final String avgPxChRatio= model.getAvgPxChRatio();//avgPxChRatio
        final String mConceptId= model.getConceptId();//concept_id
        final String maxStockPxChRatio= model.getMaxStockPxChRatio();//maxStockPxChRatio

        // Each empty field shows "--" instead of a blank, and every text is set on each bind, so a
        // recycled row does not keep the previous item's text.
        holder.tv_concept_item_name.setText(TextUtils.isEmpty(industryName)?"--":industryName);
        holder.tv_concept_item_code.setText(TextUtils.isEmpty(maxStockName)?"--":maxStockName);
        //最高股票涨跌幅
        holder.tv_concept_item_num02.setText((TextUtils.isEmpty(maxStockPxChRatio)?"--":Utils.formatDoubleDigitPercent(maxStockPxChRatio)));
        //板块涨跌幅
        String avgPxChRatioStr = (!TextUtils.isEmpty(avgPxChRatio) ? Utils.formatDoubleDigitPercent(avgPxChRatio) : "--");
        // The color is computed from the raw ratio even when it is empty, so the percent view is
        // recolored on every bind, including rows that show "--".
        int color = Utils.formatStockColorByValue(context, avgPxChRatio);
        holder.tv_concept_item_percent.setText(avgPxChRatioStr);
        holder.tv_concept_item_percent.setTextColor(color);
        // The whole row is the click target. The lambda captures this row's concept ID and model,
        // and the listener is replaced on each bind.
        convertView.setOnClickListener(v -> {
            if(TYPE_CONCEPT.equals(type)){
                MobclickAgent.onEvent(context, ClickEnum.home_model_concept_stockName.getId());
            }else{
                MobclickAgent.onEvent(context, ClickEnum.home_model_industry_stockName.getId());
            }
            // An empty VALID_ID sends the user to login instead of the detail screen, so the
            // detail screen opens only after VALID_ID is set.
            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                JumpEnum.INSTANCE.goLoginAct();
            } else {
                JumpEnum.INSTANCE.goConceptInfoAct(null,mConceptId,model.getPlateCode());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_concept_item_name; //板块名称
        TextView tv_concept_item_percent; //板块涨跌幅
        TextView tv_concept_item_code; //股票名称代码
        TextView tv_concept_item_num02; //最高股票涨跌幅百分比

        public ViewHolder(View view) {
            this.tv_concept_item_name = view.findViewById(R.id.tv_concept_item_name);
            this.tv_concept_item_percent = view.findViewById(R.id.tv_concept_item_percent);
            this.tv_concept_item_code = view.findViewById(R.id.tv_concept_item_code);
            this.tv_concept_item_num02 = view.findViewById(R.id.tv_concept_item_num02);
        }

    }


}
