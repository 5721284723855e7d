/*
 * Requests stock information for a code and type, sending the repository's current token as a
 * Bearer authorization value.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.SquidCalls

internal class StockInformationOfCall(private val repository : KrakenRepository, private val code : String, private val type : Int) {

    suspend operator fun invoke() =
        repository.getCalls().run{
            getStockInformationOf("Bearer ${repository.getToken()}", code, type)
        }
}
