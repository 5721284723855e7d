/*
 * Fetches the country list through the CoolCalls client, passing the repository token prefixed
 * with Bearer.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.cool.CoolCalls
import be.jaltetec.kraken.controllers.xmobile.Country

suspend fun KrakenRepository.fetchCountries(): List<Country> {
    return getCalls(CoolCalls::class.java).fetchCountries("Bearer ${getToken()}")
}
