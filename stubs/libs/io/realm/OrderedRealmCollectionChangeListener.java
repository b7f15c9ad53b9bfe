// Stand-in for Realm (in-memory replacement): called after a committed transaction changed an observed collection.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
