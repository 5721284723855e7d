package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Device

/** Logs each scanned barcode and stores it, cut to 50 characters, in [serial] and [Device.serieNummer]. Stops scanning afterwards. */
class LeadingScanBarcodesLogged(
    private val scanning: MutableState<Boolean>,
    private val device: Device,
    private val serial: MutableState<String>
) : (List<String>) -> Unit {
    override fun invoke(scannedBarcodes: List<String>) {
        // Each barcode overwrites the previous one, so only the last is kept. An empty list stores
        // nothing.
        scannedBarcodes.forEach {

            // Prints the full barcode before it is cut to 50.
            println("LEADINGSCANTEXTFIELD $it")
            serial.value = it.take(50)
            device.serieNummer = serial.value

        }
        scanning.value = false
    }
}
