/*
 * Gives each Brussels sub-fuel an integer code; the companion returns all codes, or only the gas
 * codes (101–103) or the liquid codes (201–202).
 */
package be.jaltetec.antelope.certificate.fuel

enum class BrusselsSubFuelTypes(val value: Int) {
    GAS_NATURAL(101),
    GAS_PROPANE(102),
    GAS_OTHER(103),
    LIQUID_GAS_OIL(201),
    LIQUID_OTHER(202);

    companion object {
        fun containedValues() = values().map {it.value}
        fun gasValues() = listOf(GAS_NATURAL.value, GAS_PROPANE.value, GAS_OTHER.value)
        fun liquidValues() = listOf(LIQUID_GAS_OIL.value, LIQUID_OTHER.value)
    }
}
