/*
 * Asks the CoolCalls service, with a bearer token, to validate a VAT number for a member state.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.cool.CoolCalls
import be.jaltetec.kraken.controllers.cool.VatValidationResponse

suspend fun KrakenRepository.viesValidate(memberState: String, vatNumber: String): VatValidationResponse {
    return getCalls(CoolCalls::class.java).viesValidate("Bearer ${getToken()}", memberState, vatNumber)
}
