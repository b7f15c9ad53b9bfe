/*
 * Feeds a RecyclerView with chat messages followed by one footer row. getItemViewType gives the
 * right-hand type when a message's user name equals CowboySetting.USER_NAME, the left-hand type
 * for anyone else, and the footer type for the last position. onCreateViewHolder inflates the
 * matching layout, and the holder looks up only the views that layout has. onBindViewHolder shows
 * a time header when a message is first or far enough from the one before it, loads a
 * circle-cropped avatar, applies BBCodeRule to the text, and renders the footer from footViewType.
 * setChats and setFootViewType only store values and do not call any notify method.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.community.ChatForJson;
import cn.ralrator.alph.utils.BBCodeRule;
import cn.ralrator.alph.utils.DateUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions 0 to size-1 map to this list, and position size is the footer row.
     */
    private ArrayList<ChatForJson> chats = new ArrayList<>();

    private Context context;

    /**
     * Scratch value rewritten on every bind to the previous message's time; nothing depends on it
     * between binds.
     */
    private String preChatTime;

    // 见好友聊天 上下的时间间隔，如果大于此处设置的时间则显示
    private static final int CHAT_TIME_SHOW_DURATION = 2;

    // 聊天传递过来的消息类型判断是接收到的消息还是发送出去的消息
    // 1:左边，接收到的消息
    // 2:右边，发送出去的消息
    private static final int CHAT_LEFT = 1;
    private static final int CHAT_RIGHT = 2;
    private static final int TYPE_FOOTER = 3;  //底线

    private BBCodeRule bbCodeRule;

    /**
     * Read at bind time: 1 shows the progress bar with the loading text, 2 shows the end-of-data
     * text, and any other value (including the default TYPE_FOOTER) hides the bar and blanks the
     * text.
     */
    private int footViewType=TYPE_FOOTER;

    public ChatAdapter(Context context) {
        this.context = context;
        bbCodeRule = new BBCodeRule(context);
    }

    public void setChats(ArrayList<ChatForJson> chats) {
        // Keeps the caller's list itself, so changes the caller later makes to that list show up
        // on the next bind.
        this.chats = chats;
    }

    public void setFootViewType(int footViewType) {
        this.footViewType = footViewType;
    }

    @Override
    public ChatRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == CHAT_RIGHT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_msg_text_right, null);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, null);
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_msg_text_left, null);
        }

        // The view type is passed on so the holder looks up only the ids present in the layout
        // just inflated.
        ChatRecyclerViewHolder holder = new ChatRecyclerViewHolder(view, viewType);

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemCount=chats.size();
        // Because getItemCount adds exactly one row, the only position that reaches the else
        // branch is the last one, the footer.
        if (position<itemCount) {   //聊天内容
            ChatForJson chat = chats.get(position);
            String userName = chat.getUserName();
            // Writes the normalised name (null becomes empty, whitespace trimmed) back to the
            // global setting before comparing it with the message's user name.
            CowboySetting.USER_NAME = CowboySetting.USER_NAME == null ? "" : CowboySetting.USER_NAME.trim();
            // This must agree with getItemViewType, because it decides whether the holder has a
            // nickName view at all.
            int flag = CowboySetting.USER_NAME.equals(userName) ? CHAT_RIGHT : CHAT_LEFT;
            if (holder instanceof ChatRecyclerViewHolder) {
                if (position == 0) {    //第一个item
                    // The first message is compared with its own time, but position 0 shows the
                    // header regardless.
                    preChatTime = chat.getCreateTime();

                } else {
                    preChatTime = chats.get(position - 1).getCreateTime();
                }

                // Compared with CHAT_TIME_SHOW_DURATION below. For example, a minSub of 1 hides
                // the header, and 2 or more shows it.
                long minSub = DateUtil.minSub(chat.getCreateTime(), preChatTime);

                String newChatTime = chat.getCreateTime();

                //第一条消息或与上一条间隔不小于2分钟时，显示时间
                if (position == 0 || minSub >= CHAT_TIME_SHOW_DURATION) {
                    ((ChatRecyclerViewHolder) holder).chatTimeLayout.setVisibility(View.VISIBLE);
                    ((ChatRecyclerViewHolder) holder).chatTime.setText(DateUtil.displayTime(newChatTime));
                } else {
                    ((ChatRecyclerViewHolder) holder).chatTimeLayout.setVisibility(View.GONE);
                }
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_avatar36).error(R.mipmap.default_avatar36);
                RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new CircleCrop());
                Glide.with(context.getApplicationContext())
                        .load(chat.getAvatar())
                        .apply(requestOptions1)
                        .into(((ChatRecyclerViewHolder) holder).headImage);
                ((ChatRecyclerViewHolder) holder).content.setText(chat.getContent());
                bbCodeRule.BBCodeMatcher(((ChatRecyclerViewHolder) holder).content);
                // Right-hand holders never look up nickName, so the name is set only for left
                // items.
                if (flag == CHAT_LEFT) {
                    ((ChatRecyclerViewHolder)holder).nickName.setText(chat.getNickName());
                }
            }
        }else{  //footerView
            if (holder instanceof ChatRecyclerViewHolder){
                if (footViewType ==1) {
                    ((ChatRecyclerViewHolder)holder).progressBar.setVisibility(View.VISIBLE);
                    ((ChatRecyclerViewHolder)holder).footerTextView.setText(R.string.adding);
                } //上拉加载更多
                else if (footViewType ==2) {
                    ((ChatRecyclerViewHolder)holder).progressBar.setVisibility(View.GONE);
                    ((ChatRecyclerViewHolder)holder).footerTextView.setText(R.string.tip_load_end_of_data);
                } //加载完全部数据
                else {
                    ((ChatRecyclerViewHolder)holder).progressBar.setVisibility(View.GONE);
                    ((ChatRecyclerViewHolder)holder).footerTextView.setText("");
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 根据聊天传递过来的消息类型判断是接收到的消息还是发送出去的消息
        // 1:左边，接收到的消息
        // 2:右边，发送出去的消息

        if ((position + 1) == getItemCount()) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }

        ChatForJson chat = chats.get(position);
        String userName = chat.getUserName();
        // Like onBindViewHolder, treats a null user name as empty and trims it, without writing
        // back to the global setting.
        String userID = CowboySetting.USER_NAME == null ? "" : CowboySetting.USER_NAME.trim();
        int flag = userID.equals(userName) ? CHAT_RIGHT : CHAT_LEFT;

        return flag;
    }

    @Override
    public int getItemCount() {
        int itemCount=chats.size();
        itemCount++;//增加了一条footview
        return itemCount;
    }

    /**
     * A field stays null when its id is not looked up for the holder's view type. Footer holders
     * have only progressBar and footerTextView, and right-hand holders lack nickName.
     */
    public class ChatRecyclerViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout chatTimeLayout;
        private TextView chatTime;
        private TextView nickName;
        private ImageView headImage;
        private TextView content;
        private TextView footerTextView;
        private ProgressBar progressBar;

        public ChatRecyclerViewHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {
                case TYPE_FOOTER:   //最后一条底线
                    progressBar = itemView.findViewById(R.id.pull_to_refresh_load_progress);
                    footerTextView = itemView.findViewById(R.id.pull_to_refresh_loadmore_text);
                    break;

                case CHAT_LEFT:
                    nickName = itemView.findViewById(R.id.nick_name);
                    chatTime = itemView.findViewById(R.id.chat_time_id);
                    headImage = itemView.findViewById(R.id.user_head_img);
                    content = itemView.findViewById(R.id.chat_content);
                    chatTimeLayout = itemView.findViewById(R.id.chat_time_layout);
                    break;
                case CHAT_RIGHT:
                    chatTime = itemView.findViewById(R.id.chat_time_id);
                    headImage = itemView.findViewById(R.id.user_head_img);
                    content = itemView.findViewById(R.id.chat_content);
                    chatTimeLayout = itemView.findViewById(R.id.chat_time_layout);
                    break;

            }
        }
    }
}
