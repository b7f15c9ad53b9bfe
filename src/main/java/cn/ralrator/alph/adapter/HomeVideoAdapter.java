/*
 * Binds DataModel video entries to list rows with a thumbnail, title and time, and routes a row
 * tap to a video screen or a promotion popup. setList swaps in the data reference and refreshes
 * the list. getView recycles rows through a VideoHolder kept in the view tag. Each bind attaches a
 * new click listener that captures that row's model. All rows share the single CustomPopWindow
 * made in the constructor.
 */
package cn.ralrator.alph.adapter;

import android.app.Activity;
import android.content.Intent;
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
import cn.ralrator.alph.utils.ActivityUtils;

import java.util.List;

public class HomeVideoAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflater;
    private List<DataModel> list;
    private CustomPopWindow mPopWindow;

    public HomeVideoAdapter(Activity context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mPopWindow = new CustomPopWindow(context);
    }

    public void setList(List<DataModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so nothing is bound before setList.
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
        VideoHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_list_video, viewGroup, false);
            holder = new VideoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoHolder) convertView.getTag();
        }
        final DataModel model = list.get(i);
        // The thumbnail is set on every bind from the model's image URL, with the small default
        // bitmap resource passed alongside it, so a recycled row gets this item's image request.
        GlideUtils.INSTANCE.setImage(context, model.getImgUrl(), holder.iv_video_item_home, R.mipmap.default_bitmap_small);
        holder.tv_title_item_home.setText(model.getTitle());
        holder.tv_time_item_home.setText(model.getTime());
        holder.ll_item_home_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String isPromotion = model.getIsPromotion();
                new Intent();
                // Only the two status constants lead anywhere; an empty or unmatched isPromotion
                // value makes the tap a no-op.
                if (!TextUtils.isEmpty(isPromotion) && isPromotion.equals(CowboySetting.STATUS_00)) {
                    String url = model.getUrl();
                    // An empty URL ends the tap here, so no screen opens for an entry without a
                    // link.
                    if(TextUtils.isEmpty(url)){
                        return;
                    }
                    // The suffix test is case-insensitive: a URL ending in .MP4 or .M3U8
                    // lowercases to a match and opens with an empty title, while any other URL,
                    // such as one ending in .html, opens with a fixed literal title; both branches
                    // pass the VIDEO type.
                    if(url.toLowerCase().endsWith(".mp4") || url.toLowerCase().endsWith(".m3u8")){
                        ActivityUtils.skipActivity(context, url, "", "", "VIDEO");
                    }else {
                        ActivityUtils.skipActivity(context, url, "", "视频", "VIDEO");
                    }
                } else if (!TextUtils.isEmpty(isPromotion) && isPromotion.equals(CowboySetting.STATUS_01)) {
                    // Without a promotion URL, the promotion content is shown in the shared popup
                    // anchored at the tapped row; otherwise the promotion URL opens with the VIDEO
                    // type.
                    if (TextUtils.isEmpty(model.getPromotionUrl())) {
                        mPopWindow.setWindowData(model.getPromotionContent());
                        mPopWindow.showWindow(view);
                    } else {
                        //推荐全文
                        ActivityUtils.skipActivity(context, model.getPromotionUrl(), "", "", "VIDEO");
                    }
                }
            }
        });

        return convertView;
    }

    public static class VideoHolder {
        LinearLayout ll_item_home_video;
        ImageView iv_video_item_home;
        TextView tv_title_item_home;
        TextView tv_duration_item_home;
        TextView tv_time_item_home;

        /**
         * These lookups run once per inflated row; afterwards the holder is reused through the
         * view tag.
         */
        public VideoHolder(View view) {
            ll_item_home_video = view.findViewById(R.id.ll_item_home_video);
            iv_video_item_home = view.findViewById(R.id.iv_video_item_home);
            tv_title_item_home = view.findViewById(R.id.tv_title_item_home);
            tv_duration_item_home = view.findViewById(R.id.tv_duration_item_home);
            tv_time_item_home = view.findViewById(R.id.tv_time_item_home);
        }
    }
}
