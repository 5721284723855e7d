/*
 * Removes all stored clients through the client DAO's clear call.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.logins.Login

class ClearClientsBlock(private val repository: KrakenRepository) {
    suspend operator fun invoke(login: Login) {
        repository.db.clientDao().clear()
    }
}
