/*
 * Change callback for the maximum flow: each new value is written to the device first, then
 * mirrored into the Compose state.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Device

private class FlowMaxChangeHandler(
	private val device: Device,
	private val flowMax: MutableState<Double>,
) : (Double) -> Unit {
	override fun invoke(value: Double) {
		device.debietMax = value
		flowMax.value = value
	}
}
