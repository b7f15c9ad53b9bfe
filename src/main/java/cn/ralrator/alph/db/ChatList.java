/*
 * Holds the ordered chat message list that every ChatModel insert and delete fetches via
 * findFirst.
 */
package cn.ralrator.alph.db;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ChatList extends RealmObject {

    private RealmList<ChatModel> itemList;

    public RealmList<ChatModel> getItemList() {
        return itemList;
    }

    public ChatList() {
    }

}
