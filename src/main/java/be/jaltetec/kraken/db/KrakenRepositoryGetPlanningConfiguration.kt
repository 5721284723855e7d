/*
 * Fetches the planning configuration through the PlanningCalls interface, sending only the
 * repository's token as a bearer authorization header.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.planning.PlanningCalls
import be.jaltetec.kraken.controllers.planning.PlanningDtoConfiguration

internal class KrakenRepositoryGetPlanningConfiguration(
    private val repository: KrakenRepository,
) {
    suspend operator fun invoke(): PlanningDtoConfiguration {
        val calls = repository.getCalls(PlanningCalls::class.java)
        val token = repository.getToken()

        return calls.getConfiguration("Bearer $token")
    }
}
