/*
 * Declares what an activity view model over an order must offer: suspendable saving, change
 * detection, clearing important data and completeness checks.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.order.Order

interface ActivityViewModel {
    suspend fun saveInformation(): Boolean
    fun hasChanges(): Boolean
    fun hasImportantChanges(): Boolean
    fun clearImportantInformation(): Unit?
    fun isComplete(): Boolean

    val order: Order
    val completionCheckMap: Map<Int, Boolean>
}
