/*
 * Lists the supported measurement devices, each with a numeric string code and a display
 * description. Per-device properties such as type, hotspot flag, SSID and password are worked out
 * by matching on the constant. The companion looks a device up by its integer code and lists all
 * descriptions in declaration order.
 */
package be.jaltetec.measurements.base

/**
 * Enum class for measurement device types with their value and description.
* */
enum class MeasurementDevice(
    val value: String,
    val description: String,
) {

    TESTO_330i("1", "testo 330i"),
    TESTO_320("2", "testo 320 / 330"),
    TESTO_300_HOT("3", "testo 300 Hotspot"),
    EURO_INDEX("4", "Eurolyzer: STx, S1, Bluelyzer ST, Multilyzer STx"),
    TESTO_JALTETEC("5", "testo 320 / 330 / 340 (Jaltetec Integration)"),
    TESTO_300_BLE("6", "testo 300 Bluetooth Low Energy"),
    ECOM_EN3_HOT("7", "ECOM-EN3 Hotspot"),
    ECOM_CL2_BLE("8", "ECOM-CL2 Bluetooth Low Energy"),
    ECOM_EN3_BLE("9", "ECOM-EN3 Bluetooth Low Energy"),
    ECOM_JKNP_BLE("10", "ECOM-J2KN Bluetooth Low Energy"),
    ECOM_JKNP_HOT("11", "ECOM-J2KN Hotspot"),
    ECOM_B_BLE("12", "ECOM-B Bluetooth Low Energy"),
    WOEHLER("13", "Wöhler"),
    MRU("14", "MRU"),
    KANE("15", "Kane");

    /**
     * Only TESTO_330i and TESTO_320 count as "external"; every other constant, including ones
     * added later, falls to "internal".
     */
    fun getType(): String {
        return when (this) {
            TESTO_330i, TESTO_320 -> "external"
            else -> "internal"
        }
    }

    /**
     * Derived from the description text ignoring case, so it is true only for TESTO_300_HOT,
     * ECOM_EN3_HOT and ECOM_JKNP_HOT.
     */
    val isHotspot: Boolean
        get() = description.contains("Hotspot", true)

    /**
     * Gets hotspots SSID.
     */
    fun getSSID(deviceId: String): String? = when (this) {
        // For example, deviceId "123" gives "testo 300 (123)". Non-hotspot devices get null.
        TESTO_300_HOT -> "testo 300 ($deviceId)"
        ECOM_JKNP_HOT -> "ecom-J2KN-$deviceId"
        ECOM_EN3_HOT -> "ecom-EN3-$deviceId"
        else -> null
    }

    /**
     * Gets hotspots password.
     */
    val password: String
        get() = when (this) {
            TESTO_300_HOT -> "testo300"
            else -> ""
        }


    companion object {

        /**
         * Each string code is parsed to Int before comparing, so get(7) returns ECOM_EN3_HOT. An
         * unknown number returns null.
         */
        fun get(value: Int): MeasurementDevice? =
            MeasurementDevice.values()
                .firstOrNull { it.value.toIntOrNull()?.equals(value) == true }


        /**
         * Gets list of device descriptions.
         */
        fun getDescriptions(): List<String> =
            MeasurementDevice.values()
                .map { it.description }
    }
}
