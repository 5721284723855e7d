/*
 * Removes all stored addresses through the address DAO's clear call.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.logins.Login

class ClearAddressesBlock(private val repository: KrakenRepository) {
    suspend operator fun invoke(login: Login) {
        repository.db.addressDao().clear()
    }
}
