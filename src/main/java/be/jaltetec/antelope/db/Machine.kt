/*
 * Maps between a JSON record with Dutch field names and a boiler Device, in both directions.
 * convertToDevice parses the JSON with Gson and copies each usable value that differs onto the
 * device, and reports whether anything changed. convert builds a Machine from a device so it can
 * be serialized back with the same field names.
 */
package be.jaltetec.antelope.db

import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.core.extensions.isNotNullOrBlank

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import timber.log.Timber

class Machine {
    /**
     * The SerializedName keys are the JSON names Gson reads and writes for these properties.
     */
    @SerializedName("Type") var type: String? = null
    @SerializedName("Omschrijving") var description: String? = null
    @SerializedName("Merk") var brand: String? = null
    @SerializedName("Bouwjaar") var fabricationYear: String? = null
    @SerializedName("Serienr") var serialNumber: String? = null

    companion object {
        /**
         * Returns true only when at least one device field was overwritten; a null device, a parse
         * failure or a record with no new values gives false.
         */
        fun convertToDevice(machineJson: String, device: Device?): Boolean {
            var result = false
            if (device != null) {
                try {
                    val machine = Gson().fromJson(
                        machineJson,
                        Machine::class.java
                    )

                    // If any of the properties of the automated responses are filled, use them instead
                    // of the defaults
                    if (machine.description.isNotNullOrBlank() && machine.description != device.identification) {
                        device.identification = machine.description
                        result = true
                    }

                    if (machine.brand.isNotNullOrBlank() && machine.brand != device.merk) {
                        device.merk = machine.brand
                        result = true
                    }

                    // The year is copied only when it parses as an integer: "1998" sets 1998,
                    // while "98a" or blank is skipped.
                    if (machine.fabricationYear?.toIntOrNull() != null && device.bouwjaar != machine.fabricationYear?.toIntOrNull()) {
                        device.bouwjaar = machine.fabricationYear?.toIntOrNull()
                        result = true
                    }

                    if (machine.serialNumber.isNotNullOrBlank() && machine.serialNumber != device.serieNummer) {
                        device.serieNummer = machine.serialNumber
                        result = true
                    }

                    if (machine.type.isNotNullOrBlank() && machine.type != device.model) {
                        device.model = machine.type
                        result = true
                    }
                } catch (e: Exception) {
                    // A parse error is only logged at debug level, and any field already copied
                    // stays on the device.
                    Timber.d(e)
                }
            }
            return result
        }

        fun convert(device: Device): Machine {
            return Machine().apply {
                // A null year becomes the text "null", which convertToDevice later skips because
                // it does not parse as a number.
                fabricationYear = device.bouwjaar.toString()
                description = device.identification
                serialNumber = device.serieNummer
                type = device.model
                brand = device.merk
            }
        }
    }
}
