/*
 * Renews a login's ticket with its stored credentials; result code 0 means valid, anything else
 * invalid.
 */
package be.jaltetec.antelope.db

import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.login.Login

suspend fun isLoginTicketValid(login: Login): Boolean =
    RetroCommunicator.updateTicket(
        login.user,
        login.password,
        login.authKey,
        login.token
    ).resultCode == 0
