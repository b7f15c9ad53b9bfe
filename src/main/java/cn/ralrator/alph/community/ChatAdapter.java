/*
 * Adapts a live Realm collection of ChatModel messages to a RecyclerView, showing messages whose
 * user name matches the shared CowboySetting.USER_NAME with the right-hand layout and all others
 * with the left-hand one. getItemViewType chooses the layout, onCreateViewHolder inflates it, and
 * the holder looks up that side's view ids. Binding fills in the time header, avatar, up to three
 * square thumbnails and BBCode-processed text. Tapping a thumbnail opens ImagePreviewActivity with
 * the full photo list and the on-screen rectangles of the thumbnails. Item ids come from each
 * message's chat id, and stable ids are turned on.
 */
package cn.ralrator.alph.community;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravio.library.picture.activity.ImagePreviewActivity;
import cn.welravio.library.picture.model.ImageProperty;
import cn.welravio.library.picture.model.PhotoInfo;
import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.ChatModel;
import cn.ralrator.alph.db.ImageInfo;
import cn.ralrator.alph.utils.BBCodeRule;
import cn.ralrator.alph.utils.DateUtil;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.ScreenShareUtil;
import cn.ralrator.alph.utils.Utils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;

public class ChatAdapter extends RealmRecyclerViewAdapter<ChatModel, ChatAdapter.ChatRecyclerViewHolder> {

    private Context context;
    /**
     * Value of getShowTime that makes the time header visible; any other value hides it.
     */
    private static final int SHOW_TIME =  1;

    /**
     * View-type codes returned by getItemViewType and passed on to onCreateViewHolder and the
     * holder constructor.
     */
    private static final int CHAT_LEFT = 1;
    private static final int CHAT_RIGHT = 2;
    /**
     * One rule object shared by every row, so its highlight is set again before each use.
     */
    private BBCodeRule bbCodeRule;

    /**
     * Which fields are filled depends on the view type: nickName is looked up only for CHAT_LEFT
     * and stays null in right-hand holders.
     */
    public class ChatRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ChatModel data;
        // left
        private TextView nickName;
        private TextView chatTime;
        private ImageView headImage;
        private TextView content;
        private RelativeLayout chatTimeLayout;
        private ImageView ivImg,ivImg2,ivImg3;

