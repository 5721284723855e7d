package be.jaltetec.measurements.ecom

import com.google.gson.Gson
import devices.ecom.EcomReading
import devices.ecom.EcomTcpDevice
import java.text.SimpleDateFormat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The ECOM job over its TCP link: the readings travel from a stand-in device on 127.0.0.1 through
 * TCPCommunicator/ECOMCommunicator2, and come back, as the measurement screen receives them, from
 * the JSON of the ECOMDevice.
 */
class EcomTcpReadingTest {

    @Test
    fun readingsOfTheDeviceLandAsMeasurementValues() {
        EcomTcpDevice(
            serial = "204711", name = "EN3", version = "2.10", date = "05/03/24", time = "10.15.30",
            singles = mapOf(
                "12" to EcomReading("O2", 7, 5.2),
                "7B" to EcomReading("T Gas", 5, 152.4),
                "50" to EcomReading("CO", 3, 42.0),
            ),
            specials = mapOf("23" to EcomReading("P stat", 9, 20.5)),
        ).use { device ->
            val communicator = TCPCommunicator("127.0.0.1", device.port)
            val read = runBlocking {
                communicator.connect()
                communicator.getMeasurements()
            }
            communicator.disconnect()

            val returned = Gson().fromJson(Gson().toJson(read), ECOMDevice::class.java)
            val measurement = returned.convertValues()

            assertEquals("204711", returned.serial)
            assertEquals("EN3", returned.name)
            val o2 = measurement.values.single { it.id == "O2" }
            assertEquals(5.2, o2.value!!, 0.0)
            assertEquals("%", o2.unit)
            assertEquals(SimpleDateFormat("dd/MM/yy HH.mm.ss").parse("05/03/24 10.15.30"), o2.timestamp)
            val co = measurement.values.single { it.id == "CO_Dil" }
            assertEquals("mg/kWh", co.unit)
            assertEquals("UNIT_MG_KWH", co.unitId)
            assertEquals(152.4, measurement.values.single { it.id == "T_Flue" }.value!!, 0.0)
            assertEquals(20.5, measurement.values.single { it.id == "PStat" }.value!!, 0.0)
            assertEquals("hPa", measurement.values.single { it.id == "PStat" }.unit)
        }
    }
}
