/*
 * Clears the certification's validated flag if a certification exists, then saves the order
 * through the activity's view model.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.order.Order

class ValidationSaveCoroutine(
    private val order: Order,
    private val activity: CertificateActivity
) {
    suspend fun run() {
        order.certification?.validated = false
        // Save information
        activity.vm.saveInformation(order)
    }
}
