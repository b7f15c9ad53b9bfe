// Stand-in for Realm (in-memory replacement): the objects a query found, in store order.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the matches copied at query time, not live results as in Realm, so later writes, including
 * deletions, leave an existing list unchanged.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm.Store store;
    private final ArrayList<E> items;

    RealmResults(Realm.Store store, List<E> items) {
        this.store = store;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Largest non-null value of the field, or null when there is none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Number max(String fieldName) {
        Comparable max = null;
        for (E item : items) {
            Object value = store.read((RealmObject) item, fieldName);
            if (!(value instanceof Number)) {
                if (value != null) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' is not a number");
                }
                continue;
            }
            if (max == null || max.compareTo(value) < 0) {
                max = (Comparable) value;
            }
        }
        return (Number) max;
    }

    public boolean deleteAllFromRealm() {
        store.checkWrite();
        boolean deleted = false;
        for (E item : items) {
            RealmObject object = (RealmObject) item;
            if (object.realmStore == store) {
                store.delete(object);
                deleted = true;
            }
        }
        items.clear();
        return deleted;
    }
}
