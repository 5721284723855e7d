/*
 * Fills blank timestamp names on a picking, then uploads it through savePicking with a bearer
 * token and returns the call's Boolean result.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.actions.Picking
import be.jaltetec.kraken.objects.logins.Login

suspend fun KrakenRepository.submitPicking(picking: Picking, login: Login): Boolean {
    // Missing creator/modifier names default to the logged-in client
    if (picking.timestamp.creationName.isNullOrBlank()) picking.timestamp.creationName = login.clientId
    if (picking.timestamp.modificationName.isNullOrBlank()) picking.timestamp.modificationName = login.clientId
    // The caller's picking keeps those names.
    return getCalls().savePicking("Bearer ${getToken()}", picking)
}
