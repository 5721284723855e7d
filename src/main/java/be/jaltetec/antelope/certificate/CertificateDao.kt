/*
 * Trims the boilers in an order's certification to a given count inside one Realm write. The order
 * is queried outside the write and then resolved with findLatest so it can be modified.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.order.Order

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

class CertificateDao(
    private val realm: Realm,
) {
    suspend fun removeBoilersUntil(orderId: Long, boilerAmount: Int) =
        realm.query<Order>(query = "id == $0", orderId).find().let { results ->
            realm.write {
                // Nothing happens when no order matches or it has no certification.
                results.firstOrNull()?.let { order -> findLatest(order) }?.certification?.ketels?.run {
                    // Drop trailing boilers until only boilerAmount remain
                    while (size > boilerAmount) {
                        // Each removed boiler is also deleted; with 5 boilers and boilerAmount 3,
                        // indexes 4 then 3 go.
                        val latest = removeAt(size - 1)
                        delete(latest)
                    }
                }
            }
        }
}
