/*
 * Lists articles with an image, a title and a time. A tap on a row either opens a link or shows
 * promotion text in a popup, based on the item's isPromotion value. Only STATUS_00 and STATUS_01
 * are handled; other values, including null, make the tap do nothing. One CustomPopWindow is
 * created with the adapter and shared by every row.
 */
package cn.ralrator.alph.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.dialog.CustomPopWindow;
import cn.ralrator.alph.model.DataModel;
import cn.ralrator.alph.statistics.ClickEnumCustom;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.ActivityUtils;

import java.util.List;

public class HomeArticleAdapter extends BaseAdapter {


    private Activity context;
    private List<DataModel> list;
    private LayoutInflater mInflater;
    private CustomPopWindow mPopWindow;

    public HomeArticleAdapter(Activity context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // Built once in the constructor, so every row's promotion text is shown in the same window
        // instance.
        mPopWindow = new CustomPopWindow(context);
    }

    public void setList(List<DataModel> list){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArtcileHolder ah;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_home_list, parent, false);
            ah = new ArtcileHolder(convertView);
            convertView.setTag(ah);
        }else {
            // A recycled row reuses its cached holder, and the click listener set below replaces
            // the one from the row's earlier position.
            ah = (ArtcileHolder) convertView.getTag();
        }

        DataModel model = list.get(position);
        // The lambda captures this position's model, so a tap always acts on the item that was
        // bound last.
        ah.ll_item_home_article.setOnClickListener(v -> {
            String isPromotion = model.getIsPromotion();
            //isPromotion 00:有跳转地址,01:popwindow展示内容
            if(!TextUtils.isEmpty(isPromotion) && isPromotion.equals(CowboySetting.STATUS_00)){
                ActivityUtils.skipActivity(context, model.getUrl(), "", "文章", ClickEnumCustom.PINGLUN.name());
                CowboyAgent.eventClick(ClickEnumCustom.PINGLUN.name(), null, null, model.getUrl(), null);
            }else if(!TextUtils.isEmpty(isPromotion) && isPromotion.equals(CowboySetting.STATUS_01)){
                // An item marked for the popup still opens a page when it has a promotion URL; the
                // popup is used only when that URL is empty.
                if(TextUtils.isEmpty(model.getPromotionUrl())){
                    mPopWindow.setWindowData(model.getPromotionContent());
                    mPopWindow.showWindow(v);
                }else {
                    ActivityUtils.skipActivity(context, model.getPromotionUrl(), "", "", ClickEnumCustom.PINGLUN.name());
                    CowboyAgent.eventClick(ClickEnumCustom.PINGLUN.name(), null, null, model.getPromotionUrl(), null);
                }
            }
        });
        // The small default bitmap is passed as the fallback image for rows whose image URL cannot
        // be shown.
        GlideUtils.INSTANCE.setImage(context, model.getImgUrl(), ah.iv_content_hot_point, R.mipmap.default_bitmap_small);
        ah.tv_title_hot_point.setText(model.getTitle());
        ah.time_hot_point.setText(model.getTime());
        return convertView;
    }

    /**
     * Caches one row's views and is stored as the convertView's tag.
     */
    public static class ArtcileHolder{
        LinearLayout ll_item_home_article;
        ImageView iv_content_hot_point;
        TextView tv_title_hot_point;
        TextView time_hot_point;

        public ArtcileHolder(View convertView) {
            ll_item_home_article = convertView.findViewById(R.id.ll_item_home_article);
            iv_content_hot_point = convertView.findViewById(R.id.iv_content_hot_point);
            tv_title_hot_point = convertView.findViewById(R.id.tv_title_hot_point);
            time_hot_point = convertView.findViewById(R.id.time_hot_point);
        }
    }
}
