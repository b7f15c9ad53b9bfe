/*
 * Binds a list of stock rows to a ListView. Each row shows the name, code and last price, plus a
 * value column whose format and colours depend on the two mode strings passed to setValue. setList
 * stores the rows, records each stock code's position in mapDefaultIndex and refreshes the view,
 * and getView then reads the list and both mode strings for every visible row. A tap on a row
 * opens StockSingleDetailActivity with that row's code and name, plus the name/code pairs of the
 * whole current list. setValue must have been called with a numeric string before the first row is
 * drawn, because getView parses it as an int.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.StockListModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.StockSort;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 行情-自选股
 */
public class QuotesListAdapter extends BaseAdapter {
    /**
     * Maps a stock code to its position in the most recent list, stored as a decimal string.
     * setList overwrites entries but never removes them, so codes missing from a newer list keep
     * their older index.
     */
    private HashMap<String, String> mapDefaultIndex = new HashMap<String, String>();//记录当前自选股的顺序
    private Context context;
    private List<StockListModel> list;
    private LayoutInflater mInflater;
    /**
     * Parsed as an int in getView: "0" shows the rank value as a percentage and "1" as a plain
     * two-decimal number; any other number leaves the column text as the recycled row had it.
     */
    private String checkValue; //选中是涨幅还是涨跌
    /**
     * Compared against "3", "4" and "5" in getView. For "3" or "4" only the price is coloured, by
     * getPxChgRatio. For any other value the value column is coloured by the rank value, and the
     * price by getPxChgRatio when "5", otherwise by the rank value.
     */
    private String type; //是自选还是跌幅榜
    /**
     * Static, so the sort setting is shared by every instance of this adapter.
     */
    public static StockSort stockSort = StockSort.DEFAULT;
    /**
     * Reused buffer for getStockCodeList; it is cleared and refilled on each tap.
     */
    private ArrayList<StocksList> stockCodeList = new ArrayList<StocksList>();//代码集合
    public QuotesListAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<StockListModel> getList() {
        return list;
    }

    public void setList(List<StockListModel> list) {
        this.list = list;
        // An empty or null list is still stored and the visible rows are refreshed, but the
        // index map is not updated for it.
        if(Utils.isListEmpty(list)) {
            notifyDataSetChanged();
            return;
        }
        int len = list.size();

        // Example: a list with codes A, B, C leaves A→"0", B→"1", C→"2"; if A appeared twice, the
        // later index would win.
        for (int i = 0; i < len; i++) {
            StockListModel stockModel= list.get(i);

            //记录最近一次的升序或倒序
            mapDefaultIndex.put(stockModel.getStockCode(), String.valueOf(i));
        }
        notifyDataSetChanged();
    }

    /***
     * 记录最近一次顺序
     * @return
     */
    public HashMap<String, String> getMapDefaultIndex() {
        return mapDefaultIndex;
    }

