/*
 * Two device kinds keyed by stored codes 1 and 2.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

enum class DeviceTypes(val value: Int) {
    GAS_WATER_HEATER(1),
    BOILER(2);

    companion object {
        fun containedValues() = values().map(DeviceTypes::value)
    }
}
