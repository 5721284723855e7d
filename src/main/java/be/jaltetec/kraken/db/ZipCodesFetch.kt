/*
 * Fetches zip codes for the "fr" and "nl" languages and merges them into one list.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.xmobile.XMobileCalls
import be.jaltetec.kraken.controllers.xmobile.ZipCode

class ZipCodesFetch(
    private val repository: KrakenRepository
) {
    /**
     * A null result becomes an empty list and null entries are dropped. Each code gets the lang it
     * was requested with, and the "fr" codes come before the "nl" ones.
     */
    suspend operator fun invoke(): List<ZipCode> =
        repository.getCalls(XMobileCalls::class.java).fetchZipCodes("Bearer ${repository.getToken()}", "fr").orEmpty().filterNotNull().map { it.copy(lang = "fr") } + repository.getCalls(XMobileCalls::class.java).fetchZipCodes("Bearer ${repository.getToken()}", "nl").orEmpty().filterNotNull().map { it.copy(lang = "nl") }
}
