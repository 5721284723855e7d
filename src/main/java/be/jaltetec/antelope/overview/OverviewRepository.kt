/*
 * Reads and writes Overview records in the default Realm, opening a new instance on each call and
 * closing it before returning. A failed delete returns false instead of throwing, while save lets
 * exceptions propagate and returns the stored id. getUncompleted returns detached copies, so
 * callers can use them after the instance is closed.
 */
package be.jaltetec.antelope.overview

import android.util.Log

import be.jaltetec.antelope.utils.extensions.takeNext

import io.realm.Realm
import io.realm.Sort

import timber.log.Timber

object OverviewRepository {

    //delete overview on id
    fun delete(id: Long): Boolean {
        // Initialize a new realm instance. Remember to close in a finally block.
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()

            // If no record has this id, findFirst yields null and nothing is deleted, yet the
            // method still returns true.
            realm?.executeTransaction {
                realm?.where(Overview::class.java)?.equalTo("id", id)?.findFirst()?.deleteFromRealm()
            }
        } catch (e: Exception) {
            Timber.e("Error occurred while deleting an Overview " + Log.getStackTraceString(e))
            return false
        } finally {
            realm?.close()
        }

        return true
    }

    //save overview
    fun save(overview: Overview): Long {
        val realm = Realm.getDefaultInstance()

        try {
            // An id of 0 marks an unsaved record, which gets a new id from takeNext applied to the
            // current highest id, read before the transaction starts.
            if (overview.id == 0L) {
                overview.id = realm.where(Overview::class.java).max("id").takeNext()
            }

            realm.executeTransaction {
                realm.insertOrUpdate(overview)
            }
        } finally {
            realm?.close()
        }

        return overview.id
    }

    //get all unfinished orders
    fun getUncompleted(): List<Overview>? {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            // Only records not yet completed are returned, with the highest orderId first.
            var overviews: List<Overview>? = realm.where(Overview::class.java).equalTo("completed", false).findAll().sort("orderId", Sort.DESCENDING)

            if (overviews != null) {
                // Copying detaches the objects, because managed results can no longer be used once
                // the finally block closes the realm.
                overviews = realm.copyFromRealm(overviews)
            }

            return overviews
        } finally {
            realm?.close()
        }
    }
}
