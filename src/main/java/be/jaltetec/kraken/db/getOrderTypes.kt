/*
 * Fetches order types from the default client with the Bearer-prefixed token.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.orders.OrderType

suspend fun KrakenRepository.getOrderTypes(): List<OrderType> {
    val call = getCalls()

    return call.getOrderTypes("Bearer ${getToken()}")
}
