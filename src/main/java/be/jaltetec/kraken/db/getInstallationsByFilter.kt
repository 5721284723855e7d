/*
 * Requests the installations that match a filter from the default call client.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.installations.InstallationDto
import be.jaltetec.kraken.objects.installations.InstallationFilter
import com.google.gson.Gson

suspend fun KrakenRepository.getInstallationsByFilter(filter: InstallationFilter): List<InstallationDto> {
    val client = getCalls()
    return client
        .getInstallationDtoByFilter("Bearer ${getToken()}", Gson().toJson(filter))
}
