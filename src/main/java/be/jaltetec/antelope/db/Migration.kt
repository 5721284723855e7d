/*
 * Realm schema migration callback that reads the old and new realms and their schema versions but
 * changes no data.
 */
package be.jaltetec.antelope.db

import io.realm.kotlin.dynamic.DynamicMutableRealm
import io.realm.kotlin.dynamic.DynamicRealm
import io.realm.kotlin.migration.AutomaticSchemaMigration

fun migrateFunction(context: AutomaticSchemaMigration.MigrationContext) {
    val oldRealm: DynamicRealm = context.oldRealm
    val newRealm: DynamicMutableRealm = context.newRealm
    val oldVersion = oldRealm.schemaVersion()
    val newVersion = newRealm.schemaVersion()
}