    /**
     * Both values are read on every getView call, so this must run before the list is shown. It
     * does not refresh the view itself, so rows already on screen keep their old format until the
     * next refresh.
     */
    public void setValue(String value, String type) {
        checkValue = value;
        this.type = type;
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
        PersonStockHolder holder;

        // A row is inflated only when no recycled view is offered; the holder kept in its tag lets
        // later binds skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_person_stock, parent, false);
            holder = new PersonStockHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PersonStockHolder)convertView.getTag();
        }

        final StockListModel frontStockModel = list.get(position);

        //股票名字
        final String stockName = frontStockModel.getStockName();
        //股票代码
        final String stockCode = frontStockModel.getStockCode();
        //最新价格
        String stockLastPrice = frontStockModel.getLastPrice();
        //涨幅率
        String stockPxChgRatio = frontStockModel.getRankValue();

        String stockTotalPxChg = frontStockModel.getPxChgRatio();

        // Throws if checkValue is null or not an integer, so setValue must have supplied a numeric
        // string; for example "1" selects the plain two-decimal display below.
        int checkNum = Integer.valueOf(checkValue);

        holder.tvStockName.setText(TextUtils.isEmpty(stockName)?"--":stockName);
        holder.tvStockCode.setText(TextUtils.isEmpty(stockCode)?"--":stockCode);
        // A non-empty last price must parse as a double, otherwise parseDouble throws; the value
        // is shown with two decimals.
        holder.tvStockPrice.setText(TextUtils.isEmpty(stockLastPrice)?"--": CowboyMathUtil.numToDisplay(Double.parseDouble(stockLastPrice) ,2));

        // Example: type "4" with checkValue "0" and a rank value present shows num2percent of the
        // value followed by "%" and colours the price by getPxChgRatio. The value column's colour
        // stays whatever the recycled view last had.
        if("3".equals(type) || "4".equals(type)){
            if(checkNum == 0){
                // When the rank value is empty the text is reset to "--", so a recycled row
                // does not show the previous stock's value.
                if(!TextUtils.isEmpty(stockPxChgRatio)){
                    holder.tvStockRadio.setText(!TextUtils.isEmpty(stockPxChgRatio)?CowboyMathUtil.num2percent(Double.parseDouble(stockPxChgRatio)) + "%":"--");
                }else{
                    holder.tvStockRadio.setText("--");
                }

            }else if (checkNum == 1){
                if(!TextUtils.isEmpty(stockPxChgRatio)){
                    holder.tvStockRadio.setText(!TextUtils.isEmpty(stockPxChgRatio)?CowboyMathUtil.numToDisplay(Double.parseDouble(stockPxChgRatio) ,2):"--");
                }else{
                    holder.tvStockRadio.setText("--");
                }
            }
            holder.tvStockPrice.setTextColor(Utils.formatStockColorByValue(context, stockTotalPxChg));
        }else{
            if(checkNum == 0){

                if(!TextUtils.isEmpty(stockPxChgRatio)) {
                    //设置涨幅率
                    holder.tvStockRadio.setText(!TextUtils.isEmpty(stockPxChgRatio)?Utils.formatDoubleDigitPercent(stockPxChgRatio):"--");
                    holder.tvStockRadio.setTextColor(Utils.formatStockColorByValue(context, stockPxChgRatio));
                }else{
                    holder.tvStockRadio.setText("--");
                    holder.tvStockRadio.setTextColor(Utils.formatStockColorByValue(context, stockPxChgRatio));
                }

            }else if (checkNum == 1){
                if(!TextUtils.isEmpty(stockPxChgRatio)) {
                    holder.tvStockRadio.setText(!TextUtils.isEmpty(stockPxChgRatio)?CowboyMathUtil.numToDisplay(Double.parseDouble(stockPxChgRatio) ,2):"--");
                    holder.tvStockRadio.setTextColor(Utils.formatStockColorByValue(context, stockPxChgRatio));
                }else{
                    holder.tvStockRadio.setText("--");
                    holder.tvStockRadio.setTextColor(Utils.formatStockColorByValue(context, stockPxChgRatio));
                }
            }
            //设置股票颜色
            holder.tvStockPrice.setTextColor(Utils.formatStockColorByValue(context, "5".equals(type)?stockTotalPxChg:stockPxChgRatio));
        }



        // Reassigned on every bind because the view is recycled. It captures this row's code and
        // name, and builds the list extra from whatever list is current at tap time.
        holder.item_stock_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StockSingleDetailActivity.class);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, getStockCodeList(list));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public StockSort getStockSort() {
        return stockSort;
    }

    /**
     * Writes the static field, so the change applies to all instances, then refreshes this
     * adapter's rows.
     */
    public void setStockSort(StockSort stockSort) {
        QuotesListAdapter.stockSort = stockSort;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    public static class PersonStockHolder{
        private TextView tvStockName;
        private TextView tvStockCode;
        private TextView tvStockPrice;
        private TextView tvStockRadio;
        private ConstraintLayout item_stock_info;
        public PersonStockHolder(View view){
            this.item_stock_info = view.findViewById(R.id.item_stock_info);
            this.tvStockName = view.findViewById(R.id.tv_stock_name);
            this.tvStockCode = view.findViewById(R.id.tv_stock_code);
            this.tvStockPrice = view.findViewById(R.id.tv_stock_price);
            this.tvStockRadio = view.findViewById(R.id.tv_stock_radio);
        }
    }

    /**
     * Copies just the name and code of each row into StocksList objects for the detail screen's
     * Parcelable extra. The returned list is the shared field, so the next call empties and
     * refills the same object.
     */
    private ArrayList<StocksList> getStockCodeList(List<StockListModel> codesList) {
        stockCodeList.clear();
        for (StockListModel model : codesList) {
                StocksList stockQuoModel = new StocksList();
                stockQuoModel.setStockName(model.getStockName());
                stockQuoModel.setStockCode(model.getStockCode());
                stockCodeList.add(stockQuoModel);
        }
        return stockCodeList;
    }
}
