/*
 * Feeds EuroIndexDevice the text of a scanned code, lines of a numeric code, a semicolon and a
 * value, and checks the Measurement that convertValues builds: unit conversion, the timestamp and
 * serial taken from the code, and a pressure line without a unit code.
 */
package be.jaltetec.measurements.euroindex

import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test

/** A scanned Eurolyzer code, as the measurement screen's barcode dialog hands it on. */
class EuroIndexDeviceTest {

    @Test
    fun scannedCodeIsConvertedToMeasurementValues() {
        val code = "1;05.03.24\n2;10:15:30\n26;5.1\n6;212\n14;0.01\n27;100\n248;ST-4711\n"
        val device = EuroIndexDevice(code)

        val measurement = device.convertValues()

        val at = SimpleDateFormat("dd.MM.yy HH:mm:ss").parse("05.03.24 10:15:30")
        assertEquals(5.1, measurement["O2", null]!!.value!!, 0.0)
        // Fahrenheit to Celsius, bar to Pa, ppm to mg/kWh
        assertEquals(100.0, measurement["T_Flue", null]!!.value!!, 1e-9)
        assertEquals(1000.0, measurement["P_Draft", null]!!.value!!, 1e-9)
        assertEquals(176.0, measurement["CO_Dil", null]!!.value!!, 1e-9)
        // The timestamp joins the date line and the time line, read as dd.MM.yy HH:mm:ss.
        assertEquals(at, measurement["O2", null]!!.timestamp)
        assertEquals("ST-4711", device.serial)
    }

    @Test
    fun pressureLineWithoutUnitCodeIsInPa() {
        val measurement = EuroIndexDevice("10010;1013\n26;5.1\n").convertValues()

        assertEquals("Pa", measurement.values.single { it.description == "Barometer" }.unit)
        assertEquals(5.1, measurement["O2", null]!!.value!!, 0.0)
    }
}
