/*
 * Holds a measurement's values and the devices that produced it. It looks values up by id and an
 * optional unit.
 */
package be.jaltetec.measurements.base

import be.jaltetec.core.extensions.isNotNullOrBlank

data class Measurement(
    val values: List<MeasurementValue>,
    val devices: List<IMeasurementDevice>,
) {

    /**
     * Ids match ignoring case, and a null or blank unitId matches any unit, so contains("co2",
     * null) finds an entry stored as "CO2" with any unit.
     */
    fun contains(id: String, unitId: String?): Boolean {
        values.takeIf { it.isNotEmpty() }?.forEach {
            if (it.id.equals(id, true) && (if (unitId.isNotNullOrBlank())
                    it.unitId.equals(unitId, true) else true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same matching rule as contains and returns the first matching value, or null when
     * none match.
     */
    operator fun get(id: String, unitId: String?) =
        values.find {
            it.id.equals(id, true)
                    && (if (unitId.isNotNullOrBlank()) it.unitId.equals(unitId, true) else true)
        }

}
