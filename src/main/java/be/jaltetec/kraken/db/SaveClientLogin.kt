/*
 * Inserts or updates a client, stamping the login's clientId as its creator or modifier.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.logins.Login

suspend fun KrakenRepository.saveClientLogin(client: Client, login: Login) {
    if (client.mobileId == 0L) {
        client.timestamp?.creationName = login.clientId
        // Keeps the id that insert returns, so later saves update instead.
        client.mobileId = db.clientDao().insert(client)
    } else {
        client.timestamp?.modificationName = login.clientId
        db.clientDao().update(client)
    }
}