        public ChatRecyclerViewHolder(View view, int viewType) {
            super(view);

            // A view type other than the two known codes leaves every view field null.
            switch (viewType){
                case CHAT_LEFT:
                    nickName = view.findViewById(R.id.nick_name);
                    chatTime = view.findViewById(R.id.chat_time_id);
                    headImage = view.findViewById(R.id.user_head_img);
                    content = view.findViewById(R.id.chat_content);
                    chatTimeLayout = view.findViewById(R.id.chat_time_layout);
                    ivImg = view.findViewById(R.id.ivImgLeft);
                    ivImg2 = view.findViewById(R.id.ivImgLeft2);
                    ivImg3 = view.findViewById(R.id.ivImgLeft3);
                    break;
                case CHAT_RIGHT:
                    chatTime = view.findViewById(R.id.chat_time_id);
                    headImage = view.findViewById(R.id.user_head_img);
                    content = view.findViewById(R.id.chat_content);
                    chatTimeLayout = view.findViewById(R.id.chat_time_layout);
                    ivImg = view.findViewById(R.id.ivImgRight);
                    ivImg2 = view.findViewById(R.id.ivImgRight2);
                    ivImg3 = view.findViewById(R.id.ivImgRight3);
                    break;
            }

        }
    }

    ChatAdapter(OrderedRealmCollection<ChatModel> data, Context context, final String type) {
        // The second argument makes the adapter follow changes to the Realm collection on its own.
        super(data, true);
        // Stable ids require getItemId to give each message a distinct id; the chat id is used for
        // this.
        setHasStableIds(true);
        this.context = context;
        bbCodeRule = new BBCodeRule(context);
        // The type fixed at construction picks where a tapped subscription link goes: "1" and "2"
        // open stock info with that type, "3" opens the position stock detail, an empty or null
        // type opens stock info with an empty type, and any other value does nothing.
        bbCodeRule.setOnSubClickListener(context1 -> {
            if (!(TextUtils.isEmpty(type))){
                switch (type){
                    case "1":
                    case "2":
                        JumpEnum.INSTANCE.go2StockInfo(context1,"",type,null,null,"");
                        break;
                    case "3":
                        JumpEnum.INSTANCE.goPositionStockDetailAct(context1,"",null,false);
                        break;
                }
            }else {
                JumpEnum.INSTANCE.go2StockInfo(context1,"","",null,null,"");
            }

        });
    }



    @Override
    public ChatRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view;
        if (viewType == CHAT_RIGHT) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.chat_item_msg_text_right,null);

        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.chat_item_msg_text_left,null);
        }

        return new ChatRecyclerViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatRecyclerViewHolder holder, int position) {

        final ChatModel obj = getItem(position);
        // Keeps the bound message on the holder; nothing in this class reads it back.
        holder.data = obj;
        String userName = obj.getUserName();
        // Normalises the shared user name to a trimmed, non-null value before comparing, as
        // getItemViewType does.
        CowboySetting.USER_NAME = CowboySetting.USER_NAME == null ? "" : CowboySetting.USER_NAME.trim();
        // The side is worked out again here rather than read from the holder, and it decides
        // whether nickName may be touched.
        final int viewType = CowboySetting.USER_NAME.equals(userName) ? CHAT_RIGHT : CHAT_LEFT;
        if (holder instanceof ChatRecyclerViewHolder) {
            if(obj.getShowTime() == SHOW_TIME){
                holder.chatTimeLayout.setVisibility(View.VISIBLE);
                holder.chatTime.setText(DateUtil.displayTime(obj.getCreateTime()));
            }else {
                holder.chatTimeLayout.setVisibility(View.GONE);
            }

            GlideUtils.INSTANCE.setCircleImage(context,obj.getAvatar(),holder.headImage, R.mipmap.default_avatar36);

            final RealmList<ImageInfo> imgs = obj.getImgs();
            // A message with no images hides all three thumbnail views, so a recycled holder does
            // not keep an earlier row's pictures.
            if(imgs == null || imgs.size()== 0){
                holder.ivImg.setVisibility(View.GONE);
                holder.ivImg2.setVisibility(View.GONE);
                holder.ivImg3.setVisibility(View.GONE);
            }else {
                final ArrayList<PhotoInfo> modelList = getModelList(imgs);
                // Screen width less Utils.dip2px(170) is split into three equal squares; with a
                // screen 1080 wide and 510 returned, each thumbnail is 190 by 190.
                int imgsWidth = (ScreenShareUtil.getScreenWidth(context) - Utils.dip2px(170.0F)) / 3;
                setPicParam(holder.ivImg,imgsWidth);
                setPicParam(holder.ivImg2,imgsWidth);
                setPicParam(holder.ivImg3,imgsWidth);
                // modelList has one entry per image, so its size equals imgs.size(); the default
                // branch covers three or more images and shows only the first three.
                switch (modelList.size()){
                    case 1:
                        GlideUtils.INSTANCE.setImage(context,imgs.get(0).getThumbUrl(),holder.ivImg);
                        holder.ivImg.setVisibility(View.VISIBLE);
                        holder.ivImg2.setVisibility(View.GONE);
                        holder.ivImg3.setVisibility(View.GONE);
                        break;
                    case 2:
                        GlideUtils.INSTANCE.setImage(context,imgs.get(0).getThumbUrl(),holder.ivImg);
                        GlideUtils.INSTANCE.setImage(context,imgs.get(1).getThumbUrl(),holder.ivImg2);
                        holder.ivImg.setVisibility(View.VISIBLE);
                        holder.ivImg2.setVisibility(View.VISIBLE);
                        holder.ivImg3.setVisibility(View.GONE);
                        break;
                    default:
                        GlideUtils.INSTANCE.setImage(context,imgs.get(0).getThumbUrl(),holder.ivImg);
                        GlideUtils.INSTANCE.setImage(context,imgs.get(1).getThumbUrl(),holder.ivImg2);
                        GlideUtils.INSTANCE.setImage(context,imgs.get(2).getThumbUrl(),holder.ivImg3);
                        holder.ivImg.setVisibility(View.VISIBLE);
                        holder.ivImg2.setVisibility(View.VISIBLE);
                        holder.ivImg3.setVisibility(View.VISIBLE);
                        break;
                }
                // Each listener captures the photo list and a fixed start index. The thumbnail
                // rectangles are measured when the tap happens, so they match the row's current
                // scroll position.
                holder.ivImg.setOnClickListener(view -> ImagePreviewActivity.Companion.start(
                        context,modelList,0,getImageProperty(imgs,holder)));
                holder.ivImg2.setOnClickListener(view -> ImagePreviewActivity.Companion.start(
                        context,modelList,1,getImageProperty(imgs,holder)));
                holder.ivImg3.setOnClickListener(view -> ImagePreviewActivity.Companion.start(
                        context,modelList,2,getImageProperty(imgs,holder)));
            }
            final String originalContent = obj.getContent();
            if(TextUtils.isEmpty(originalContent)){
                holder.content.setVisibility(View.GONE);
            }else {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(originalContent);
                // The highlight must be set before BBCodeMatcher runs, because the shared rule
                // still holds the previous row's value.
                bbCodeRule.setHighLight(obj.getHighLight());
                bbCodeRule.BBCodeMatcher(holder.content);
            }
            // Only left-hand holders have a nickName view; calling this for a right-hand row would
            // dereference null.
            if(viewType == CHAT_LEFT){
                holder.nickName.setText(obj.getNickName());
            }
        }
    }

    @Override
    public ChatModel getItem(int i) {
        return super.getItem(i);
    }

    /**
     * Changes the view's existing layout params in place to a width-by-width square, so it depends
     * on the params set during inflation.
     */
    private void setPicParam(ImageView iv, int width) {
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = width;
        lp.height = width;
        iv.setLayoutParams(lp);
    }

    /**
     * Builds one PhotoInfo per image in list order, carrying the full url, thumbnail url and size,
     * so preview index i matches imgs.get(i).
     */
    private ArrayList<PhotoInfo> getModelList(RealmList<ImageInfo> imgs) {

        final ArrayList<PhotoInfo> modelList = new ArrayList<>();
        for (ImageInfo imageInfo : imgs) {
            PhotoInfo cpi = new PhotoInfo(imageInfo.getUrl(),imageInfo.getThumbUrl(),
                    imageInfo.getWidth(),imageInfo.getHeight());
            modelList.add(cpi);
        }
        return modelList;
    }

    /**
     * Gives one rectangle per visible thumbnail, in screen coordinates with the status bar height
     * taken off the top. For example, a top of 600 with a status bar of 72 gives 528. For one to
     * three images the list matches the image count; for four or more no case matches and the list
     * comes back empty.
     */
    private ArrayList<ImageProperty> getImageProperty(RealmList<ImageInfo> imgs, ChatRecyclerViewHolder holder){
        ArrayList<ImageProperty> props = new ArrayList<>();
        int statusHeight = cn.welravio.library.utils.Utils.INSTANCE.getStatusBarHeight(context);
        if(imgs == null || imgs.isEmpty()){
            return props;
        }else {
            // One Rect is reused for every view: each ImageProperty reads its values at once,
            // before the next getGlobalVisibleRect overwrites them.
            Rect rect = new Rect();
            switch (imgs.size()){
                case 1:
                    holder.ivImg.getGlobalVisibleRect(rect);
                    props.add(new ImageProperty(rect.left,rect.top - statusHeight,rect.width(),rect.height()));
                    break;
                case 2:
                    holder.ivImg.getGlobalVisibleRect(rect);
                    props.add(new ImageProperty(rect.left,rect.top - statusHeight,rect.width(),rect.height()));
                    holder.ivImg2.getGlobalVisibleRect(rect);
                    props.add(new ImageProperty(rect.left,rect.top - statusHeight,rect.width(),rect.height()));
                    break;
                case 3:
                    holder.ivImg.getGlobalVisibleRect(rect);
                    props.add(new ImageProperty(rect.left,rect.top - statusHeight,rect.width(),rect.height()));
                    holder.ivImg2.getGlobalVisibleRect(rect);
                    props.add(new ImageProperty(rect.left,rect.top - statusHeight,rect.width(),rect.height()));
                    holder.ivImg3.getGlobalVisibleRect(rect);
                    props.add(new ImageProperty(rect.left,rect.top - statusHeight,rect.width(),rect.height()));
                    break;
            }
            return props;
        }
    }

    // Messages of the current user are shown on the right
    @Override
    public int getItemViewType(int position) {
        ChatModel msg = getItem(position);
        // Trims the shared name for this comparison only; unlike onBindViewHolder, it does not
        // write the trimmed value back.
        String userId = CowboySetting.USER_NAME == null ? "" : CowboySetting.USER_NAME.trim();
        return userId.equals(msg.getUserName()) ? CHAT_RIGHT : CHAT_LEFT;
    }

    @Override
    public long getItemId(int index) {
        // The chat id serves as the stable id, so two messages with the same chat id would clash
        // in RecyclerView's id-based tracking.
        return getItem(index).getChatId();
    }
}
