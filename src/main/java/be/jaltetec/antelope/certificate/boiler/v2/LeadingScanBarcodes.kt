package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Device

/** Stores each scanned barcode, cut to 50 characters, in [serial] and [Device.serieNummer]. Stops scanning afterwards. */
class LeadingScanBarcodes(
    private val scanning: MutableState<Boolean>,
    private val device: Device,
    private val serial: MutableState<String>
) : (List<String>) -> Unit {
    override fun invoke(scannedBarcodes: List<String>) {
        // Each barcode overwrites the previous one, so only the last is kept. An empty list stores
        // nothing but still ends scanning.
        scannedBarcodes.forEach {
            serial.value = it.take(50)
            device.serieNummer = serial.value
        }
        scanning.value = false
    }
}
