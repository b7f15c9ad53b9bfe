/*
 * A chat screen for one product and zone: it loads a page of chat entries, polls for newer ones,
 * pages in older ones on scroll, and sends new entries with an optional reply prefix and an emoji
 * picker. Every network call goes through ChatListAsyncTask or ChatSendAsyncTask, which are given
 * the fragment's handler; their results come back in doMessage, split by msg.what. The list is
 * kept newest-first in chatList, and two chatId cursors, down (newest) and up (oldest), select
 * which slice the next request fetches. A Timer calls onRefresh every five seconds while the
 * fragment is visible and resumed.
 */
package cn.ralrator.alph.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.ChatAdapter;
import cn.ralrator.alph.adapter.FaceViewPagerAdapter;
import cn.ralrator.alph.asynctask.ChatListAsyncTask;
import cn.ralrator.alph.asynctask.ChatSendAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.CustomViewPager;
import cn.ralrator.alph.holder.FaceViewHolder;
import cn.ralrator.alph.listener.OnRecyclerItemClickListener;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.community.ChatForJson;
import cn.ralrator.alph.response.ChatListResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlphaChatFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    private String TAG = getClass().getSimpleName();

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRecyclerView;

    private RelativeLayout newMessageView;
    private int lastVisibleItem;
    private LinearLayoutManager mLayoutManager;
    /**
     * Zone and both cursors start at "-9"; setProductId and onRefresh pass "-9" for whichever
     * cursor a request does not use.
     */
    private String zoneId = "-9";
    private ChatAdapter chatAdapter;
    private ArrayList<ChatForJson> chatList = new ArrayList<ChatForJson>();
    /**
     * Cursor to the oldest loaded chatId (the last element of chatList), sent as up when paging in
     * older entries.
     */
    private String up = "-9";
    /**
     * Cursor to the newest loaded chatId (chatList index 0), sent as down when polling and when
     * sending.
     */
    private String down = "-9";

    private String productId = "";
    private Context mContext;
    /**
     * Set only after the full-list or older-page result returns enough entries; the scroll
     * listener reads it before requesting another older page.
     */
    private boolean canLoadMore = false;
    /**
     * Keeps the scroll listener from starting a second older-page request while one is in flight;
     * the older-page success path clears it.
     */
    private boolean isLoadingMore = false;

    private Button commitBtn;
    private ImageView switcherIv;
    private CustomViewPager customViewPager;
    private LinearLayout dotLayout;
    private EditText contentEt;

    private RelativeLayout replayLayout;
    private TextView replayView;
    /**
     * A cancelled Timer cannot be rescheduled, so startTimerTask makes a new one each time.
     */
    private Timer timerTask;

    /**
     * Reply prefix built on long press; it is prepended to the message only while replayLayout is
     * visible.
     */
    private String replayInfo;
    /**
     * Stores the zone and product, and fetches the first page only when pdId is non-empty, with
     * both cursors set to "-9".
     */
    public void setProductId(String zoneId, String pdId) {
        this.zoneId = zoneId;
        this.productId = pdId;
        if (!TextUtils.isEmpty(pdId)) {
            this.requestService(pdId, zoneId, "-9", "-9");
        }
    }

    /**
     * Snapshot of CowboySetting.VALID_ID taken when the view is created; onResume and
     * setUserVisibleHint compare it with the current value.
     */
    private String cookie = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mContext = getContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alpha_chat, container, false);
        // The snapshot is taken before the lists are built, so a later change of VALID_ID is what
        // lets onResume start polling.
        cookie = CowboySetting.VALID_ID;
        initRecyclerView(view);
        initBottomLayout(view);
        return view;
    }

    /**
     * Wires the input bar: the emoji switcher, the text field, the send button, the emoji pager
     * with its page dots, and the reply bar. The pager, dots and reply bar all start hidden.
     */
    private void initBottomLayout(View view){
        switcherIv = view.findViewById(R.id.switcher);
        switcherIv.setOnClickListener(this);

        contentEt = view.findViewById(R.id.chat_contentEt);
        contentEt.setOnClickListener(this);

        commitBtn = view.findViewById(R.id.btn_submit_fb_chat);
        commitBtn.setClickable(true);
        commitBtn.setOnClickListener(this);

        customViewPager = view.findViewById(R.id.face_viewpager);
        dotLayout = view.findViewById(R.id.dot_layout);
        dotLayout.setVisibility(View.GONE);

        List<FaceViewHolder> faceViewHolders = new ArrayList<FaceViewHolder>();
        FaceViewHolder faceViewHolder1 = new FaceViewHolder(mContext);
        faceViewHolder1.setPage1FaceTag();

        FaceViewHolder faceViewHolder2 = new FaceViewHolder(mContext);
        faceViewHolder2.setPage2FaceTag();

        FaceViewHolder faceViewHolder3 = new FaceViewHolder(mContext);
        faceViewHolder3.setPage3FaceTag();

        FaceViewHolder faceViewHolder4 = new FaceViewHolder(mContext);
        faceViewHolder4.setPage4FaceTag();

        FaceViewHolder faceViewHolder5 = new FaceViewHolder(mContext);
        faceViewHolder5.setPage5FaceTag();

        faceViewHolders.add(faceViewHolder1);
        faceViewHolders.add(faceViewHolder2);
        faceViewHolders.add(faceViewHolder3);
        faceViewHolders.add(faceViewHolder4);
        faceViewHolders.add(faceViewHolder5);

        // The adapter gets the EditText so that a picked emoji is entered into the message field;
        // five pages are built, one per setPage*FaceTag call.
        FaceViewPagerAdapter faceViewPagerAdapter = new FaceViewPagerAdapter(faceViewHolders, mContext);
        faceViewPagerAdapter.setEditText(contentEt);

        customViewPager.setAdapter(faceViewPagerAdapter);
        customViewPager.setCurrentItem(0);
        customViewPager.setVisibility(View.GONE);
        // The fragment itself listens for page changes so onPageSelected can move the highlighted
        // dot.
        customViewPager.addOnPageChangeListener(this);

        replayLayout = view.findViewById(R.id.replay_layout);
        replayLayout.setVisibility(View.GONE);
        replayView = view.findViewById(R.id.replay_text_view);
        ImageView closeView = view.findViewById(R.id.close_view);
        closeView.setOnClickListener(this);
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView(View view) {
        mSwipeRefreshWidget = view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.colorAccent);
        // The spinner shows until the first list result arrives, and doMessage turns it off.
        mSwipeRefreshWidget.setRefreshing(true);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = view.findViewById(android.R.id.list);

        mSwipeRefreshWidget.setOnRefreshListener(this);
        // Moves the refresh spinner's end position to 24dp, converted to pixels for the current
        // screen density.
        mSwipeRefreshWidget.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        newMessageView = view.findViewById(R.id.new_message_alert_view);
        newMessageView.setVisibility(View.GONE);
        newMessageView.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next older page when the last visible row is the last chat entry,
                // the user is scrolling down (dy > 0), no page is loading, and the last page was
                // full. For example, with 10 entries, last position 9 and dy 12 this calls
                // requestService with up as the cursor.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                //recyclerView滚动到顶端的时候,隐藏提示信息
                if(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                    newMessageView.setVisibility(View.GONE);
                //上拉分页加载
                if (lastVisibleItem == chatList.size() - 1 && dy > 0 && !isLoadingMore && canLoadMore) {
                    isLoadingMore = true;
                    requestService(productId, zoneId, up, "-9");
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLOngClick(RecyclerView.ViewHolder vh) {
                // Only rows of view type 1 can be replied to; the adapter position indexes
                // chatList directly.
                if (vh.getItemViewType() == 1) {
                    ChatForJson chatModel = chatList.get(vh.getAdapterPosition());
                    // Builds the reply prefix from the entry's nick name and user name; the bar
                    // shows only a readable "回复 nick" label.
                    replayInfo = "<!41|" + chatModel.getNickName() + "|" + chatModel.getUserName() + "!>";
                    String showInfo = "回复 " + chatModel.getNickName() + " ";
                    replayLayout.setVisibility(View.VISIBLE);
                    replayView.setText(showInfo);
                }
            }
        });
        chatAdapter = new ChatAdapter(mContext);
        mRecyclerView.setAdapter(chatAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Polling restarts on resume only when VALID_ID differs from the value captured in
        // onCreateView.
        if(!CowboySetting.VALID_ID.equals(cookie))
            startTimerTask();
    }

    private void startTimerTask(){
        // Cancels any running timer first, so repeated calls never leave two timers polling.
        cancelTimerTask();
        timerTask = new Timer();
        timerTask.schedule(new TimerTask() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 0, 5 * 1000);
    }

    private void cancelTimerTask(){
        // Does not null the field, so a later call cancels the same Timer again, which
        // Timer.cancel allows.
        if(timerTask != null)
            timerTask.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimerTask();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible it refreshes at once only if VALID_ID changed, but
        // polling starts either way; when it is hidden, polling stops.
        if(isVisibleToUser) {
            if(!CowboySetting.VALID_ID.equals(cookie))
                onRefresh();
            startTimerTask();
        } else
            cancelTimerTask();
    }

    @Override
    public void onRefresh() {
        // Polling asks only for entries newer than the down cursor, with up held at "-9".
        requestService(productId, zoneId, "-9", down);
    }

    @Override
    protected void doMessage(Message msg) {
        // A null status is treated as a connection failure, whatever the message type: the user
        // gets a toast, and after a failed send the button is enabled again.
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        if (status == null) {
            if (msg.what == CowboyHandlerKey.CHAT_SEND_ACTIVITY_HANDLER_KEY)
                commitBtn.setClickable(true);
            Toast.makeText(mContext, R.string.tip_connect_io_exception, Toast.LENGTH_SHORT).show();
            return;
        }
        // Full-list result: it replaces chatList rather than merging, and resets both cursors from
        // the new first and last entries.
        if (msg.what == CowboyHandlerKey.CHAT_LIST_ACTIVITY_HANDLER_KEY) {
            ChatListResponse chatList = bundle
                    .getParcelable("responseElementChatsList");
            if (chatList == null) {
                return;
            }
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {

                mSwipeRefreshWidget.setRefreshing(false);
                this.zoneId = chatList.getZoneId();
                List<ChatForJson> responseList = chatList.getChats();
                // The list is cleared before the empty check, so an empty response also drops the
                // old entries.
                this.chatList.clear();
                if (responseList.size() <= 0) {
                    return;
                }
                this.down = responseList.get(0).getChatId();
                this.up = responseList.get(responseList.size() - 1).getChatId();
                this.chatList.addAll(responseList);
                chatAdapter.setChats(this.chatList);

                // More than 9 entries counts as a full first page and enables paging (footer type
                // 1); fewer shows footer type 3 and disables it.
                if (responseList.size() > 9) {
                    canLoadMore = true;
                    chatAdapter.setFootViewType(1);
                } else {
                    chatAdapter.setFootViewType(3);
                    canLoadMore = false;
                }
                chatAdapter.notifyDataSetChanged();
            } else {
                // A non-success full-list status stops polling until startTimerTask is called
                // again.
                cancelTimerTask();
                if (chatList.getResponseStatus() != null)
                    Toast.makeText(mContext, chatList.getResponseStatus().getStatusInfo(), Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == CowboyHandlerKey.LATEST_CHAT_ACTIVITY_HANDLER_KEY) {
            ChatListResponse chatList = bundle
                    .getParcelable("responseElementChatsList");
            // The poll result stops the spinner before the null check, so a missing payload still
            // ends a pull-to-refresh.
            mSwipeRefreshWidget.setRefreshing(false);

            if (chatList == null) {
                return;
            }
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                zoneId = chatList.getZoneId();
                List<ChatForJson> responseList = chatList.getChats();
                if (responseList == null || responseList.size() <= 0) {
                    return;
                }
                // When the top row is not fully visible, the banner tells the user that new
                // entries were added above.
                if(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    newMessageView.setVisibility(View.GONE);
                }else {
                    newMessageView.setVisibility(View.VISIBLE);
                }
                // Drops every item whose chatId does not sort after the current newest one, so a
                // poll that overlaps loaded data adds no duplicates. The loop walks backwards so
                // remove(i) never shifts an index not yet visited. Ids are compared numerically, so
                // "9" sorts before "10".
                for (int i = responseList.size() - 1; i >= 0; i--) {
                    if (!Utils.isListEmpty(this.chatList)
                            && (compareChatId(this.chatList.get(0)
                            .getChatId(),
                                    responseList.get(i).getChatId()) >= 0)) {
                        responseList.remove(i);
                    }
                }
                if (responseList.size() <= 0) {
                    return;
                }

                // After filtering, index 0 holds the newest remaining entry, so it becomes the new
                // down cursor before the entries are put at the head of the list.
                this.down = responseList.get(0).getChatId();
                this.chatList.addAll(0, responseList);
                chatAdapter.setChats(this.chatList);
                chatAdapter.notifyDataSetChanged();
            }
        } else if (msg.what == CowboyHandlerKey.OLDEST_CHAT_ACTIVITY_HANDLER_KEY) {
            ChatListResponse chatList = bundle
                    .getParcelable("responseElementChatsList");
            if (chatList == null) {
                return;
            }
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                this.zoneId = chatList.getZoneId();
                List<ChatForJson> responseList = chatList.getChats();
                // An empty older page means nothing older exists; footer type 2 is shown.
                if (responseList.size() <= 0) {
                    //没有数据
                    chatAdapter.setFootViewType(2);
                    chatAdapter.notifyDataSetChanged();
                    return;
                }
                // The last entry of the page is the oldest, so it moves the up cursor for the next
                // page.
                this.up = responseList.get(responseList.size() - 1).getChatId();
                this.chatList.addAll(responseList);
                chatAdapter.setChats(this.chatList);

                // Older pages use a lower threshold than the first page: more than 5 entries keeps
                // paging on, for example 6 yes and 5 no.
                if (responseList.size() > 5) {
                    chatAdapter.setFootViewType(1);
                    canLoadMore = true;
                } else {
                    chatAdapter.setFootViewType(2);
                    canLoadMore = false;
                }
                isLoadingMore = false;
                chatAdapter.notifyDataSetChanged();
            } else {
                if (chatList.getResponseStatus() != null)
                    Toast.makeText(mContext, chatList.getResponseStatus().getStatusInfo(), Toast.LENGTH_SHORT).show();
            }
        }else if (msg.what == CowboyHandlerKey.CHAT_SEND_ACTIVITY_HANDLER_KEY) {//发送一条评论
            // The button is enabled again on any send result, before the payload is checked.
            commitBtn.setClickable(true);
            ChatListResponse chatList = bundle.getParcelable("responseElementChatsList");
            if (chatList == null) {
                return;
            }if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                // On success the reply state, the reply bar and the input are cleared, so the next
                // message goes out without the prefix.
                replayInfo = "";
                replayLayout.setVisibility(View.GONE);
                contentEt.getText().clear();
                this.zoneId = chatList.getZoneId();
                List<ChatForJson> responseList = chatList.getChats();
                if(null != responseList && responseList.size() > 0) {
                    // down is taken from the response's first entry before the duplicate filter
                    // runs, so it moves even if every returned entry is already shown.
                    this.down = responseList.get(0).getChatId();
                    for (int i = responseList.size() - 1; i >= 0; i--) {
                        if (!Utils.isListEmpty(this.chatList)
                                && (compareChatId(this.chatList.get(0)
                                .getChatId(),
                                        responseList.get(i).getChatId()) >= 0))
                            responseList.remove(i);
                    }
                    this.chatList.addAll(0, responseList);
                    chatAdapter.setChats(this.chatList);
                    chatAdapter.notifyDataSetChanged();
                }

                // Jumps to the top so the user sees the entry just sent, which sits at index 0.
                mRecyclerView.scrollToPosition(0);
            } else {
                if (chatList.getResponseStatus() != null)
                    Toast.makeText(mContext, chatList.getResponseStatus().getStatusInfo(), Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Orders chatIds as numbers without parsing them: a shorter string counts as smaller, and
     * strings of equal length are compared character by character. For example, "9" vs "10" gives
     * 1 - 2 = -1, and "123" vs "120" gives a positive value. This matches numeric order only for
     * plain decimal ids with no leading zeros.
     */
    private static int compareChatId(String a, String b) {
        if (a.length() != b.length())
            return a.length() - b.length();
        return a.compareTo(b);
    }

    /**
     * 服务请求
     */
    private void requestService(String productId, String zoneId, String up, String down) {
        // Each call builds a new task, because an AsyncTask instance can be executed only once.
        // The result arrives through handler, with msg.what chosen by the task.
        ChatListAsyncTask asyncTask = new ChatListAsyncTask();
        asyncTask.setHandler(handler);
        asyncTask.setProductId(productId);
        asyncTask.setZoneId(zoneId);
        asyncTask.setUp(up);
        asyncTask.setDown(down);
        asyncTask.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_fb_chat:
                clickMessageSendBtn();
                break;
            case R.id.chat_contentEt:
                //如果表情的tag为text，则重置为默认的表情按钮
                if(switcherIv.getTag().equals("text")) {
                    // Tapping the text field while the emoji pager is open hides the pager and
                    // dots and restores the face icon.
                    switcherIv.setImageResource(R.drawable.btn_face_selector);
                    customViewPager.setVisibility(View.GONE);
                    customViewPager.setCurrentItem(0);
                    dotLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.new_message_alert_view:
                newMessageView.setVisibility(View.GONE);
                mRecyclerView.scrollToPosition(0);

                break;
            case R.id.switcher:
                //如果点击表情按钮
                if(switcherIv.getTag().equals("face")) {
                    // Entering emoji mode hides the soft keyboard first, then shows the pager from
                    // page 0 and changes the icon to a keyboard.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                    switcherIv.setTag("text");
                    switcherIv.setImageResource(R.drawable.btn_keyboard_selector);
                    customViewPager.setVisibility(View.VISIBLE);
                    customViewPager.setCurrentItem(0);
                    dotLayout.setVisibility(View.VISIBLE);

                    return;
                }


                //如果tag不为face，则切换回键盘输入模式
                switcherIv.setTag("face");
                // Any tag other than "face" switches back to keyboard mode: it hides the pager and
                // toggles the soft keyboard open.
                switcherIv.setImageResource(R.drawable.btn_face_selector);
                customViewPager.setVisibility(View.GONE);
                customViewPager.setCurrentItem(0);
                dotLayout.setVisibility(View.GONE);

                //弹出软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.close_view:
                // Only the bar is hidden and replayInfo is kept; clickMessageSendBtn checks
                // visibility, so the old prefix is not sent.
                replayLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The dots are hidden while they are updated: all are set to off, then the dot for the
        // selected page is set to on. This needs one ImageView child per pager page.
        dotLayout.setVisibility(View.GONE);
        int total = dotLayout.getChildCount();
        if(total > 1) {
            for (int i = 0; i < total; i++) {
                ImageView imageView = (ImageView) dotLayout.getChildAt(i);
                imageView.setImageResource(R.mipmap.ic_chat_face_off);
            }
        }

        ImageView imageView = (ImageView) dotLayout.getChildAt(position);
        imageView.setImageResource(R.mipmap.ic_chat_face_on);
        dotLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void clickMessageSendBtn() {
        // An empty VALID_ID opens the login screen instead of sending.
        if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }

        // Input made only of whitespace trims to empty and is refused with a toast.
        String content = contentEt.getText().toString().trim();
        if(TextUtils.isEmpty(content)) {
            showToast(R.string.talk_not_null);
            return;
        }

        String info = content;
        if(replayLayout.getVisibility() == View.VISIBLE)
            info = replayInfo + content;

        // Disabled until the send result arrives in doMessage, which blocks double submission.
        commitBtn.setClickable(false);
        ChatSendAsyncTask asyncTask = new ChatSendAsyncTask();
        asyncTask.setProductId(productId);
        // The send carries the down cursor, so the response can include entries newer than the
        // current head together with the new entry; doMessage merges them.
        asyncTask.setDown(down);
        asyncTask.setUp("-9");
        asyncTask.setZoneId(zoneId);
        asyncTask.setContent(info);
        asyncTask.setType("1");
        asyncTask.setHandler(handler);
        asyncTask.execute();

    }
}
