/*
 * Shows a list of StockViewsModel posts, each with a time, a body run through BBCodeRule and an
 * optional picture, followed by a footer row that reflects a loading state. setList first parses a
 * width and height out of each picture link and stores them on the model. Binding then sizes the
 * picture from that stored width. Tapping a picture opens ImagePreviewActivity with its link, and
 * pictures load through GlideUtils with a fallback image. getItemCount adds the footer slot after
 * the data, and getItemViewType marks the last position as the footer.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravio.library.picture.activity.ImagePreviewActivity;
import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.model.StockViewsModel;
import cn.ralrator.alph.utils.BBCodeRule;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class StockPoolFollowAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<StockViewsModel> list;
    private BBCodeRule bbCodeRule;
    /**
     * Footer state. 1 shows the spinner with the "adding" text, 2 shows the end-of-data text, and
     * 3 or any other value hides the footer. The footer starts hidden.
     */
    private int footViewType = 3;
    //正文
    private static final int TYPE_TXT = 1;
    //底部刷新区域
    private static final int TYPE_FOOT = 0;

    public StockPoolFollowAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
        bbCodeRule = new BBCodeRule(context);
    }

    /**
     * The list must not be null here, because it is iterated right away, although getItemCount
     * tolerates null. Each model with a non-empty picture link gets its parsed size once, at this
     * point, so binding never parses links.
     */
    public void setList(List<StockViewsModel> list){
        this.list = list;
        for (StockViewsModel item: list) {
            setPicInfoIntoModel(item);
        }
        notifyDataSetChanged();
    }

    /** 设置底部状态 */
    public void setFootViewType(int type) {
        // This only stores the state, which appears at the footer's next bind. A refresh must
        // follow the call for the change to show.
        this.footViewType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TXT){
            View view = mInflater.inflate(R.layout.item_stock_pool_follow,parent,false);
            return new StockPoolFollowHolder(view);
        }
        if (viewType == TYPE_FOOT){
            View view = mInflater.inflate(R.layout.listview_footer,parent,false);
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
            return new FooterHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions below the data size bind posts, and the single position equal to it binds the
        // footer.
        int itemsLen = list.size();
        if(position < itemsLen) {
            if (holder instanceof StockPoolFollowHolder) {
                StockViewsModel item = list.get(position);
                String createTime = item.getCreateTime();
                String content = item.getContent();
                String img = item.getImg();
                ((StockPoolFollowHolder) holder).tv_stock_item_follow_time.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
                ((StockPoolFollowHolder) holder).tv_stock_item_follow_content.setText(TextUtils.isEmpty(content) ? "" : content);
                // BBCodeMatcher runs after setText, so it works on the text just placed in the
                // view.
                bbCodeRule.BBCodeMatcher(((StockPoolFollowHolder) holder).tv_stock_item_follow_content);
                // An empty link hides the picture. Otherwise the picture is shown and rebuilt on
                // every bind, so a recycled row never keeps the previous row's size or click
                // target.
                if (TextUtils.isEmpty(img)){
                    ((StockPoolFollowHolder) holder).iv_stock_item_follow.setVisibility(View.GONE);
                }else {
                    ((StockPoolFollowHolder) holder).iv_stock_item_follow.setVisibility(View.VISIBLE);
                    // The width parsed from the link goes to dip2px as a dp value, while the
                    // height is always 98 dp. A link whose size could not be parsed gives a 1 dp
                    // width. FIT_START with adjustViewBounds scales the picture to fit that box,
                    // keeping its proportions and aligning it to the start.
                    float picWidth = item.getPicWidth();
                    item.getPicHeight();
                    ((StockPoolFollowHolder) holder).iv_stock_item_follow.setLayoutParams(new  LinearLayout.LayoutParams(Utils.dip2px(picWidth),Utils.dip2px(98)));
                    ((StockPoolFollowHolder) holder).iv_stock_item_follow.setAdjustViewBounds(true);
                    ((StockPoolFollowHolder) holder).iv_stock_item_follow.setScaleType(ImageView.ScaleType.FIT_START);
                    ((StockPoolFollowHolder) holder).iv_stock_item_follow.setTag(R.id.iv_stock_item_follow,img);
                    ((StockPoolFollowHolder) holder).iv_stock_item_follow.setOnClickListener(view -> {
                        // img is captured at this bind, so the preview always opens the picture of
                        // the row currently shown.
                        ImagePreviewActivity.Companion.start(context, img, null);
                    });
                    // If loading fails, the view shows default_loading_failed.
                    GlideUtils.INSTANCE.setImage(context, img, ((StockPoolFollowHolder) holder).iv_stock_item_follow, R.mipmap.default_loading_failed);
                }

            }
        }else {
            if (holder instanceof FooterHolder) {
                switch (footViewType) {
                    case 1:
                        ((FooterHolder) holder).footerView.setVisibility(View.VISIBLE);
                        ((FooterHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        ((FooterHolder) holder).footerTextView.setText(R.string.adding);
                        break;
                    case 2:
                        ((FooterHolder) holder).footerView.setVisibility(View.VISIBLE);
                        ((FooterHolder) holder).progressBar.setVisibility(View.GONE);
                        ((FooterHolder) holder).footerTextView.setText(R.string.tip_load_end_of_data);
                        break;
                    case 3:
                    default:
                        ((FooterHolder) holder).footerView.setVisibility(View.GONE);
                        ((FooterHolder) holder).progressBar.setVisibility(View.GONE);
                        ((FooterHolder) holder).footerTextView.setText("");
                }
            }
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {

        // Adds one slot for the footer. A null list gives 0 rows, and an empty list gives 1.
        return list == null ? 0 : list.size()+1;
    }

    //通过判断item的类型,从而绑定不同的view
    @Override
    public int getItemViewType(int position) {
        // With 5 posts the count is 6, so position 5 is TYPE_FOOT and positions 0 to 4 are
        // TYPE_TXT.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOT;
        } else {
            return TYPE_TXT;
        }
    }

    public static class StockPoolFollowHolder extends RecyclerView.ViewHolder{
        TextView tv_stock_item_follow_time;
        TextView tv_stock_item_follow_content;
        ImageView iv_stock_item_follow;

        public StockPoolFollowHolder(View itemView){
            super(itemView);
            tv_stock_item_follow_time = itemView.findViewById(R.id.tv_stock_item_follow_time);
            tv_stock_item_follow_content = itemView.findViewById(R.id.tv_stock_item_follow_content);
            iv_stock_item_follow = itemView.findViewById(R.id.iv_stock_item_follow);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder{
        private ProgressBar progressBar;//加载进度
        private TextView footerTextView;//加载信息
        private RelativeLayout footerView;//加载布局

        public FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pull_to_refresh_load_progress);
            footerTextView = itemView.findViewById(R.id.pull_to_refresh_loadmore_text);
            footerView = itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Models without a picture link are skipped and keep whatever size they already hold.
     */
    private void setPicInfoIntoModel(StockViewsModel model) {
        if (model.getImg() == null ||model.getImg().length()==0 ){ return;}
        if (!TextUtils.isEmpty(model.getImg())) { // 图片链接中带有宽高信息
            float[] pic_info = getImageWidthHeight(model.getImg());
            model.setPicWidth(pic_info[0]);
            model.setPicHeight(pic_info[1]);
        }
    }

    /**
     * Reads the width and height from the link using three string-resource keys, and returns them
     * as {width, height} with {1, 1} as the default.
     */
    private float[] getImageWidthHeight(String imgLink) {
        float pic_width = 1.0F;
        float pic_height = 1.0F;
        if (!TextUtils.isEmpty(imgLink)) {
            String KEY_PIC_WIDTH = context.getString(R.string.pic_width);
            String KEY_PIC_DIVIDE = context.getString(R.string.pic_divide);
            String KEY_PIC_HEIGHT = context.getString(R.string.pic_height);
            // The width runs from just after the last width key up to the last divider, and the
            // height runs from just after the last height key to the end of the link. With the
            // keys written as W, D and H, a link ending in W640DH480 yields "640" and "480". The
            // check below requires the three pieces to appear in that order.
            int indexWidth = imgLink.lastIndexOf(KEY_PIC_WIDTH) + KEY_PIC_WIDTH.length();
            int indexDivide = imgLink.lastIndexOf(KEY_PIC_DIVIDE);
            int indexHeight = imgLink.lastIndexOf(KEY_PIC_HEIGHT) + KEY_PIC_HEIGHT.length();
            if (indexWidth < indexDivide && indexDivide < indexHeight) {
                String value1 = imgLink.substring(indexWidth, indexDivide);
                String value2 = imgLink.substring(indexHeight);
                // Both parts must be all digits, so a decimal such as 640.5 leaves the {1, 1}
                // defaults. value1 cannot be empty, because the width start lies strictly before
                // the divider.
                if (!TextUtils.isEmpty(value2) && TextUtils.isDigitsOnly(value1) && TextUtils.isDigitsOnly(value2)) {
                    pic_width = Float.valueOf(value1);
                    pic_height = Float.valueOf(value2);
                }
            }
        }
        return new float[]{pic_width, pic_height};
    }
}
