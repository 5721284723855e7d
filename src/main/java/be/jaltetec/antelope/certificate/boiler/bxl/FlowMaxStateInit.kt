/*
 * Supplies the starting Compose state for the maximum flow, seeded from the device's debietMax and
 * typed as a nullable Double.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import be.jaltetec.antelope.certificate.boiler.Device

private class FlowMaxStateInit(private val device: Device) : () -> MutableState<Double?> {
	override fun invoke(): MutableState<Double?> {
		return mutableStateOf(device.debietMax)
	}
}
