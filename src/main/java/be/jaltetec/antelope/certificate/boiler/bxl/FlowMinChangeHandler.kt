/*
 * Change callback for the minimum flow: each new value is written to the device first, then
 * mirrored into the Compose state.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Device

private class FlowMinChangeHandler(
	private val device: Device,
	private val flowMin: MutableState<Double>,
) : (Double) -> Unit {
	override fun invoke(value: Double) {
		device.debietMin = value
		flowMin.value = value
	}
}
