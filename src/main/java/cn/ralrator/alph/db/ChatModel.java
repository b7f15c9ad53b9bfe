/*
 * Stores chat messages in Realm and holds the package-private routines that ChatHelper runs inside
 * transactions. Each insert and delete starts from the first ChatList object, so one must already
 * exist or findFirst returns null and the call throws. Duplicates are judged by chatId across the
 * whole ChatModel table, not only the list, and deletes take entries out of the list before
 * deleting the objects.
 */
package cn.ralrator.alph.db;

import cn.ralrator.alph.utils.DateUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Calendar;
import java.util.Date;

/**
 * 聊天信息
 */
public class ChatModel extends RealmObject {

    public static final String FIELD_ID = "chatId";

    /**
     * Primary key, so two stored messages never share a chatId; the create methods check it before
     * adding.
     */
    @PrimaryKey
    private long chatId;

    /**
     * Realm rejects a null type when the object is stored.
     */
    @Required
    private String type;

    private String status;

    private String userName;

    private String nickName;

    private String avatar;

    private Date createTime;

    private String content;

    private String highLight;

    private RealmList<ImageInfo> imgs;

    // 是否显示时间 0:不显示 1:超过2分钟，显示时间
    private int showTime = 1;

    public ChatModel() {
    }

    /**
     * showTime is not a parameter and keeps its default of 1.
     */
    public ChatModel(long chatId, String type, String status, String userName, String nickName, String avatar,
                     Date createTime, String content, String highLight, RealmList<ImageInfo> imgs) {
        this.chatId = chatId;
        this.type = type;
        this.status = status;
        this.userName = userName;
        this.nickName = nickName;
        this.avatar = avatar;
        this.createTime = createTime;
        this.content = content;
        this.highLight = highLight;
        this.imgs = imgs;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHighLight() {
        return highLight;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public RealmList<ImageInfo> getImgs() {
        return imgs;
    }

    public void setImgs(RealmList<ImageInfo> imgs) {
        this.imgs = imgs;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    @Override
    public String toString() {
        return "ChatModel{" +
                "chatId=" + chatId +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", createTime='" + createTime + '\'' +
                ", content='" + content + '\'' +
                ", highLight='" + highLight + '\'' +
                ", imgs=" + imgs +
                '}';
    }

    /**
     * Appends at the end of the list and leaves the showTime of other items untouched.
     */
    static void create(Realm realm, ChatModel item) {
        RealmList<ChatModel> items = realm.where(ChatList.class).findFirst().getItemList();
        if (!hasChatMessage(realm, item.getChatId()))
            items.add(item);
    }

    /**
     * Inserts through a list iterator at index, which must lie between 0 and the list size; items
     * from index on move back by one.
     */
    static void create(Realm realm, ChatModel item, int index) {
        RealmList<ChatModel> items = realm.where(ChatList.class).findFirst().getItemList();
        if (!hasChatMessage(realm, item.getChatId()))
            items.listIterator(index).add(item);
    }

    /**
     * Appends each message in the given order, skipping any whose chatId is already stored.
     */
    static void create(Realm realm, RealmList<ChatModel> itemList) {
        RealmList<ChatModel> items = realm.where(ChatList.class).findFirst().getItemList();
        for (ChatModel chatItem : itemList) {
            if (!hasChatMessage(realm, chatItem.getChatId())) {
                items.add(chatItem);
            }
        }
    }

    /**
     * A null or empty itemList changes nothing. Messages go in order from index on, with index
     * raised after each, so inserting X, Y at 0 into [A] gives [X, Y, A].
     */
    static void create(Realm realm, RealmList<ChatModel> itemList, int index) {
        if (itemList != null && !itemList.isEmpty()) {
            RealmList<ChatModel> items = realm.where(ChatList.class).findFirst().getItemList();
            // The old head is captured before inserting so it can be compared with the last new
            // message, which sits just before it when index is 0.
            ChatModel firstLocalItem = null;
            if (items != null && !items.isEmpty()) {
                firstLocalItem = items.get(0);
            }
            int size = itemList.size();
            for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                if (!hasChatMessage(realm, itemList.get(itemIndex).getChatId())) {
                    items.add(index++, itemList.get(itemIndex));
                    // Runs only when the final element of itemList was actually inserted; if that
                    // one was a duplicate, the old head's showTime stays as it was.
                    if (firstLocalItem != null && itemIndex == size - 1) {// add time
                        // A DateUtil.minSub result of 2 or more between the old head and the last
                        // new message sets showTime to 1; anything smaller sets 0.
                        if (DateUtil.minSub(firstLocalItem.getCreateTime(), itemList.get(itemIndex).getCreateTime()) >= 2) {
                            firstLocalItem.setShowTime(1);
                        } else {
                            firstLocalItem.setShowTime(0);
                        }
                    }
                }
            }
        }
    }

    // delete by id
    static void delete(Realm realm, long chatId) {
        ChatModel chatItem = realm.where(ChatModel.class).equalTo(FIELD_ID, chatId).findFirst();
        if (chatItem != null) {
            chatItem.deleteFromRealm();
        }
    }

    /**
     * Splitting "12|34" gives ids 12 and 34; a blank string gives one empty piece, and any
     * non-numeric piece makes Long.parseLong throw before anything is deleted.
     */
    static void deleteItems(Realm realm, String itemStr) {
        String trim = itemStr.trim();
        String[] split = trim.split("\\|");
        if (split != null && split.length > 0) {
            Long[] longs = new Long[split.length];
            int i = 0;
            for (String s : split) {
                longs[i] = Long.parseLong(s);
                i++;
            }
            // Ids with no stored message simply match nothing; matched entries leave the ChatList
            // first, then the objects are deleted.
            RealmList<ChatModel> items = realm.where(ChatList.class).findFirst().getItemList();
            RealmResults<ChatModel> chatItems = realm.where(ChatModel.class).in(FIELD_ID, longs).findAll();
            if (items != null && chatItems != null && !items.isEmpty() && !chatItems.isEmpty()) {
                items.removeAll(chatItems);
            }
            if (chatItems != null && !chatItems.isEmpty()) {
                chatItems.deleteAllFromRealm();
            }
        }
    }

    // delete items older than 30 days
    static void delete(Realm realm) {
        RealmList<ChatModel> items = realm.where(ChatList.class).findFirst().getItemList();
        // The cutoff is now minus 30 calendar days, and a message goes only if its createTime is
        // strictly earlier.
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, -30);
        Date monthBefore = ca.getTime();
        RealmResults<ChatModel> chatItems = realm.where(ChatModel.class).lessThan("createTime", monthBefore).findAll();
        if (items != null && chatItems != null && !items.isEmpty() && !chatItems.isEmpty()) {
            items.removeAll(chatItems);
        }
        if (chatItems != null && !chatItems.isEmpty()) {
            chatItems.deleteAllFromRealm();
        }
    }

    static void deleteAll(Realm realm) {
        // Deletes every message linked from the ChatList; the ChatList object itself is kept, and
        // messages not in its list stay stored.
        RealmList<ChatModel> objects = realm.where(ChatList.class).findFirst().getItemList();
        objects.deleteAllFromRealm();
    }

    /**
     * Looks the id up across the whole ChatModel table, not just the ChatList.
     */
    static boolean hasChatMessage(Realm realm, long chatId) {
        return realm.where(ChatModel.class).equalTo(FIELD_ID, chatId).findFirst() != null;
    }

}
