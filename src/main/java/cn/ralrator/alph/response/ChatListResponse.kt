/*
 * Converts a chat-list reply's JSON chat entries into Realm ChatModel objects for local storage.
 * getChatList copies each entry's fields and parses createTime into a date. It sets showTime so
 * the first message and any message far enough from its predecessor display a timestamp. Image
 * lists are copied into RealmLists through getRealmList. @Parcelize generates the Parcel code.
 */
package cn.ralrator.alph.response

import android.os.Parcelable

import cn.ralrator.alph.community.ChatForJson
import cn.ralrator.alph.db.ChatModel
import cn.ralrator.alph.db.ImageInfo
import cn.ralrator.alph.model.ResponseStatus
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.Utils

import io.realm.RealmList

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChatListResponse(
        val responseStatus: ResponseStatus?,
        val reviewType: String?,
        val zoneId: String?,
        val zoneStatus: String?,
        val delChats: String?,
        val chats: ArrayList<ChatForJson>?,
        val isShowPush: Int
) : Parcelable {

    /**
     * Returns null rather than an empty list when chats is null or empty, so callers must handle
     * null.
     */
    fun getChatList(): RealmList<ChatModel>? {
        if (chats == null||chats.isEmpty()) {
            return null
        }
        val list: RealmList<ChatModel> = RealmList()
        val size: Int = chats!!.size
        // Holds the previous message's raw time string, so each entry is compared with the one
        // before it rather than with the first.
        var createTime: String? =""
        for (i in 0 until size) {
            val chatModel = ChatModel()
            chatModel.chatId = chats!![i]!!.chatId
            chatModel.type = chats!![i]!!.type
            chatModel.status = chats!![i]!!.status
            chatModel.userName = chats!![i]!!.userName
            chatModel.nickName = chats!![i]!!.nickName
            chatModel.avatar = chats!![i]!!.avatar
            chatModel.createTime = DateUtil.toDate(chats!![i]!!.createTime,"yyyy-MM-dd HH:mm")
            chatModel.content = chats!![i]!!.content
            chatModel.highLight = chats!![i]!!.highLight
            if (i==0){
                createTime=chats!![0]!!.createTime
                chatModel.showTime =1
            }else{
                // The comparison is inclusive. With the threshold of 2, a minSub result of 2 sets
                // showTime to 1, and a result of 1 sets it to 0.
                if (DateUtil.minSub(chats!![i]!!.createTime,createTime)>= CHAT_TIME_SHOW_DURATION){
                    chatModel.showTime =1
                }else{
                    chatModel.showTime =0
                }
                createTime =chats!![i]!!.createTime
            }
            // When an entry has no images, imgs is left unset on its ChatModel.
            if (!Utils.isListEmpty(chats!![i]!!.imgs)){
                chatModel.imgs=getRealmList(chats!![i]!!.imgs!!)
            }
            list.add(chatModel)
        }
        return list
    }


    private fun getRealmList(lists: List<ImageInfo>): RealmList<ImageInfo> {
        val list: RealmList<ImageInfo> = RealmList()
        for (chatImg in lists) {
            list.add(chatImg)
        }
        return list
    }
    companion object{
        /**
         * Threshold compared against DateUtil.minSub between consecutive messages' createTime
         * strings.
         */
        private const val CHAT_TIME_SHOW_DURATION = 2
    }

}
