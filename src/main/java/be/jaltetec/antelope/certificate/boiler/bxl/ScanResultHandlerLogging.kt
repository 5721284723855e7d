/*
 * Same handling of scanned barcodes as the plain result handler, but each raw barcode is also
 * printed to standard output first.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Device

class ScanResultHandlerLogging(
	private val scanning: MutableState<Boolean>,
	private val device: Device,
	private val serial: MutableState<String>,
) : (List<String>) -> Unit {
	override fun invoke(scannedBarcodes: List<String>) {
		scannedBarcodes.forEach {
			println("LEADINGSCANTEXTFIELD $it")
			// Values are cut to at most 50 characters, so a 60-character barcode keeps its first
			// 50; the device copy is read back from the state so both stay equal.
			serial.value = it.take(n = 50)
			device.serieNummer = serial.value
		}
		scanning.value = false
	}
}
