/*
 * Takes scanned barcodes, stores them as the serial number on both the Compose state and the
 * device, then stops scanning.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Device

class ScanResultHandler(
	private val scanning: MutableState<Boolean>,
	private val device: Device,
	private val serial: MutableState<String>,
) : (List<String>) -> Unit {
	override fun invoke(scannedBarcodes: List<String>) {
		// Each barcode overwrites the last, so with several the final entry wins; an empty list
		// leaves the serial unchanged but still stops scanning.
		scannedBarcodes.forEach {
			serial.value = it.take(n = 50)
			device.serieNummer = serial.value
		}
		scanning.value = false
	}
}
