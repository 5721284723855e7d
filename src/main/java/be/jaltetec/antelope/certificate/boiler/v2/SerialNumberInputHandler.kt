package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Device

/** Saves the typed input to [Device.serieNummer] and [serial]. Input longer than 50 characters is ignored. */
class SerialNumberInputHandler(
    private val device: Device,
    private val serial: MutableState<String>
) : (String) -> Unit {
    override fun invoke(input: String) {
        // Over-long input is dropped whole, not truncated as scans are. A 51-character paste
        // leaves the serial unchanged.
        if (input.length <= 50) {
            this.device.serieNummer = input
            serial.value = input
        }
    }
}
