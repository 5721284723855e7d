/*
 * Asks the order API to print one work order, passed as a one-element list, and returns the raw
 * response body.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.order.OrderCalls
import okhttp3.ResponseBody

internal class WorkOrderResponse(private val repository: KrakenRepository, private val number: Int) {

    suspend operator fun invoke(): ResponseBody {
        return repository.getCalls(OrderCalls::class.java).printWorkOrder("Bearer ${repository.getToken()}", listOf<Int>(number))
    }
}
