/*
 * Shows the user's orders in a RecyclerView, each row with product name, order number, period,
 * price, a status line, action buttons and a nested list of FundIndexOrderModel items.
 * onBindViewHolder decides texts and visibility from the status code "0" to "4" and the
 * isSignContract flag, and stores the MyOrder as the tag of the pay, contract and service views.
 * The adapter is the click listener for those views. onClick reads the tag back, checks the order
 * again and reports an action name through the OnClick callback, which must be set through
 * setOnItemClickListener before a tap.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.ListViewForScrollView;
import cn.ralrator.alph.model.FundIndexOrderModel;
import cn.ralrator.alph.model.MyOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * function：我的订单
 */
public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater mInflater;

    /**
     * Orders to display, null until setList; getItemCount then returns 0.
     */
    private ArrayList<MyOrder> myOrsers;
    private OnClick onClick;
    public MyOrderAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the orders and redraws every row.
     */
    public void setList(ArrayList<MyOrder> myOrsers){
        this.myOrsers = myOrsers;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnClick onItemClickListener){
          this.onClick = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.myorder_list_item, parent, false);
        return new MyOrderAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyOrder myOrder = myOrsers.get(position);
        if (holder instanceof MyViewHolder){
            MyViewHolder viewHolder = (MyViewHolder)holder;
            // Each clickable view carries its order as the tag, so one shared listener can tell
            // which order was tapped.
            viewHolder.tv_myorder_item_service.setTag(myOrsers.get(position));
            viewHolder.tv_myorder_item_service.setOnClickListener(this);
            viewHolder.tv_myorder_item_pay.setTag(myOrsers.get(position));
            viewHolder.tv_myorder_item_pay.setOnClickListener(this);
            viewHolder.iv_myorder_item_contract.setTag(myOrsers.get(position));
            viewHolder.iv_myorder_item_contract.setOnClickListener(this);
            viewHolder.tv_myorder_item_name.setText(myOrder.getProductName());
            // Order number, period and price are inserted into string-resource format patterns
            // with String.format.
            viewHolder.tv_myorder_item_no.setText(String.format(context.getResources().getString(R.string.payNo),myOrder.getOrderId()));
            viewHolder.tv_myorder_item_period.setText(String.format(context.getResources().getString(R.string.payPeriod),myOrder.getInterval()));
            viewHolder.tv_myorder_item_price.setText(String.format(context.getResources().getString(R.string.payMoney),myOrder.getTotalAmount()));
            String status = myOrder.getStatus();
            // The pay button is visible only while the status is "0".
            if ("0".equals(myOrder.getStatus())) {//未支付
                viewHolder.tv_myorder_item_pay.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_myorder_item_pay.setVisibility(View.GONE);
            }
            // The status picks both the status text and which time format is used. A status
            // outside "0" to "4" leaves both texts as the previous binding of this holder left
            // them.
            switch (status){
                case "0":
                    viewHolder.tv_myorder_item_status.setText(context.getResources().getString(R.string.pendingPayment));
                    viewHolder.tv_myorder_item_pay.setText("支付");
                    viewHolder.tv_myorder_item_time.setText(String.format(context.getResources().getString(R.string.payCreateTime),myOrder.getTime()));
                    break;

                case "1":
                    viewHolder.tv_myorder_item_status.setText(context.getResources().getString(R.string.paySuccess));
                    viewHolder.tv_myorder_item_time.setText(String.format(context.getResources().getString(R.string.confirmTime),myOrder.getTime()));
                    viewHolder.rl_myorder_item_pay.setVisibility(View.GONE);
                    break;

                case "2":
                    viewHolder.tv_myorder_item_status.setText(context.getResources().getString(R.string.payCancel));
                    viewHolder.tv_myorder_item_time.setText(String.format(context.getResources().getString(R.string.cancelTime),myOrder.getTime()));
                    break;
                case "3":
                    viewHolder.tv_myorder_item_status.setText(context.getResources().getString(R.string.reimburse));//已退款
                    viewHolder.tv_myorder_item_time.setText(String.format(context.getResources().getString(R.string.refundTime),myOrder.getTime()));
                    break;
                case "4":
                    viewHolder.tv_myorder_item_status.setText(context.getResources().getString(R.string.paySuccess));
                    viewHolder.tv_myorder_item_time.setText(String.format(context.getResources().getString(R.string.seviceTime),myOrder.getTime()));
                    break;
            }
            // 展示合同
            if ("0".equals(myOrder.getIsSignContract())){
                viewHolder.tv_myorder_item_service.setVisibility(View.GONE);
            }else{
                viewHolder.tv_myorder_item_service.setVisibility(View.VISIBLE);
            }
            // The contract icon is shown only for status "1" or "4" with isSignContract "1"; e.g.
            // status "4" with flag "1" shows it, while status "2" never does.
            if (("1".equals(myOrder.getStatus())||"4".equals(myOrder.getStatus())) && "1".equals(myOrder.getIsSignContract())){
                viewHolder.iv_myorder_item_contract.setVisibility(View.VISIBLE);
            }else{
                viewHolder.iv_myorder_item_contract.setVisibility(View.GONE);
            }

            // The pay area is shown for status "0", or for status "1" or "4" when isSignContract
            // is "0". For example, status "1" with flag "0" shows it, and status "1" with flag "1"
            // hides it. This runs after the switch, so it sets the final visibility for every
            // status.
            if (status.equals("0")
                    || ((status.equals("1")
                    || status.equals("4"))
                    && "0".equals(myOrder.getIsSignContract()))) {// 待支付
                viewHolder.rl_myorder_item_pay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_myorder_item_pay.setVisibility(View.GONE);
            }

            // The service entry ends up visible exactly when isSignContract is "0", the same
            // condition onClick checks before reporting "payMoreInfo".
            if ("0".equals(myOrder.getIsSignContract())){
                viewHolder.tv_myorder_item_service.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_myorder_item_service.setVisibility(View.GONE);
            }
            List<FundIndexOrderModel> list  = myOrder.getFundIndexOrderList();
            if (list != null && list.size()!= 0) {
                viewHolder.lv_order_item.setVisibility(View.VISIBLE);
                // A new MyOrderItemAdapter is created on every bind for this order's sub-list; an
                // empty or null list hides the nested view.
                MyOrderItemAdapter adapter = new MyOrderItemAdapter(context, list);
                viewHolder.lv_order_item.setAdapter(adapter);
            }else {
                viewHolder.lv_order_item.setVisibility(View.GONE);
            }
            // The nested list is made non-focusable and disabled so it does not take focus or
            // handle taps itself.
            viewHolder.lv_order_item.setFocusable(false);
            viewHolder.lv_order_item.setEnabled(false);

        }
    }

    @Override
    public int getItemCount() {
        return myOrsers!=null?myOrsers.size():0;
    }

    @Override
    public void onClick(View view) {
        // The tag was set in onBindViewHolder, so this is the order of the row that was tapped.
        MyOrder tag = (MyOrder)view.getTag();
        switch (view.getId()){
            case R.id.tv_myorder_item_pay://支付操作
                // Pay is reported only if the order is still unpaid, with status "0".
                if ("0".equals(tag.getStatus())) {
                    onClick.setOnItemClick(tag,"pay");
                }
                break;
            case R.id.iv_myorder_item_contract://合同操作
                // Contract taps are reported without a further check; the icon is only made
                // visible for signed orders with status "1" or "4".
                onClick.setOnItemClick(tag,"contract");
                break;
            case R.id.tv_myorder_item_service:// 付费信息
                if ("0".equals(tag.getIsSignContract())){
                    onClick.setOnItemClick(tag,"payMoreInfo");
                }
                break;
            default:break;
        }

    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public static  class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_myorder_item_no;
        TextView tv_myorder_item_pay;
        TextView tv_myorder_item_status;
        TextView tv_myorder_item_name;
        TextView tv_myorder_item_time;
        TextView tv_myorder_item_period;
        TextView tv_myorder_item_price;

        RelativeLayout rl_myorder_item_pay;
        ImageView iv_myorder_item_contract;
        LinearLayout ll_btn_pay;
        TextView tv_myorder_item_service;

        ListViewForScrollView lv_order_item;
        public MyViewHolder(View view) {
            super(view);
            tv_myorder_item_no =  view.findViewById(R.id.tv_myorder_item_no);
            tv_myorder_item_pay =  view.findViewById(R.id.tv_myorder_item_pay);
            tv_myorder_item_status =  view.findViewById(R.id.tv_myorder_item_status);
             tv_myorder_item_name=  view.findViewById(R.id.tv_myorder_item_name);
             tv_myorder_item_time=  view.findViewById(R.id.tv_myorder_item_time);
             tv_myorder_item_period=  view.findViewById(R.id.tv_myorder_item_period);
             tv_myorder_item_price=  view.findViewById(R.id.tv_myorder_item_price);
             rl_myorder_item_pay=  view.findViewById(R.id.rl_myorder_item_pay);
             iv_myorder_item_contract=  view.findViewById(R.id.iv_myorder_item_contract);
             ll_btn_pay=  view.findViewById(R.id.ll_btn_pay);
            tv_myorder_item_service=  view.findViewById(R.id.tv_myorder_item_service);
            lv_order_item=  view.findViewById(R.id.lv_order_item);
        }
    }
    //定义回调接口
    public interface OnClick {
        /**
         * Called with the tapped order and one of the action names "pay", "contract" or
         * "payMoreInfo".
         */
        void setOnItemClick(MyOrder myOrder, String str);
    }
}
