// Stand-in for Realm (in-memory replacement): schema migration hook; an in-memory store always starts at the current schema, so it is never called.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
