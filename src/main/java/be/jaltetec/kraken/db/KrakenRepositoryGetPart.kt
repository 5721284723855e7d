/*
 * Fetches a parts overview with the given filter, splits it by group id, and resolves each half
 * through a separate repository call: alias parts by external number, natural parts by part number
 * with extra includes. The results are combined into one list, alias parts first.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.SquidCalls
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.utils.ApiFilter

internal class KrakenRepositoryGetPart(
    private val repository: KrakenRepository,
    private val filter: ApiFilter,
) {

    suspend operator fun invoke(): List<Part> {
        val calls: SquidCalls = repository.getCalls()
        val token = repository.getToken()

        // The constructor filter is used only here; the natural-parts branch below builds its own
        // filter under the same name, which shadows it.
        val parts = calls.getAllPartsOverview("Bearer $token", repository.getVersion(), filter)
        // group ids of 100 and above mark alias parts
        val aliasParts = parts.filter { it.groupId >= 100 }
        val naturalParts = parts.filter { it.groupId < 100 }
        val partResult = mutableListOf<be.jaltetec.kraken.objects.parts.Part>()
        // alias ===============================================================================
        if (aliasParts.isNotEmpty()) {
            val externalNrList = aliasParts.map { it.externalNr.orEmpty() }
            // A null result from getAliasParts adds nothing instead of failing.
            partResult.addAll(repository.getAliasParts(externalNrList) ?: mutableListOf())
        }
        // natural parts =======================================================================
        if (naturalParts.isNotEmpty()) {
            val filter = ApiFilter(
                lastNumber = 0,
                limit = 0,
                include = arrayListOf(
                    "price",
                    "groups",
                    "translations",
                    "locations",
                    "suppliers"
                ),
                numbers = naturalParts.map { it.number }.toMutableList()
            )
            // onEach changes the fetched parts in place and passes the same list on. If getParts
            // returns null, no natural parts are added. A location with no overview of the same
            // number keeps its own tree string.
            repository.getParts(filter)?.onEach { part ->
                // copy the tree string of the matching location overview onto each location
                part.locations?.forEach { location ->
                    part.locationOverviews?.firstOrNull { it.number == location.number }?.let {
                        location.treeString = it.treeString
                    }
                }
            }?.let { partResult.addAll(it) }
        }

        return partResult
    }
}
