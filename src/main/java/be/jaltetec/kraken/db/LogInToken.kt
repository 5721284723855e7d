/*
 * Wraps one login request: invoking it sends the stored client id, password and firebaseId to the
 * API's login call.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.SquidCalls
import be.jaltetec.kraken.objects.logins.Login

internal class LogInToken(
    private val repository: KrakenRepository,
    private val login: Login,
    private val firebaseId: String
) {
    suspend operator fun invoke() =
        repository.getCalls().login(login.clientId, login.password, firebaseId)

}
