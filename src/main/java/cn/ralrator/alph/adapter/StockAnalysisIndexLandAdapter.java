/*
 * Shows each StockIndexModel's type name, with the row at mCurrentPosition in blue and the others
 * in gray. setCurrentPosition only stores the index and does not refresh, so the caller must
 * notify the adapter for the highlight to move.
 */
package cn.ralrator.alph.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.StockIndexModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StockAnalysisIndexLandAdapter extends BaseQuickAdapter<StockIndexModel, BaseViewHolder> {
    private int mCurrentPosition=0;//当前选中
    public StockAnalysisIndexLandAdapter(@Nullable List<StockIndexModel> data) {
        super(R.layout.item_stock_analysis_index_land, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockIndexModel item) {
        TextView textView=helper.getView(R.id.tvStockIndexItemLand);
        textView.setText(item.getTypeName());
        textView.setTextColor(helper.getAdapterPosition()==mCurrentPosition ? Color.parseColor("#3997f3") : Color.parseColor("#666666"));
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }
}
