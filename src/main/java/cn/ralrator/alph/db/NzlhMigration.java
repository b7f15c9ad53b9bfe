/*
 * Leaves schema and data unchanged for every old and new version pair.
 */
package cn.ralrator.alph.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Realm 迁移
 */
public class NzlhMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
