/*
 * Loads the configuration list from the default call client, authorized with the repository token.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.configurations.Configuration
import be.jaltetec.kraken.objects.logins.Login

/**
 * fun to fetch the configurations
 */
suspend fun KrakenRepository.getConfigurationsWebList(login: Login): List<Configuration> {
    val client = getCalls()
    val token = getToken()
    // The token is prefixed with Bearer before the call.
    return client.getConfiguration("Bearer $token")
}
