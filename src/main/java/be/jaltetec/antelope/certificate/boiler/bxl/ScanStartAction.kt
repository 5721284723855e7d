/*
 * Callback that starts scanning by setting the shared scanning flag to true.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState

class ScanStartAction(
	private val scanning: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		scanning.value = true
	}
}
