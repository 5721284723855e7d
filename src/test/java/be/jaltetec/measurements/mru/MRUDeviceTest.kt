/*
 * Feeds MRUDevice a scanned code of semicolon-separated lines and checks the Measurement from
 * convertValues: which values it keeps and in what order, their units, the timestamp and the
 * serial.
 */
package be.jaltetec.measurements.mru

import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test

/** A scanned MRU code, as the measurement screen's barcode dialog hands it on. */
class MRUDeviceTest {

    @Test
    fun scannedCodeIsConvertedToMeasurementValues() {
        val code = "902;OPTIMA7\n904;51234\n910;01.02.2024 08:00:00\n20;4.5;1\n54;160.2;61\n628;35;190\n"
        val device = MRUDevice(code)

        val measurement = device.convertValues()

        // The three-field lines become values, in the order they were scanned.
        assertEquals(listOf("O2", "T_Flue", "CO_Dil"), measurement.values.map { it.id })
        assertEquals(160.2, measurement["T_Flue", "°C"]!!.value!!, 0.0)
        assertEquals(35.0, measurement["CO_Dil", "mg/kWh"]!!.value!!, 0.0)
        assertEquals("%", measurement["O2", null]!!.unit)
        assertEquals(SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse("01.02.2024 08:00:00"), measurement["O2", null]!!.timestamp)
        assertEquals("51234", device.serial)
    }
}
