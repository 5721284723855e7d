/*
 * Suspending contract for saving Address objects one at a time and clearing them.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.addresses.Address

interface IAddressRepository {
    suspend fun saveAddress(address: Address)
    suspend fun clearAddresses()
}
