/*
 * Lists ConceptModel entries in rows that show the industry name, the max stock name and the
 * average change ratio. A tap opens the concept detail screen once CowboySetting.VALID_ID is set.
 * setList swaps in the data and refreshes, and getView recycles rows through a PersonStockHolder.
 * A StockSort value is kept in a static field, so it is shared by every instance of this adapter.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.model.ConceptModel;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.StockSort;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

public class HotModuleListAdapter extends BaseAdapter {
    private ArrayList<ConceptModel> list;
    private Context context;
    private LayoutInflater mInflater;
    private String type;
    /**
     * This field is static, so a value written through any adapter instance is seen by all of
     * them; it starts as StockSort.DEFAULT.
     */
    public static StockSort stockSort = StockSort.DEFAULT;

    public HotModuleListAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<ConceptModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so nothing is bound before setList.
        return list == null ? 0 : list.size();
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
        PersonStockHolder holder;

        if (convertView == null) {
            // 获得容器
            convertView = mInflater.inflate(R.layout.item_hot_module_stock, viewGroup, false);
            // 初始化组件
            holder = new PersonStockHolder(convertView);
            // 给converHolder附加一个对象
            convertView.setTag(holder);
        } else {
            // 取得holder
            holder = (PersonStockHolder) convertView.getTag();
        }


        final ConceptModel model = list.get(i);

        String maxStockName= model.getMaxStockName();//股票名称
        String industryName= model.getIndustryName();//行业名称
        String avgPxChRatio= model.getAvgPxChRatio();//avgPxChRatio
        String conceptIdStr= model.getConceptId();

        // The name view shows the industry name and the ratio view shows the max stock name; each
        // falls back to "--" when empty.
        holder.tvStockName.setText(TextUtils.isEmpty(industryName)?"--":industryName);
        holder.tvStockRadio.setText(TextUtils.isEmpty(maxStockName)?"--":maxStockName);
        //涨跌幅
        holder.tvStockPrice.setText(!TextUtils.isEmpty(avgPxChRatio)?Utils.formatDoubleDigitPercent(avgPxChRatio):"--");
        // The default colors are restored when the ratio is empty, because a recycled row would
        // otherwise keep the value-based color of the item it last showed.
        if (!TextUtils.isEmpty(avgPxChRatio)){
            holder.tvStockPrice.setTextColor(Utils.formatStockColorByValue(context, avgPxChRatio));
        } else {
            holder.tvStockPrice.setTextColor(holder.defaultPriceColors);
        }
        holder.item_stock_info.setOnClickListener(v -> {
            // An empty VALID_ID routes the tap to login; otherwise the concept ID and plate code
            // from this row's model open the detail screen.
            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                JumpEnum.INSTANCE.goLoginAct();
            } else {
                JumpEnum.INSTANCE.goConceptInfoAct(null,conceptIdStr,model.getPlateCode());
            }
        });
        return convertView;
    }


    public static class PersonStockHolder {
        private ConstraintLayout item_stock_info;
        private TextView tvStockName;
        private TextView tvStockCode;
        private TextView tvStockPrice;
        private TextView tvStockRadio;
        private ColorStateList defaultPriceColors;

        public PersonStockHolder(View view) {
            this.item_stock_info = view.findViewById(R.id.item_stock_info);
            this.tvStockName = view.findViewById(R.id.tv_stock_name);
            this.tvStockCode = view.findViewById(R.id.tv_stock_code);
            this.tvStockPrice = view.findViewById(R.id.tv_stock_price);
            // The colors are captured right after lookup, before any bind recolors the view, so
            // they hold the layout's own text colors for the restore in getView.
            this.defaultPriceColors = this.tvStockPrice.getTextColors();
            this.tvStockRadio = view.findViewById(R.id.tv_stock_radio);
        }

    }

    public StockSort getStockSort() {
        return stockSort;
    }

    /**
     * This writes the shared static field and then refreshes only this instance; other instances
     * see the new value on their next bind.
     */
    public void setStockSort(StockSort stockSort) {
        HotModuleListAdapter.stockSort = stockSort;
        notifyDataSetChanged();
    }
}
