/*
 * Removes all stored machines through the installation DAO's clear call.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.logins.Login

class ClearMachinesBlock(private val repository: KrakenRepository) {
    suspend operator fun invoke(login: Login) {
        repository.db.installationDao().clear()
    }
}
