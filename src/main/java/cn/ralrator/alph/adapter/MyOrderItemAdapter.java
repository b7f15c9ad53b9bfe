/*
 * Shows a list of orders, each row with a title, an end date, an order number, an optional
 * contract link and a collapsible flow of fund-index chips. The constructor marks every order as
 * expanded. getView binds a recycled row through a holder. The adapter is itself the click
 * listener for the expand bar, the order number and each chip; it tells them apart by view id and
 * reads the model from the view's tag. The expanded state lives in the model objects, so a toggle
 * in onClick followed by notifyDataSetChanged is what redraws a row open or closed.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.FlowLayout;
import cn.ralrator.alph.customview.autotextview.AutofitTextView;
import cn.ralrator.alph.model.FundIndexModel;
import cn.ralrator.alph.model.FundIndexOrderModel;
import cn.ralrator.alph.utils.ActivityUtils;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class MyOrderItemAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<FundIndexOrderModel> list;
    private LayoutInflater mInflater;

    public MyOrderItemAdapter(Context context, List<FundIndexOrderModel> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        // Every order starts expanded; the flag is written onto the caller's model objects, which
        // onClick later flips.
        for (FundIndexOrderModel model : list) {
            model.setSelected(true);
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyOrderItemHolder holder;
        // Only a fresh view is inflated and given a holder; a recycled view already carries its
        // holder in the tag.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_order_group, parent, false);
            holder = new MyOrderItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyOrderItemHolder) convertView.getTag();
        }

        FundIndexOrderModel model = list.get(position);
        String productName = model.getProductName();
        model.getOrderContractId();
        String orderId = model.getOrderId();
        String date = model.getDtServiceEndTime();
        int isSignContract = model.getIsSignContract();
        List<FundIndexModel> fundIndexList = model.getFundIndexList();
        boolean isSelected = model.isSelected();

        holder.tv_item_order_group_title.setText(productName);
        holder.tv_item_order_group_date.setText(context.getString(R.string.myorder_group_order_date, date));
        holder.tv_item_order_group_num.setText(context.getString(R.string.myorder_group_order_num, orderId));
        holder.iv_item_order_group_open.setSelected(isSelected);

        // The tag must be reset on every bind because rows are recycled; onClick reads it to know
        // which order's bar was tapped.
        holder.ll_item_order_group_open.setOnClickListener(this);
        holder.ll_item_order_group_open.setTag(model);

        // Only orders with flag 1 get the contract icon and a click handler. The else branch
        // clears both, since a recycled row may still hold them from a signed order.
        if (isSignContract == 1) {
            holder.tv_item_order_group_num.setOnClickListener(this);
            holder.tv_item_order_group_num.setTag(model);
            holder.tv_item_order_group_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.contract, 0);
        } else {
            holder.tv_item_order_group_num.setOnClickListener(null);
            holder.tv_item_order_group_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Chips are rebuilt from the fund list. With no funds, the container is emptied and the
        // expand arrow is hidden.
        if (fundIndexList != null && fundIndexList.size() != 0) {
            holder.fl_item_order_group_container.setVisibility(View.VISIBLE);
            holder.iv_item_order_group_open.setVisibility(View.VISIBLE);
            setIndexList(fundIndexList, holder.fl_item_order_group_container);
        } else {
            holder.fl_item_order_group_container.removeAllViews();
            holder.fl_item_order_group_container.setVisibility(View.GONE);
            holder.iv_item_order_group_open.setVisibility(View.GONE);
        }

        // This overrides the visibility set just above. A collapsed order hides its chips even
        // when it has some, and an expanded order with an empty list shows an empty container.
        holder.fl_item_order_group_container.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The expand bar and the order number have layout ids. Chips built in setIndexList get no
        // id, so they fall to default, where the tag holds a FundIndexModel rather than an order.
        switch (v.getId()) {
            case R.id.ll_item_order_group_open:
                FundIndexOrderModel fundIndexOrderModel = (FundIndexOrderModel) v.getTag();
                // Flipping the flag and notifying redraws the rows. getView then reads the new
                // flag for both the arrow's selected state and the chip container's visibility.
                fundIndexOrderModel.setSelected(!fundIndexOrderModel.isSelected());
                notifyDataSetChanged();
                break;
            case R.id.tv_item_order_group_num:
                FundIndexOrderModel fundIndexOrderModel2 = (FundIndexOrderModel) v.getTag();
                String contractUrl = fundIndexOrderModel2.getContractUrl();
                ActivityUtils.skipActivity(context, contractUrl, "", "", "");
                break;
            default:
                FundIndexModel fundIndexModel = (FundIndexModel) v.getTag();
                String fundIndexUrl = fundIndexModel.getFundIndexUrl();
                ActivityUtils.skipActivity(context, fundIndexUrl, "", context.getString(R.string.web_act_title), "");
                break;
        }
    }

    /**
     * Clears old chips first, because the container may come from a recycled row. It then adds one
     * fixed 88 x 24 dp chip per fund index, with a 10 dp top margin and a 16 dp right margin. Each
     * chip is tagged with its model and clicks back into this adapter.
     */
    private void setIndexList(List<FundIndexModel> list, FlowLayout fl_item_order_group_container) {
        fl_item_order_group_container.removeAllViews();
        for (FundIndexModel model : list) {
            String fundIndexName = model.getFundIndexName();
            model.getFundIndexUrl();
            AutofitTextView autotxt = new AutofitTextView(context);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(Utils.dip2px(88), Utils.dip2px(24));
            params.setMargins(0, Utils.dip2px(10), Utils.dip2px(16), 0);
            autotxt.setText(fundIndexName);
            autotxt.setTextColor(ContextCompat.getColor(context, R.color.color1666666));
            autotxt.setBackgroundResource(R.drawable.shape_grey_rect_bg);
            autotxt.setSingleLine();
            autotxt.setTextSize(14);
            autotxt.setSizeToFit();
            autotxt.setGravity(Gravity.CENTER);
            autotxt.setOnClickListener(this);
            autotxt.setTag(model);
            fl_item_order_group_container.addView(autotxt, params);
        }
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    static class MyOrderItemHolder {

        TextView tv_item_order_group_title;
        TextView tv_item_order_group_date;
        TextView tv_item_order_group_num;
        ImageView iv_item_order_group_open;
        FlowLayout fl_item_order_group_container;
        LinearLayout ll_item_order_group_open;

        public MyOrderItemHolder(View v) {
            tv_item_order_group_title = v.findViewById(R.id.tv_item_order_group_title);
            tv_item_order_group_date = v.findViewById(R.id.tv_item_order_group_date);
            tv_item_order_group_num = v.findViewById(R.id.tv_item_order_group_num);
            iv_item_order_group_open = v.findViewById(R.id.iv_item_order_group_open);
            fl_item_order_group_container = v.findViewById(R.id.fl_item_order_group_container);
            ll_item_order_group_open = v.findViewById(R.id.ll_item_order_group_open);
        }
    }
}
