/*
 * Shows a drop-down filter list in which each row is one condition field with a grid of options.
 * It keeps one chosen optionId per field in selectModels. AlphaAdapter seeds selectModels and its
 * parallel index list from the saved choices. Each row's grid callback updates both when an option
 * is picked, and resetData returns every row to its first option. Confirm hands selectModels to
 * the listener and closes the window. setWindowData must run before showWindow, and dismissWindow
 * clears the window, so it must be rebuilt for each showing.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.IncreaseItemAdapter;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.model.ConditionOptionModel;
import cn.ralrator.alph.model.IncreaseSelectModel;
import cn.ralrator.alph.model.SelectConditionModel;

import java.util.ArrayList;
import java.util.List;

public class IncreaseSelectWindow implements View.OnClickListener {

    private PopupWindow mPopWindow;
    private Activity context;
    /**
     * Shared with AlphaAdapter, which may replace this list with a new one and edits the models
     * inside it in place. Confirm passes this same list to selectResult.
     */
    private List<IncreaseSelectModel> selectModels = new ArrayList<>();
    private OnDismissListener listener;
    private AlphaAdapter mAdapter;



    public IncreaseSelectWindow(Activity context,OnDismissListener onDismissListener) {
        this.context = context;
        this.listener = onDismissListener;
    }

    /**
     * selectModels is assigned before the adapter is built, because the adapter constructor reads
     * it and may replace it.
     */
    public void setWindowData(List<SelectConditionModel> list,List<IncreaseSelectModel> selectModelList){
        this.selectModels = selectModelList;
        View mView = LayoutInflater.from(context).inflate(R.layout.item_increase_select_pop, null);
        ListView mListView = mView.findViewById(R.id.lv_item_increase);
        mAdapter = new AlphaAdapter(context, list);
        mListView.setAdapter(mAdapter);

        TextView reset = mView.findViewById(R.id.tv_stock_increase_reset);
        reset.setOnClickListener(this);
        TextView confirm = mView.findViewById(R.id.tv_stock_increase_confirm);
        confirm.setOnClickListener(this);
        //创建popWindow
        mPopWindow = new PopupWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // No dimming is applied here. A dismissal by outside touch still reaches selectDismiss
        // through the listener below.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.selectDismiss();
            }
        });

    }

    /**
     * 关闭窗口
     */
    public void dismissWindow() {
        if (null != mPopWindow) {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
                mPopWindow = null;
            }
        }
    }

    /**
     * 展示窗口
     */
    public void showWindow(View view) {
        if (null != mPopWindow && !mPopWindow.isShowing()) {
            // Shown below the anchor view with no offset.
            mPopWindow.showAsDropDown(view, 0, 0);
        }
    }



    public class AlphaAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater mInflater;
        private List<SelectConditionModel> list;
        /**
         * Chosen option index per row, in row order, used to seed each row's grid adapter.
         */
        private List<Integer> is = new ArrayList<>();

        public AlphaAdapter(Context context, List<SelectConditionModel> list){
            this.context = context;
            this.list = list;
            mInflater = LayoutInflater.from(context);
            // Each condition must have at least one option, since the first option's id is taken
            // with get(0).
            if(selectModels == null || selectModels.size() == 0){
                // 无已选条件时默认每项选第一个选项
                selectModels = new ArrayList<>();
                for(int i = 0;i<list.size();i++){
                    IncreaseSelectModel inModel = new IncreaseSelectModel();
                    inModel.setField(list.get(i).getField());
                    inModel.setOptionId(list.get(i).getOptions().get(0).getOptionId());
                    selectModels.add(inModel);
                    is.add(Integer.valueOf(0));
                }
            }else {
                // Assumes selectModels lines up by position with list. Every row adds one entry to
                // 'is': the index of the option matching its saved field and optionId, or 0 if none.
                for(int i = 0;i < list.size();i++){
                    SelectConditionModel sc = list.get(i);
                    ArrayList<ConditionOptionModel> options = sc.getOptions();
                    int index = 0;
                    // Rows past the end of selectModels keep index 0. Example: for options A, B, C
                    // and a saved model of the same field holding B's id, index becomes 1.
                    if(i < selectModels.size()){
                        IncreaseSelectModel selectModel = selectModels.get(i);
                        for(int j = 0;j <options.size();j++){
                            String optionId = options.get(j).getOptionId();
                            // The saved field and optionId must be non-null, since equals is
                            // called on them.
                            if(selectModel.getField().equals(sc.getField()) && selectModel.getOptionId().equals(optionId)){
                                selectModel.setOptionId(optionId);
                                index = j;
                            }
                        }
                    }
                    is.add(Integer.valueOf(index));
                }
            }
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
            // A new row is inflated on every call, so each row's grid adapter is rebuilt from is
            // rather than reused.
            convertView = mInflater.inflate(R.layout.item_increase_select_list, parent, false);
            TextView title = convertView.findViewById(R.id.tv_increase_item_title);
            MyGridView mGridView = convertView.findViewById(R.id.gv_increase_item);

            SelectConditionModel sc = list.get(position);
            String field = sc.getField();
            String fieldName = sc.getFieldName();
            ArrayList<ConditionOptionModel> options = sc.getOptions();
            int i = is.get(position).intValue();
            title.setText(TextUtils.isEmpty(fieldName) ? "" :fieldName);
            IncreaseItemAdapter mgAdapter = new IncreaseItemAdapter(context, field, options,i);
            mGridView.setAdapter(mgAdapter);

            // Captured so the callback writes to this row's slot in is; the callback's own
            // position parameter is not used.
            final int row = position;
            mgAdapter.setOnListener(new IncreaseItemAdapter.OnIncreaseListener() {
                @Override
                public void sendResult(IncreaseSelectModel inMoel,int position) {
                    // Updates every saved model whose field matches this row, and records the
                    // chosen index in 'is' so rebuilt rows show the current selection.
                    for(int j = 0;j < options.size();j++){
                        // If no option id matches, is keeps its old value for this row.
                        if(options.get(j).getOptionId().equals(inMoel.getOptionId())){
                            is.set(row, Integer.valueOf(j));
                        }
                    }
                    if(selectModels.size() != 0){
                        for(int i =0;i<selectModels.size();i++){
                            IncreaseSelectModel inModel = selectModels.get(i);
                            if(inModel.getField().equals(field)){
                                inModel.setOptionId(inMoel.getOptionId());
                            }
                        }
                    }
                }
            });
            return convertView;
        }


        /**
         * Clears the same list object given to setWindowData, so a caller holding it sees it
         * emptied and refilled in place. Each condition must have at least one option, as in the
         * constructor.
         */
        public void resetData(){
            is.clear();
            selectModels.clear();
            for(int i = 0;i<list.size();i++){
                IncreaseSelectModel inModel = new IncreaseSelectModel();
                inModel.setField(list.get(i).getField());
                inModel.setOptionId(list.get(i).getOptions().get(0).getOptionId());
                selectModels.add(inModel);
                is.add(Integer.valueOf(0));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_stock_increase_reset:
                // Reset changes only the adapter state; nothing is reported until confirm.
                mAdapter.resetData();
                break;
            case R.id.tv_stock_increase_confirm:
                // The dismiss listener set in setWindowData also calls selectDismiss when
                // dismissWindow closes the window.
                listener.selectResult(selectModels);
                listener.selectDismiss();
                dismissWindow();
                break;
        }
    }

    /**
     * selectResult receives the selectModels list held by this window, not a copy made here.
     */
    public interface  OnDismissListener{
        void selectResult(List<IncreaseSelectModel> selectModels);
        void selectDismiss();
    }
}
