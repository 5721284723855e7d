/*
 * Declares a suspending, filtered part lookup that takes an amount and a last number.
 */
package be.jaltetec.kraken.controllers.part

import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.utils.ApiFilter

interface IPartRepository {
    suspend fun getPart(filter: ApiFilter, amount: Int, lastNumber: Int): List<Part>
}
