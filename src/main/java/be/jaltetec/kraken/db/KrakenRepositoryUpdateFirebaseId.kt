/*
 * Repeats login with the client's credentials and a Firebase token, returning the reply string.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.logins.Login

suspend fun KrakenRepository.updateFirebaseId(login: Login, firebaseToken: String): String {
    return getCalls().login(login.clientId, login.password, firebaseToken)
}
