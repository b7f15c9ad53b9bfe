// Stand-in for Realm (in-memory replacement): a plain list while unmanaged; once its owner is stored, adding copies objects into the realm (updating by primary key), and listeners hear about committed changes.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds objects as given, including null, which Realm rejects in a list of objects. Listeners fire
 * only when the order or identity of the elements changes, so edits to fields of a listed object
 * notify nobody, whereas Realm reports such edits.
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final ArrayList<E> items = new ArrayList<>();
    Realm.Store store;
    RealmObject owner;
    private final List<OrderedRealmCollectionChangeListener<RealmList<E>>> listeners = new ArrayList<>();
    private List<E> lastNotified;

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, adopt(element));
    }

    @Override
    public void add(int index, E element) {
        items.add(index, adopt(element));
        modCount++;
    }

    @Override
    public E remove(int index) {
        if (store != null) {
            store.checkWrite();
        }
        modCount++;
        return items.remove(index);
    }

    @SuppressWarnings("unchecked")
    private E adopt(E element) {
        if (store == null) {
            return element;
        }
        store.checkWrite();
        return element instanceof RealmObject ? (E) store.copyIn((RealmObject) element) : element;
    }

    /** Deletes every object of the list from the realm, which also empties the list. */
    public void deleteAllFromRealm() {
        checkManaged();
        store.checkWrite();
        for (E item : new ArrayList<>(items)) {
            if (item instanceof RealmObject && ((RealmObject) item).realmStore == store) {
                store.delete((RealmObject) item);
            }
        }
        items.clear();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        checkManaged();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (listeners.isEmpty()) {
            lastNotified = new ArrayList<>(items);
        }
        listeners.add(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Called by the store after a commit: listeners run when the list's content (by identity) changed. */
    void notifyIfChanged() {
        if (listeners.isEmpty()) {
            return;
        }
        boolean changed = lastNotified.size() != items.size();
        for (int i = 0; !changed && i < items.size(); i++) {
            changed = lastNotified.get(i) != items.get(i);
        }
        if (!changed) {
            return;
        }
        lastNotified = new ArrayList<>(items);
        OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet() {
        };
        for (OrderedRealmCollectionChangeListener<RealmList<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this, changeSet);
        }
    }

    private void checkManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }
}
