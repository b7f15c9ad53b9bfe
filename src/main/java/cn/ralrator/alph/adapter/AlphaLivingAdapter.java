/*
 * Backs a RecyclerView feed of ViewsModel posts followed by one footer row. Each post renders
 * either as an image post (time, optional BBCode-processed text, photo grid) or as a text post.
 * The row type comes from the model's getType: 2 gives a text row, while 1 or any other value
 * gives an image row. The footer shows a spinner, an end-of-data message or nothing, depending on
 * footViewType, which callers set before the footer is rebound. One BBCodeRule is built in the
 * constructor, and its sub-click handler opens a stock page chosen by the stockType passed in.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welravio.library.picture.activity.ImagePreviewActivity;
import cn.welravio.library.picture.adapter.GridViewAdapter;
import cn.welravio.library.picture.model.ImageProperty;
import cn.welravio.library.picture.model.PhotoInfo;
import cn.ralrator.alph.R;
import cn.ralrator.alph.model.ViewsModel;
import cn.ralrator.alph.utils.BBCodeRule;
import cn.ralrator.alph.utils.JumpEnum;

import java.util.ArrayList;

public class AlphaLivingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int TYPE_FOOT = 0;
    private static final int TYPE_IMG = 1;
    private static final int TYPE_TXT = 2;
    private ArrayList<ViewsModel> viewsModels = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Footer state: 1 shows the spinner with a loading message, 2 shows the end-of-data text, and
     * anything else, including this starting value of 3, shows neither.
     */
    private int footViewType = 3;
    private Context context;
    private BBCodeRule bbCodeRule;

    public AlphaLivingAdapter(Context context, String stockType) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        bbCodeRule = new BBCodeRule(context);
        // The handler captures stockType: an empty value calls go2StockInfo with an empty type,
        // "1" or "2" calls go2StockInfo with that type, "3" opens the position detail page, and
        // any other value does nothing.
        bbCodeRule.setOnSubClickListener(showStyle -> {
            if (TextUtils.isEmpty(stockType)) {
                JumpEnum.INSTANCE.go2StockInfo(showStyle, "", "", null, null, "");
            } else {
                switch (stockType) {
                    case "1":
                    case "2":
                        JumpEnum.INSTANCE.go2StockInfo(showStyle, "", stockType, null, null, "");
                        break;
                    case "3":
                        JumpEnum.INSTANCE.goPositionStockDetailAct(showStyle, "", null, false);
                        break;
                }
            }
        });
    }

    public void setList(ArrayList<ViewsModel> viewsModels) {
        // The list is stored by reference and must not be null, since getItemCount and
        // getItemViewType call size() and get() on it.
        this.viewsModels = viewsModels;
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified here, so the footer reflects the new value only when it is next bound.
     */
    public void setFootViewType(int footViewType) {
        this.footViewType = footViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer and image types are matched explicitly; anything else, in practice TYPE_TXT, gets
        // the text layout.
        if (viewType == TYPE_IMG) {
            return new ImgViewHolder(mInflater.inflate(R.layout.view_list_img, parent, false));
        } else if (viewType == TYPE_FOOT) {
            return new FooterHolder(mInflater.inflate(R.layout.listview_footer, parent, false));
        } else {
            return new TxtViewHolder(mInflater.inflate(R.layout.view_list_txt, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions below the list size are posts; the position equal to the size is the footer.
        if (position < viewsModels.size()) {
            final ViewsModel viewsModel = viewsModels.get(position);
            if (holder instanceof ImgViewHolder) {
                ((ImgViewHolder) holder).tv_view_list_img.setText(viewsModel.getCreateTime());
                String fontColor = viewsModel.getFontColor();
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // an empty value falls back to the fixed dark default "#222222".
                if (!TextUtils.isEmpty(fontColor)) {
                    ((ImgViewHolder) holder).tv_view_list_content.setTextColor(Color.parseColor(fontColor));
                } else {
                    ((ImgViewHolder) holder).tv_view_list_content.setTextColor(Color.parseColor("#222222"));
                }

                String content = viewsModel.getContent();
                if (TextUtils.isEmpty(content)) {
                    ((ImgViewHolder) holder).tv_view_list_content.setVisibility(View.GONE);
                } else {
                    ((ImgViewHolder) holder).tv_view_list_content.setVisibility(View.VISIBLE);
                    ((ImgViewHolder) holder).tv_view_list_content.setText(content);
                    // The matcher runs on the TextView after setText, so it processes this row's
                    // content; empty content skips it and hides the view.
                    bbCodeRule.BBCodeMatcher(((ImgViewHolder) holder).tv_view_list_content);
                }

                ArrayList<PhotoInfo> imgs = viewsModel.getImgs();
                if (imgs != null && !imgs.isEmpty()) {
                    ((ImgViewHolder) holder).imgGridView.setVisibility(View.VISIBLE);
                    // A new GridViewAdapter is built on every bind, so a recycled grid never keeps
                    // photos from an earlier post.
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(context, ((ImgViewHolder) holder).imgGridView, imgs);
                    ((ImgViewHolder) holder).imgGridView.setAdapter(gridViewAdapter);
                } else {
                    ((ImgViewHolder) holder).imgGridView.setVisibility(View.GONE);
                }

            } else if (holder instanceof TxtViewHolder) {
                String fontColor = viewsModel.getFontColor();
                if (!TextUtils.isEmpty(fontColor)) {
                    ((TxtViewHolder) holder).tv_view_list_content.setTextColor(Color.parseColor(fontColor));
                } else {
                    ((TxtViewHolder) holder).tv_view_list_content.setTextColor(Color.parseColor("#222222"));
                }

                ((TxtViewHolder) holder).tv_view_list_txt.setText(viewsModel.getCreateTime());
                ((TxtViewHolder) holder).tv_view_list_content.setText(viewsModel.getContent());
                // Unlike image rows, text rows never hide their content view, and the matcher runs
                // even when the content is empty.
                bbCodeRule.BBCodeMatcher(((TxtViewHolder) holder).tv_view_list_content);
            }
        } else {
            if (holder instanceof FooterHolder) {
                // The footer reads footViewType only when it is bound, so callers must rebind, for
                // example with notifyDataSetChanged, after changing it.
                if (footViewType == 1) {
                    ((FooterHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((FooterHolder) holder).footerTextView.setText(R.string.adding);
                } else if (footViewType == 2) {
                    ((FooterHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterHolder) holder).footerTextView
                            .setText(R.string.tip_load_end_of_data);
                } else {
                    ((FooterHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterHolder) holder).footerTextView.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return viewsModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 4 posts the count is 5, so position 4 is
        // the footer and never reaches viewsModels.get.
        int lastItem = getItemCount();
        if (position + 1 == lastItem) {
            return TYPE_FOOT;
        }

        int type = viewsModels.get(position).getType();
        if (type == 1) {
            return TYPE_IMG;
        } else if (type == 2) {
            return TYPE_TXT;
        }
        // Unknown model types fall back to the image layout.
        return TYPE_IMG;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    /**
     * Opens ImagePreviewActivity with a single placeholder photo of 300x300, using the clicked
     * view's left, top, width and height as the preview's starting bounds, and passes extras
     * "data", "bdinfo", "type" = 0 and "index" = 0.
     */
    @Override
    public void onClick(View v) {
        ImageProperty imageProperty = new ImageProperty(v.getLeft(),
                v.getTop(), v.getWidth(), v.getHeight());
        ArrayList<PhotoInfo> defaultPhotos = new ArrayList<>();
        PhotoInfo photInfo = new PhotoInfo("", "", 300, 300);
        defaultPhotos.add(photInfo);

        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra("data", defaultPhotos);
        intent.putExtra("bdinfo", imageProperty);
        intent.putExtra("type", 0);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    /**
     * Looks up the spinner and message views from listview_footer, which onBindViewHolder toggles
     * according to footViewType.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView footerTextView;

        public FooterHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view
                    .findViewById(R.id.pull_to_refresh_load_progress);
            footerTextView = (TextView) view
                    .findViewById(R.id.pull_to_refresh_loadmore_text);
        }
    }

    public static class TxtViewHolder extends RecyclerView.ViewHolder {
        TextView tv_view_list_txt;
        TextView tv_view_list_content;

        public TxtViewHolder(View view) {
            super(view);
            tv_view_list_txt = view.findViewById(R.id.tv_view_list_txt);
            tv_view_list_content = view.findViewById(R.id.tv_view_list_content);
        }
    }

    public static class ImgViewHolder extends RecyclerView.ViewHolder {
        TextView tv_view_list_img;
        GridView imgGridView;
        TextView tv_view_list_content;

        public ImgViewHolder(View view) {
            super(view);
            tv_view_list_img = view.findViewById(R.id.tv_view_list_img);
            imgGridView = view.findViewById(R.id.imgGridView);
            tv_view_list_content = view.findViewById(R.id.tv_view_list_content);
        }
    }

}
