/*
 * Fills blank timestamp names on a mutation, then uploads it with a bearer token and returns the
 * call's Boolean result.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.actions.Mutation
import be.jaltetec.kraken.objects.logins.Login

suspend fun KrakenRepository.submitMutation(mutation: Mutation, login: Login): Boolean {
    // Missing creator/modifier names default to the logged-in client
    if (mutation.timestamp.creationName.isNullOrBlank()) mutation.timestamp.creationName = login.clientId
    if (mutation.timestamp.modificationName.isNullOrBlank()) mutation.timestamp.modificationName = login.clientId
    // The caller's mutation keeps the filled names.
    return getCalls().saveMutation("Bearer ${getToken()}", mutation)
}
