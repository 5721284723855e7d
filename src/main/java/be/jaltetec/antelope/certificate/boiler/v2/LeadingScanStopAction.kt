/*
 * Callback that ends scanning by setting the shared scanning flag to false.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.MutableState

class LeadingScanStopAction(private val scanning: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        scanning.value = false
    }
}
