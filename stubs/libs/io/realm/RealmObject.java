// Stand-in for Realm (in-memory replacement; Realm's native library cannot load here): base of stored model classes.
package io.realm;

/**
 * Unlike Realm, field writes skip transaction checks.
 */
public abstract class RealmObject {

    /** The store holding this object; null while the object is unmanaged. Transient so Gson and copies skip it. */
    transient Realm.Store realmStore;

    /** Removes the object from its realm and from every list that links to it. */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realmStore.checkWrite();
        realmStore.delete(this);
    }
}
