/*
 * Checks a client id and password against the API and returns the raw Retrofit response, leaving
 * status and body handling to the caller.
 */
package be.jaltetec.kraken.db

import retrofit2.Response

class CheckLoginResponseBlock(
    private val repository: KrakenRepository,
    private val clientId: String,
    private val password: String
) {
    suspend operator fun invoke(): Response<String> {
        val squidCalls = repository.getCalls()
        return squidCalls.checkLogin(
            clientId, password
        )
    }
}
