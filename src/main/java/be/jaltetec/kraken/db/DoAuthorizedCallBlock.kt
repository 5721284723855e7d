/*
 * Holds a suspending call and a login, then runs the call with that login and returns its result.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.logins.Login

class DoAuthorizedCallBlock(private val function: suspend (Login) -> Any?, private val login: Login) {
    suspend operator fun invoke(): Any? {
        return function(login)
    }
}
