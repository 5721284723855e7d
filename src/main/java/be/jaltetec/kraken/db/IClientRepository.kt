/*
 * Suspending contract for saving Client objects one at a time and clearing them.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.clients.Client

interface IClientRepository {
    suspend fun saveClient(client: Client)
    suspend fun clearClients()
}
