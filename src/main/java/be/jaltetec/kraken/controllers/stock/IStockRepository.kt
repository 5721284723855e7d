/*
 * Declares suspending stock operations: looking up parts by code and numeric type, and submitting
 * pickings, mutations and stockings, each of which reports success as a Boolean.
 */
package be.jaltetec.kraken.controllers.stock

import be.jaltetec.kraken.objects.actions.Mutation
import be.jaltetec.kraken.objects.actions.Picking
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.stock.StockPart

interface IStockRepository {
    suspend fun getStockInformationOf(code: String, type: Int): List<Part>
    suspend fun submitPicking(picking: Picking): Boolean
    suspend fun submitMutation(mutation: Mutation): Boolean
    suspend fun saveStocking(stockParts: List<StockPart>, remark: String): Boolean
}
