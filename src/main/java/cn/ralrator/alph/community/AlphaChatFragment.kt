/*
 * Shows a chat stream stored in a local Realm ChatList and keeps it current by polling through
 * ChatListAsyncTask. The RecyclerView adapter is bound directly to the Realm list, so replies
 * reach the screen only after ChatHelper writes them to Realm. The list's change listener then
 * recomputes the down cursor, reopens the isRequest gate, and does one of three things: scrolls to
 * a requested chat, jumps to the top, or shows a new-message banner. While the fragment is
 * visible, a Timer ticks every five seconds and sends a request whenever the gate is open.
 * doMessage handles the handler replies for list, latest-message and send requests.
 */
package cn.ralrator.alph.community

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.ralrator.alph.R
import cn.ralrator.alph.adapter.FaceViewPagerAdapter
import cn.ralrator.alph.asynctask.ChatListAsyncTask
import cn.ralrator.alph.asynctask.ChatSendAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.customview.CustomViewPager
import cn.ralrator.alph.customview.dialog.CustomNoticeWindow
import cn.ralrator.alph.db.ChatHelper
import cn.ralrator.alph.db.ChatList
import cn.ralrator.alph.db.ChatModel
import cn.ralrator.alph.fragment.BaseFragment
import cn.ralrator.alph.holder.FaceViewHolder
import cn.ralrator.alph.listener.OnRecyclerItemClickListener
import cn.ralrator.alph.login.view.LoginActivity
import cn.ralrator.alph.response.ChatListResponse
import cn.ralrator.alph.utils.MobileUtils

import com.umeng.analytics.MobclickAgent

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollection
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmList

import java.util.Timer
import java.util.TimerTask

/**
 * The fragment is its own refresh, click and face-pager listener, so one onClick dispatches on
 * view id and the pager callbacks drive the dot indicator.
 */
class AlphaChatFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * "-9" marks an unknown zone. Every successful response overwrites it, and requestService also
     * falls back to "-9" when the value is null or empty.
     */
    private var zoneId: String? = "-9"
    /**
     * Cursor sent with each poll: the highest cached chatId as text, or "-9" when nothing is
     * cached. loadOnResume tests for "-9" to decide whether to show the spinner.
     */
    private var down = "-9"
    /**
     * Empty and never reassigned, so every list and send request carries the same empty product
     * id.
     */
    private val productId = ""
    private var mLayoutManager: LinearLayoutManager? = null
    private var chatAdapter: ChatAdapter? = null
    /**
     * The live Realm list shared by the adapter and the change listener. The code treats position
     * 0 as the newest end, for auto-scroll and for the banner.
     */
    private var data: OrderedRealmCollection<ChatModel>? = null
    private var lastVisibleItem: Int = 0
    /**
     * Latch that limits the "no more data" toast to one showing per arrival at the last item.
     */
    private var lastItemShow: Boolean = false

    private var mSwipeRefreshWidget: SwipeRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null

    private var newMessageView: RelativeLayout? = null
    private var replayLayout: RelativeLayout? = null
    private var notificationLayout: ConstraintLayout? = null
    private var contentEt: EditText? = null
    private var customViewPager: CustomViewPager? = null
    private var dotLayout: LinearLayout? = null
    private var commitBtn: Button? = null
    private var switcherIv: ImageView? = null
    private var replayView: TextView? = null

    /**
     * True while item 0 is fully visible. The change listener reads it to choose between scrolling
     * to the top and showing the banner.
     */
    private var firstChatVisible = true
    private var isFragmentShow: Boolean = false
    /**
     * -1 means no chat to jump to. It is reset to -1 after the first scroll or not-found notice,
     * so each anchor is used once.
     */
    private var anchorChatId: Long = -1
    private var realm: Realm? = null
    /**
     * The last delete list that was applied. An identical list in a later poll is skipped.
     */
    private var delChatIds = ""
    /**
     * Reply prefix prepended to outgoing text, but only while the reply bar is visible.
     */
    private var replayInfo: String? = null
    private var functionId: String? = null
    /**
     * Single-flight gate for polling. It is set false when a request goes out, and set true again
     * by a reply or by the Realm change listener.
     */
    private var isRequest = true
    private var timerTask: Timer? = null
    /**
     * Server-supplied flag. Only the value 1 allows showNotification to reveal the notification
     * bar.
     */
    private var isShowPush = 1

    // 本地缓存中最大的 chatId，没有数据时为 "-9"
    private fun getDownValue(): String {
        // Opens the default Realm lazily, so the method also works before onCreate has run.
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        val results = realm!!.where(ChatModel::class.java).findAll()
        // Realm's max returns null on an empty table, which gives "-9". For example, cached
        // chatIds 101, 205 and 150 give max 205, and the result is "205".
        return if (results == null) {
            "-9"
        } else if (realm!!.where(ChatModel::class.java).findAll().max("chatId") != null) {
            val value = realm!!.where(ChatModel::class.java).findAll().max("chatId")!!.toLong()
            value.toString()
        } else {
            "-9"
        }
    }

    /**
     * Parses chatId into the scroll anchor. A null or empty chatId leaves the anchor unchanged,
     * and non-numeric text throws NumberFormatException. functionId is read only when the adapter
     * is built in onCreateView, so this call must come before that to take effect.
     */
    fun setProductId(chatId: String?, functionId: String?) {
        if(!TextUtils.isEmpty(chatId)){
            this.anchorChatId = chatId!!.toLong()
        }
        this.functionId = functionId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        // Runs ChatHelper.deleteItemCache before any view binds to the Realm list.
        ChatHelper.deleteItemCache(realm!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_alpha_chat, container, false)
        initRecyclerView(view)
        initBottomLayout(view)
        // Computed after the list is bound, so the first poll starts from whatever the cache holds
        // after onCreate's cleanup.
        down = getDownValue()
        return view
    }

    private fun initBottomLayout(view: View) {
        notificationLayout = view.findViewById(R.id.notificationLayout)
        notificationLayout!!.setOnClickListener(this)

        switcherIv = view.findViewById(R.id.switcher)
        switcherIv!!.setOnClickListener(this)

        contentEt = view.findViewById(R.id.chat_contentEt)
        contentEt!!.setOnClickListener(this)

        commitBtn = view.findViewById(R.id.btn_submit_fb_chat)
        commitBtn!!.isClickable = true
        commitBtn!!.setOnClickListener(this)

        customViewPager = view.findViewById(R.id.face_viewpager)
        dotLayout = view.findViewById(R.id.dot_layout)
        dotLayout!!.visibility = View.GONE
        // Five FaceViewHolder pages, each tagged with its own face set. The pager adapter writes
        // chosen faces into contentEt.
        val list = ArrayList<FaceViewHolder>()
        val faceViewHolder = FaceViewHolder(context)
        faceViewHolder.setPage1FaceTag()
        val faceViewHolder2 = FaceViewHolder(context)
        faceViewHolder2.setPage2FaceTag()
        val faceViewHolder3 = FaceViewHolder(context)
        faceViewHolder3.setPage3FaceTag()
        val faceViewHolder4 = FaceViewHolder(context)
        faceViewHolder4.setPage4FaceTag()
        val faceViewHolder5 = FaceViewHolder(context)
        faceViewHolder5.setPage5FaceTag()
        list.add(faceViewHolder)
        list.add(faceViewHolder2)
        list.add(faceViewHolder3)
        list.add(faceViewHolder4)
        list.add(faceViewHolder5)
        val faceViewPagerAdapter = FaceViewPagerAdapter(list, context)
        faceViewPagerAdapter.setEditText(contentEt)
        customViewPager!!.adapter = faceViewPagerAdapter
        customViewPager!!.currentItem = 0
        // The picker stays hidden until the switcher is tapped.
        customViewPager!!.visibility = View.GONE
        customViewPager!!.addOnPageChangeListener(this)
        replayLayout = view.findViewById(R.id.replay_layout)
        replayLayout!!.visibility = View.GONE
        replayView = view.findViewById(R.id.replay_text_view)
        val closeTv = view.findViewById<ImageView>(R.id.close_view)
        closeTv.setOnClickListener(this)

    }

    /**
     * Fires after any change to the bound Realm list, including the writes that doMessage makes
     * through ChatHelper. Reopening the gate and refreshing down here lets the next timer tick
     * continue from the newest cached id.
     */
    private val callback = object : OrderedRealmCollectionChangeListener<RealmList<ChatModel>> {
        override fun onChange(chatModels: RealmList<ChatModel>, changeSet: OrderedCollectionChangeSet) {
            isRequest = true
            down = getDownValue()
            // When an anchor is pending, the listener either shows a not-found notice or scrolls
            // so the anchor row sits at the top with zero offset. It then clears the anchor and
            // restarts the timer with an immediate tick.
            if (anchorChatId != -1L) {
                val chatModel = realm!!.where(ChatModel::class.java).equalTo("chatId", anchorChatId).findFirst()
                if(chatModel == null){
                    CustomNoticeWindow(activity as Activity, null).initPopWindow(getStr(R.string.noticeTitle), getStr(R.string.chatNotFound), getStr(R.string.confirm_btn))
                }else {
                    val index = data!!.indexOf(chatModel)
                    mLayoutManager!!.scrollToPositionWithOffset(index, 0)
                }
                anchorChatId = -1L
                startTimerTask()
            } else {
                // The listener follows new messages only when the user is already at the top.
                // Otherwise it shows the banner, and tapping the banner scrolls to 0.
                if (firstChatVisible) {
                    mRecyclerView!!.scrollToPosition(0)
                } else {
                    newMessageView!!.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initRecyclerView(view: View) {
        mSwipeRefreshWidget = view.findViewById(R.id.swipe_refresh_widget)
        mSwipeRefreshWidget!!.setColorSchemeResources(R.color.colorAccent)
        // The spinner starts on and is turned off by the first reply in doMessage.
        mSwipeRefreshWidget!!.isRefreshing = true
        mSwipeRefreshWidget!!.setOnRefreshListener(this)
        mRecyclerView = view.findViewById(android.R.id.list)
        mSwipeRefreshWidget!!.setOnRefreshListener(this)
        // Moves the refresh indicator 24dp down, converted to pixels; at density 2.0 that is 48
        // px.
        mSwipeRefreshWidget!!.setProgressViewOffset(false, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, resources.displayMetrics).toInt())

        newMessageView = view.findViewById(R.id.new_message_alert_view)
        newMessageView!!.visibility = View.GONE
        newMessageView!!.setOnClickListener(this)

        mRecyclerView!!.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView!!.layoutManager = mLayoutManager
        mRecyclerView!!.itemAnimator = DefaultItemAnimator()
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = mLayoutManager!!.findLastVisibleItemPosition()
                // Reaching item 0 hides the banner, because the newest messages are then on
                // screen.
                if (mLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0) {
                    newMessageView!!.visibility = View.GONE
                    firstChatVisible = true
                } else {
                    firstChatVisible = false
                }
                //数据超过10条且滚动到最后一条时，提示没有更多数据
                if (data!!.size > 10) {
                    if (lastVisibleItem == data!!.size - 1 && !lastItemShow) {
                        lastItemShow = true
                        showToast("没有更多数据了！")
                        return
                    }
                }
                // Releases the latch once the last item scrolls out of view. For example, with 15
                // items, reaching position 14 shows the toast once, and scrolling back so position
                // 10 is last re-arms it.
                if (lastItemShow && lastVisibleItem != data!!.size - 1) {
                    lastItemShow = false
                }

            }
        })

        // Requires a ChatList row in Realm; if findFirst returns null, the !! throws.
        data = realm!!.where(ChatList::class.java).findFirst()!!.itemList

        // The adapter reads the live Realm list, so inserts and deletes made by ChatHelper show up
        // without copying.
        chatAdapter = ChatAdapter(data, context, functionId)
        mRecyclerView!!.adapter = chatAdapter
        (data as RealmList<ChatModel>).addChangeListener(callback)

        // A long press hides the notification bar and returns early on the user's own messages. On
        // another user's message it builds a reply prefix; for nickname N and user name u1 that
        // gives "<!41|N|u1!>" with the label "回复 N ".
        mRecyclerView!!.addOnItemTouchListener(object : OnRecyclerItemClickListener(mRecyclerView!!) {
            override fun onItemLOngClick(viewHolder: RecyclerView.ViewHolder) {
                if (notificationLayout!!.visibility == View.VISIBLE) {
                    notificationLayout!!.visibility = View.GONE
                }
                if (CowboySetting.USER_NAME == data!![viewHolder.adapterPosition].userName) {
                    return
                }
                val chatModel = data!![viewHolder.adapterPosition]
                replayInfo = "<!41|" + chatModel.nickName + "|" + chatModel.userName + "!>"
                val replayTx = "回复 " + chatModel.nickName + " "
                replayLayout!!.visibility = View.VISIBLE
                replayView!!.text = replayTx
            }

            override fun onItemClick(viewHolder: RecyclerView.ViewHolder) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // Umeng page tracking, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("AlphaChatFragment")
    }

    /**
     * Cancels any earlier Timer first, because a cancelled Timer cannot be reused and two live
     * timers would poll twice. The delay of 0 makes the first tick immediate.
     */
    private fun startTimerTask() {
        cancelTimerTask()
        timerTask = Timer()
        // 每5秒拉取一次最新消息，上一次请求未返回时跳过
        timerTask!!.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread. For example, if ticks fall at 0, 5 and 10 s and the
                // reply to the 0 s request arrives at 7 s, the 5 s tick is skipped and the 10 s
                // tick sends.
                if (isRequest) {
                    isRequest = false
                    requestService(productId, zoneId, down)
                }
            }
        }, 0, 5000)
    }

    private fun cancelTimerTask() {
        // The field keeps the cancelled Timer; startTimerTask replaces it.
        timerTask?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the fragment is paused.
        cancelTimerTask()
        MobclickAgent.onPageEnd("AlphaChatFragment")
    }

    /**
     * Called by the ViewPager as the page becomes shown or hidden. The safe call on the refresh
     * widget covers calls that arrive before the view exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isFragmentShow = isVisibleToUser
        if (isVisibleToUser) {
            if (data == null || data!!.isEmpty()) {
                mSwipeRefreshWidget?.isRefreshing = true
            }
            // With an anchor pending, one request is sent at once with the gate closed, so timer
            // ticks skip until the reply arrives.
            if (anchorChatId != -1L) {
                isRequest = false
                down = getDownValue()
                requestService(productId, zoneId, down)
            }
            startTimerTask()
        } else {
            cancelTimerTask()
        }
    }

    /**
     * Resume hook from BaseFragment. It does nothing while the page is hidden, and it reuses the
     * current down value without recomputing it.
     */
    override fun loadOnResume() {
        super.loadOnResume()
        if (!isFragmentShow) {
            return
        }
        // "-9" means nothing is cached, so the spinner is shown until the first reply.
        if ("-9" == down) {
            mSwipeRefreshWidget!!.isRefreshing = true
        }
        if (anchorChatId != -1L) {
            isRequest = false
            requestService(productId, zoneId, down)
        }
        startTimerTask()
    }

    /**
     * A pull to refresh recomputes the cursor and requests directly, without checking or closing
     * the gate.
     */
    override fun onRefresh() {
        down = getDownValue()
        requestService(productId, zoneId, down)
    }

    /**
     * Handles replies that the async tasks post to this fragment's handler. msg.what selects the
     * path, and the bundle carries "status" and the parcel "responseElementChatsList".
     */
    override fun doMessage(msg: Message) {
        val b = msg.data
        val responseStatus = b.getString("status")
        // A null status means the task failed before reaching the API, for example an I/O error.
        // isRequest is reopened on this path so polling continues.
        if (responseStatus == null) {//service非接口异常时
            isRequest = true
            // Only a failed send re-enables the send button here; the list paths just reopen the
            // gate.
            if (msg.what == CowboyHandlerKey.CHAT_SEND_ACTIVITY_HANDLER_KEY) commitBtn!!.isClickable = true
            Toast.makeText(context, R.string.tip_connect_io_exception, Toast.LENGTH_SHORT).show()
            return
        }
        if (msg.what == CowboyHandlerKey.CHAT_LIST_ACTIVITY_HANDLER_KEY) {
            val response = b.getParcelable<ChatListResponse>("responseElementChatsList")
            if (response == null) {
                isRequest = true
                return
            }
            // On success with items, the gate stays closed until the Realm change listener reopens
            // it after addItemAsync writes.
            if (CowboyResponseStatus.SUCCESS_STATUS == responseStatus) {
                isShowPush = response.isShowPush
                zoneId = response.zoneId

                val chatList = response.getChatList()
                // No items means no Realm write and no listener call, so the gate is reopened here
                // instead.
                if (chatList == null || chatList.size <= 0) {
                    mSwipeRefreshWidget!!.isRefreshing = false
                    isRequest = true
                } else {
                    ChatHelper.addItemAsync(realm!!, chatList)
                    mSwipeRefreshWidget!!.isRefreshing = false
                }
            } else {
                mSwipeRefreshWidget!!.isRefreshing = false
                isRequest = true
                if (response.responseStatus != null) {
                    val errorMsg = response.responseStatus!!.statusInfo
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                }
            }
        } else if (msg.what == CowboyHandlerKey.LATEST_CHAT_ACTIVITY_HANDLER_KEY) {
            val response = b.getParcelable<ChatListResponse>("responseElementChatsList")
            mSwipeRefreshWidget!!.isRefreshing = false
            // The latest-message path reopens the gate as soon as any reply arrives, before it
            // checks the content.
            isRequest = true
            if (response == null) return
            if (CowboyResponseStatus.SUCCESS_STATUS == responseStatus) {//获取最新消息
                isShowPush = response.isShowPush
                zoneId = response.zoneId

                val delIds = response.delChats
                // Applies a delete list only when it is non-empty and differs from the last one
                // applied.
                if (!TextUtils.isEmpty(delIds) && delChatIds != delIds) {
                    delChatIds = delIds!!
                    ChatHelper.deleteItems(realm!!, delIds)
                    //根据|分割字符串，判断要定位的消息是否已被删除
                    val delChatIdsArr = delIds.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (id in delChatIdsArr) {
                        // If the anchor is among the deleted ids, the notice is shown, the anchor
                        // is cleared and polling restarts.
                        if (anchorChatId != -1L && anchorChatId == id.toLong()) {
                            CustomNoticeWindow(context as Activity, null).initPopWindow(getStr(R.string.noticeTitle), getStr(R.string.chatNotFound), getStr(R.string.confirm_btn))
                            anchorChatId = -1L
                            startTimerTask()
                        }
                    }
                }

                val items = response.getChatList()
                // With nothing new to write, the Realm listener will not fire, so a pending anchor
                // is resolved here and then cleared.
                if (items == null || items.isEmpty()) {//最新消息数据为空
                    if (anchorChatId != -1L) {
                        val chatModel = realm!!.where(ChatModel::class.java).equalTo("chatId", anchorChatId).findFirst()
                        if(chatModel == null){
                            CustomNoticeWindow(context as Activity, null).initPopWindow(getStr(R.string.noticeTitle), getStr(R.string.chatNotFound), getStr(R.string.confirm_btn))
                        }
                        val index = data!!.indexOf(chatModel)
                        mLayoutManager!!.scrollToPositionWithOffset(index, 0)
                        anchorChatId = -1L
                        startTimerTask()
                    }
                    return
                }
                // Captured before the insert, so the listener's choice between scroll and banner
                // reflects where the user was before the list grew.
                firstChatVisible = mLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
                ChatHelper.addItemFirst(realm!!, items)
            }
        } else if (msg.what == CowboyHandlerKey.CHAT_SEND_ACTIVITY_HANDLER_KEY) {
            // The button is re-enabled as soon as any send reply arrives, whatever its status.
            commitBtn!!.isClickable = true
            val response = b.getParcelable<ChatListResponse>("responseElementChatsList") ?: return
            if (CowboyResponseStatus.SUCCESS_STATUS == responseStatus) {
                // Forcing true makes the listener scroll to the top, so the user sees their own
                // message. The reply state and input are cleared only on success, so a failed send
                // keeps the text for another try.
                firstChatVisible = true
                replayInfo = ""
                replayLayout!!.visibility = View.GONE
                contentEt!!.text.clear()
                zoneId = response.zoneId
                val chatList = response.getChatList()
                if (chatList != null && chatList.size > 0) {
                    ChatHelper.addItemFirst(realm!!, chatList)
                }
            } else {
                if (response.responseStatus != null) {
                    val errorMsg = response.responseStatus!!.statusInfo
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Builds one list request. up is always "-9", and a null or empty zone falls back to "-9". The
     * method is called from the main thread and from the Timer thread.
     */
    private fun requestService(productId: String, zoneId: String?, down: String) {
        val chatListAsyncTask = ChatListAsyncTask()
        chatListAsyncTask.setHandler(handler)
        chatListAsyncTask.setProductId(productId)
        chatListAsyncTask.setZoneId(if (TextUtils.isEmpty(zoneId)) "-9" else zoneId)
        chatListAsyncTask.setUp("-9")
        chatListAsyncTask.setDown(down)
        chatListAsyncTask.execute()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.notificationLayout -> {
                MobileUtils.goSystemNotificationSetting(context)
                notificationLayout!!.visibility = View.GONE
            }
            // When the picker is showing (tag "text"), tapping the input hides the picker and
            // restores the face icon.
            R.id.chat_contentEt -> if (switcherIv!!.tag == "text") {
                switcherIv!!.setImageResource(R.drawable.btn_face_selector)
                customViewPager!!.visibility = View.GONE
                customViewPager!!.currentItem = 0
                dotLayout!!.visibility = View.GONE
            }
            R.id.switcher -> {
                // Tag "face" means the picker is hidden. Any other tag, including none, takes the
                // else branch, which hides the picker and brings the keyboard back.
                if (switcherIv!!.tag == "face") {
                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard using the decor view's window token before the picker is
                    // shown in its place.
                    imm.hideSoftInputFromWindow(activity?.window?.peekDecorView()?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    switcherIv!!.tag = "text"
                    switcherIv!!.setImageResource(R.drawable.btn_keyboard_selector)
                    customViewPager!!.visibility = View.VISIBLE
                    customViewPager!!.currentItem = 0
                    dotLayout!!.visibility = View.VISIBLE
                } else {
                    switcherIv!!.tag = "face"
                    switcherIv!!.setImageResource(R.drawable.btn_face_selector)
                    customViewPager!!.visibility = View.GONE
                    customViewPager!!.currentItem = 0
                    dotLayout!!.visibility = View.GONE
                    (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            R.id.btn_submit_fb_chat -> clickMessageSendBtn()
            // Hiding the reply bar is enough to cancel a reply, because clickMessageSendBtn adds
            // replayInfo only while the bar is visible.
            R.id.close_view -> {
                showNotification()
                replayLayout!!.visibility = View.GONE
            }

            R.id.new_message_alert_view -> {
                newMessageView!!.visibility = View.GONE
                mRecyclerView!!.scrollToPosition(0)
            }
        }
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

    /**
     * With more than one dot, every dot is set to off before the selected one is lit. For example,
     * selecting page 2 of 5 turns off dots 0, 1, 3 and 4 and lights dot 2.
     */
    override fun onPageSelected(position: Int) {
        dotLayout!!.visibility = View.GONE
        val count = dotLayout!!.childCount
        if (count > 1) {
            for (i in 0 until count) {
                val imageView = dotLayout!!.getChildAt(i) as ImageView
                imageView.setImageResource(R.mipmap.ic_chat_face_off)
            }
        }
        val imageView = dotLayout!!.getChildAt(position) as ImageView
        imageView.setImageResource(R.mipmap.ic_chat_face_on)
        dotLayout!!.visibility = View.VISIBLE
    }

    override fun onPageScrollStateChanged(i: Int) {

    }

    private fun clickMessageSendBtn() {
        // Without a VALID_ID the user is sent to LoginActivity instead of sending.
        if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            // Trims every char at or below a space, so input made only of whitespace or control
            // characters counts as empty.
            val content = contentEt!!.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(content)) {
                this.showToast(cn.ralrator.alph.R.string.talk_not_null)
                return
            }
            showNotification()
            var msgContent = content
            if (replayLayout!!.visibility == View.VISIBLE) {
                msgContent = replayInfo!! + content
            }
            // The button stays unclickable until doMessage handles the send reply or the
            // I/O-failure path.
            commitBtn!!.isClickable = false

            val chatSendAsyncTask = ChatSendAsyncTask()
            chatSendAsyncTask.productId = productId
            // The cursor is recomputed at send time, so the reply can include messages newer than
            // the cache.
            chatSendAsyncTask.down = getDownValue()
            chatSendAsyncTask.up = "-9"
            chatSendAsyncTask.zoneId = zoneId
            chatSendAsyncTask.content = msgContent
            chatSendAsyncTask.type = "1"
            chatSendAsyncTask.handler = handler
            chatSendAsyncTask.execute()
        } else {
            startActivity(Intent(mActivity, LoginActivity::class.java))
        }
    }

    private fun showNotification() {
        // The bar appears only when the server allows it and MobileUtils reports that system
        // notifications are off.
        if (isShowPush == 1 && !MobileUtils.notificationOpen(context)) {
            notificationLayout!!.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter and the Realm listeners before the Realm instance opened by this
        // fragment is closed.
        mRecyclerView!!.adapter = null
        if (data != null) {
            (data as RealmList<ChatModel>).removeChangeListener(callback)
            (data as RealmList<ChatModel>).removeAllChangeListeners()
        }

        if (realm != null && !realm!!.isClosed) {
            realm!!.close()
        }
    }

    /**
     * Opens the default Realm itself if needed, so it can be called before onCreate, then runs
     * ChatHelper.deleteAllItem.
     */
    fun clearDb() {
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        ChatHelper.deleteAllItem(realm!!)
    }


}
