/*
 * Fetches version info for the given app package from the admin API, sending the stored token as a
 * bearer header and Android as the platform.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.admin.AdminCalls
import be.jaltetec.kraken.controllers.admin.VersionDto

class CheckAppVersionBlock(private val repository: KrakenRepository, private val appPackage: String) {
    suspend operator fun invoke(): VersionDto {
        val calls = repository.getCalls(AdminCalls::class.java)
        val token = repository.getToken()

        return calls.checkVersion(
            "Bearer $token",
            appPackage,
            "Android"
        )
    }
}
