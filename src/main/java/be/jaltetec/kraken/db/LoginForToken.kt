/*
 * Invoking it sends the stored client id and password to the API's login call.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.SquidCalls
import be.jaltetec.kraken.objects.logins.Login

internal class LoginForToken(private val repository : KrakenRepository, private val login : Login) {

    suspend operator fun invoke() =
        repository.getCalls().run{
            // Inside run, login(...) calls the API object's method, while login.clientId reads
            // this class's Login property.
            login(login.clientId, login.password)
        }
}
