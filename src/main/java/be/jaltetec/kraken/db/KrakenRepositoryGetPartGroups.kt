/*
 * Fetches one page of part groups. The filter is serialized to JSON with Gson and sent as a
 * string, together with lastNumber, amount and the repository's bearer token.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.parts.Group
import be.jaltetec.kraken.utils.ApiFilter

import com.google.gson.Gson

internal class KrakenRepositoryGetPartGroups(
    private val repository: KrakenRepository,
    private val filter: ApiFilter,
    private val lastNumber: Int,
    private val amount: Int,
) {

    suspend operator fun invoke(): MutableList<Group> {
        val calls = repository.getCalls()
        val token = repository.getToken()
        val filterString = Gson().toJson(filter)

        // The call result is copied into a new mutable list.
        return calls.getAllPartGroups("Bearer $token", filterString, lastNumber, amount).toMutableList()
    }
}
