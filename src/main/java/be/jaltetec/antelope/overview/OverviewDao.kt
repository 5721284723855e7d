/*
 * Queries Realm for Overview objects whose completed flag is false, highest orderId first, either
 * as a query or as a live flow.
 */
package be.jaltetec.antelope.overview

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow

class OverviewDao(private val realm: Realm) {

    fun getUncompletedV2(): RealmQuery<Overview> =
        realm.query<Overview>("completed == $0", false)
            .sort("orderId", Sort.DESCENDING)

    /**
     * The flow emits again whenever that same filtered and sorted result set changes.
     */
    fun getUncompleted(): Flow<ResultsChange<Overview>> = getUncompletedV2().asFlow()
}
