/*
 * Saves the given order through the activity's view model when run is awaited.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.order.Order

class AskRemarkSaveCoroutine(
    private val activity: CertificateActivity,
    private val order: Order
) {
    suspend fun run() {
        // Save information
        activity.vm.saveInformation(order)
    }
}
