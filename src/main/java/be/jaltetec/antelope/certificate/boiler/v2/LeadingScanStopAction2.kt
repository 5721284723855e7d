/*
 * Behaves exactly like LeadingScanStopAction: invoking it sets scanning to false.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.MutableState

class LeadingScanStopAction2(private val scanning: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        scanning.value = false
    }
}
