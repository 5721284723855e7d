/*
 * Fetches planning events for the given technician ids through the PlanningCalls interface. It
 * authenticates with the repository's bearer token and wraps the id list in a PlanningDtoFilter as
 * the request filter.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.planning.PlanningCalls
import be.jaltetec.kraken.controllers.planning.PlanningDtoFilter
import be.jaltetec.kraken.controllers.planning.PlanningDtoWrapper

internal class KrakenRepositoryGetPlanning(
    private val repository: KrakenRepository,
    private val technicianIds: List<String>,
) {
    suspend operator fun invoke(): PlanningDtoWrapper {
        val calls = repository.getCalls(PlanningCalls::class.java)
        val token = repository.getToken()

        return calls.fetchEvents("Bearer $token", PlanningDtoFilter(technicianIds))
    }
}
