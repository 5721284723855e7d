/*
 * Change callback for the flow unit: the new Int is stored on the device as eenheid and copied
 * into the Compose state.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Device

private class FlowUnitChangeHandler(
	private val device: Device,
	private val flowUnit: MutableState<Int>,
) : (Int) -> Unit {
	override fun invoke(value: Int) {
		device.eenheid = value
		flowUnit.value = value
	}
}
