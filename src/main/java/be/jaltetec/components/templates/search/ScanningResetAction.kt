/*
 * Sets the shared scanning flag to false whenever it is invoked, whatever its current value.
 */
package be.jaltetec.components.templates.search

import androidx.compose.runtime.MutableState

internal class ScanningResetAction(private val scanning: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        scanning.value = false
    }
}
