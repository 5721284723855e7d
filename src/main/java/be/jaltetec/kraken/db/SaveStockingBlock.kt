/*
 * Builds a Stocking from the scanned parts and remark, and posts it with a bearer token through
 * saveStocking, returning that call's Boolean.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.actions.Stocking
import be.jaltetec.kraken.objects.logins.Login
import be.jaltetec.kraken.objects.stock.ScanStatus
import be.jaltetec.kraken.objects.stock.StockPart
import java.util.Date

suspend fun KrakenRepository.saveStockingBlock(stockParts: List<StockPart>, remark: String, login: Login?): Boolean {
    val calls = getCalls()
    val bearer = "Bearer ${getToken()}"
    // Drops NO_PART scans, so a list made only of them still sends an empty stocking.
    val stockings = stockParts.filter { it.status != ScanStatus.NO_PART }
    // A null login leaves both names null, and both dates are set to now.
    val timestamp = Timestamp().apply {
        creationName = login?.clientId
        creationDate = Date()
        modificationName = login?.clientId
        modificationDate = Date()
    }
    val stocking = Stocking(false, stockings.toMutableList(), remark, "", timestamp)
    return calls.saveStocking(bearer, stocking)
}
