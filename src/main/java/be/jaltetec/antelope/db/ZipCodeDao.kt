/*
 * ZipCode objects are read from and written to the Realm passed in. Reads come either as a one-off
 * result of every object or as a flow filtered by language, and insert stores rows from the
 * xmobile list inside one write transaction.
 */
package be.jaltetec.antelope.db

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ZipCodeDao(val realm: Realm) {

    fun getAll(): RealmResults<ZipCode> {
        // TRUEPREDICATE matches every object, so no filter applies.
        return realm.query<ZipCode>("TRUEPREDICATE")
            .find()
    }

    fun getAll(language: String): Flow<List<ZipCode>> {
        return realm.query<ZipCode>("language == $0", language)
            .find()
            .asFlow()
            .map {
                // Each emitted change is copied into a plain List for collectors.
                it.list.toList()
            }
    }

    suspend fun insert(zipCodes: List<be.jaltetec.kraken.controllers.xmobile.ZipCode>) {
        realm.write {
            zipCodes.map {
                be.jaltetec.antelope.db.ZipCode().apply {
                    zipCode = it.zipCode
                    language = it.lang
                    city = it.city
                    // generateId() runs before copyToRealm, so whatever it sets is part of the
                    // stored copy.
                    generateId()
                    // UpdatePolicy.ALL lets an incoming object replace a stored one with the same
                    // primary key instead of failing the write.
                    copyToRealm(this, updatePolicy = UpdatePolicy.ALL)
                }
            }

        }

    }
}
