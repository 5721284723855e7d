/*
 * Declares a suspending filtered part-group lookup that takes an amount and a last number.
 */
package be.jaltetec.kraken.controllers.partgroup

import be.jaltetec.kraken.objects.parts.Group
import be.jaltetec.kraken.utils.ApiFilter

interface IPartGroupRepository {
    suspend fun getPartGroups(filter: ApiFilter, amount: Int, lastNumber: Int): List<Group>
}
