// Stand-in for Realm (in-memory replacement): the realm handed to RealmMigration.migrate, whose callers use none of its members.
package io.realm;

public final class DynamicRealm {

    private DynamicRealm() {
    }
}
