package be.jaltetec.measurements.wohler

import org.junit.Assert.assertEquals
import org.junit.Test

/** A scanned Wöhler code, as the measurement screen's barcode dialog hands it on. */
class WohlerDeviceTest {

    @Test
    fun scannedCodeKeepsTheValuesOfItsMeasurementType() {
        val code = listOf(
            "011 A 450", "012 987654",
            "020 1", "050M0184.6", "069M01712", "041M001180.0",
            "020 13", "040M00121.5", "041M001160.5", "111M00165.0",
        ).joinToString("\r")
        val device = WohlerDevice(code)

        val measurement = device.convertValues()

        // flue temperature counts only inside the temperature measurement
        assertEquals(listOf("O2", "CO_Dil", "T_Air", "T_Flue", "T_Boiler"), measurement.values.map { it.id })
        assertEquals(4.6, measurement["O2", "%"]!!.value!!, 0.0)
        assertEquals(12.0, measurement["CO_Dil", "mg/kWh"]!!.value!!, 0.0)
        assertEquals(160.5, measurement["T_Flue", "°C"]!!.value!!, 0.0)
        assertEquals("Wöhler A 450", device.name)
        assertEquals("987654", device.serial)
    }
}
