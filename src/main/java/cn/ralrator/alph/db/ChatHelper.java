/*
 * Queues every chat write as a Realm asynchronous transaction: each method captures its arguments
 * and, inside execute, passes the background Realm to the matching static ChatModel method, which
 * edits the ChatList and the ChatModel table. Calls return before the write runs and register no
 * success or error callback, so callers see the change only through later queries or Realm change
 * listeners.
 */
package cn.ralrator.alph.db;

import io.realm.Realm;
import io.realm.RealmList;

public class ChatHelper {
    // add info async
    public static void addItemAsync(final Realm realm, final ChatModel item) {

        // Inside execute only bgRealm may be used; the caller's realm merely schedules the
        // transaction.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ChatModel.create(bgRealm, item);
            }
        });

    }

    // add item list async
    public static void addItemAsync(final Realm realm, final RealmList<ChatModel> itemList) {

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ChatModel.create(bgRealm, itemList);
            }
        });

    }

    /**
     * Index 0 puts the item at the head of the chat list, and a chatId already stored anywhere is
     * skipped.
     */
    public static void addItemFirst(final Realm realm, final ChatModel item) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ChatModel.create(bgRealm, item, 0);
            }
        });
    }

    /**
     * Unlike the single-item form, this path also recalculates showTime on the item that was at
     * the head.
     */
    public static void addItemFirst(final Realm realm, final RealmList<ChatModel> itemList) {

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ChatModel.create(bgRealm, itemList, 0);
            }
        });
    }


    // delete cache item
    public static void deleteItemCache(final Realm realm) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ChatModel.delete(bgRealm);
            }
        });

    }

    public static void deleteAllItem(final Realm realm) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ChatModel.deleteAll(bgRealm);
            }
        });
    }


    // delete item
    public static void deleteItem(final Realm realm, final long chatId) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ChatModel.delete(bgRealm, chatId);
            }
        });
    }

    // delete items
    public static void deleteItems(final Realm realm, final String itemStr) {
        // itemStr holds chat ids separated by "|", for example "12|34".
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ChatModel.deleteItems(bgRealm, itemStr);
            }
        });
    }

}
