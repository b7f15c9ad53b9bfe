/*
 * Binds DataModel report entries to list rows and turns a row tap into either navigation or a
 * popup. setList swaps in the data reference and refreshes the list. getView inflates or recycles
 * a row, fills in the title and time, and attaches a click listener that captures that row's
 * model. The one CustomPopWindow built in the constructor is shared by every row, so each adapter
 * has a single popup instance.
 */
package cn.ralrator.alph.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.dialog.CustomPopWindow;
import cn.ralrator.alph.model.DataModel;
import cn.ralrator.alph.utils.ActivityUtils;

import java.util.List;

public class HomeReportAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflater;
    private List<DataModel> list;
    private CustomPopWindow mPopWindow;

    /**
     * The Activity is kept because the click handler needs it both to start screens and to read
     * the report title string; the popup is created once here and reused for every tap.
     */
    public HomeReportAdapter(Activity context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mPopWindow = new CustomPopWindow(context);
    }

    public void setList(List<DataModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested before setList supplies data.
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Assumes a list has been set and i is below getCount; the list view only asks for
        // positions in that range.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ReportHolder holder;
        // A recycled row already carries its holder in its tag, so the view lookups run only once
        // per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_list_report, viewGroup, false);
            holder = new ReportHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReportHolder) convertView.getTag();
        }
        final DataModel model = list.get(i);
        // The listener is replaced on every bind, so a recycled row opens the item it now shows
        // and not the one it showed before. If isPromotion is empty or matches neither status
        // constant, the tap does nothing.
        holder.ll_item_home_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String isPromotion = model.getIsPromotion();
                new Intent();
                if (!TextUtils.isEmpty(isPromotion) && isPromotion.equals(CowboySetting.STATUS_00)) {
                    ActivityUtils.skipActivity(context, model.getUrl(), model.getAudio(), context.getString(R.string.report_title), "PDF");
                } else if (!TextUtils.isEmpty(isPromotion) && isPromotion.equals(CowboySetting.STATUS_01)) {
                    // With no promotion URL, the promotion content is shown in the shared popup
                    // anchored at the tapped row; otherwise the promotion URL opens with the PDF
                    // type, with empty audio and title.
                    if(TextUtils.isEmpty(model.getPromotionUrl())){
                        mPopWindow.setWindowData(model.getPromotionContent());
                        mPopWindow.showWindow(view);
                    }else{
                        //推荐全文
                        ActivityUtils.skipActivity(context, model.getPromotionUrl(), "", "", "PDF");
                    }
                }
            }
        });
        holder.tv_title_item_report.setText(model.getTitle());
        holder.time_item_report.setText(model.getTime());
        return convertView;
    }

    public static class ReportHolder {
        LinearLayout ll_item_home_report;
        TextView tv_title_item_report;
        TextView time_item_report;

        public ReportHolder(View view) {
            ll_item_home_report = view.findViewById(R.id.ll_item_home_report);
            tv_title_item_report = view.findViewById(R.id.tv_title_item_report);
            time_item_report = view.findViewById(R.id.time_item_report);
        }
    }
}
