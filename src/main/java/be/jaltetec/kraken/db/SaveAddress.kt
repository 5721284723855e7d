/*
 * Inserts or updates an address in the local database, stamping it with the acting login's client
 * id.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.addresses.Address
import be.jaltetec.kraken.objects.logins.Login

internal class SaveAddress(private val address: Address, private val repository: KrakenRepository) {
    suspend operator fun invoke(login: Login) {
        // A mobileId of 0 means the address is not stored yet; the id that insert returns is kept,
        // so the next save updates instead.
        if (address.mobileId == 0L) {
            address.timestamp?.creationName = login.clientId
            address.mobileId = repository.db.addressDao().insert(address)
        } else {
            address.timestamp?.modificationName = login.clientId
            repository.db.addressDao().update(address)
        }
    }
}
