/*
 * Supplies the starting Compose state for the flow unit, seeded from the device's eenheid and,
 * unlike the flow states, not nullable.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import be.jaltetec.antelope.certificate.boiler.Device

private class FlowUnitStateInit(private val device: Device) : () -> MutableState<Int> {
	override fun invoke(): MutableState<Int> {
		return mutableStateOf(device.eenheid)
	}
}
