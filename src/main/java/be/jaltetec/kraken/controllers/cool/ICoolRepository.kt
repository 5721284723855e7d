/*
 * Exposes the country list and VIES check without token or language parameters, so callers never
 * pass them.
 */
package be.jaltetec.kraken.controllers.cool

import be.jaltetec.kraken.controllers.xmobile.Country

interface ICoolRepository {
    suspend fun getCountries(): List<Country>
    suspend fun viesValidate(
        memberState: String,
        vatNumber: String
    ): VatValidationResponse
}
