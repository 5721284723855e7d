/*
 * Declares fetching a printed work order as raw bytes, possibly null.
 */
package be.jaltetec.kraken.controllers.order

import java.io.IOException

interface IOrderRepository {
    @Throws(IOException::class)
    suspend fun printWorkOrder(number: Int) : ByteArray?
}
