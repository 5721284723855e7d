/*
 * Callback that ends scanning by setting the shared scanning flag to false.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState

class ScanDismissAction(
	private val scanning: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		scanning.value = false
	}
}
