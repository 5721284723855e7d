/*
 * Gives each sub fuel type a fixed integer code and groups those codes into gas, liquid and solid
 * lists, with OTHER's code 12 in all three.
 */
package be.jaltetec.antelope.certificate.fuel

/**
 * Codes are given explicitly, so reordering constants leaves stored codes unchanged.
 */
enum class WalloniaSubFuelTypes(val value: Int) {
    GAS_20(1),
    GAS_25(2),
    GAS_PROPANE(3),
    GAS_BUTANE(4),
    LIQUID_GAS_OIL(5),
    LIQUID_GAS_OIL_EXTRA(6),
    LIQUID_HEAVY(7),
    SOLID_PELLETS(8),
    SOLID_WOOD(9),
    SOLID_GRAIN(10),
    SOLID_COAL(11),
    OTHER(12),
    SOLID_WOOD_CHIPS(13);

    companion object {
        /**
         * Returns all thirteen codes in declaration order, from 1 to 13.
         */
        fun containedValues(): List<Int> = values().map{ it.value }

        /**
         * Each group lists codes rather than constants.
         */
        fun gasValues(): List<Int> = listOf(
                GAS_20.value,
                GAS_25.value,
                GAS_PROPANE.value,
                GAS_BUTANE.value,
                OTHER.value
        )

        fun liquidValues(): List<Int> = listOf(
                LIQUID_GAS_OIL_EXTRA.value,
                LIQUID_GAS_OIL.value,
                LIQUID_HEAVY.value,
                OTHER.value
        )

        fun solidValues(): List<Int> = listOf(
                SOLID_WOOD_CHIPS.value,
                SOLID_PELLETS.value,
                SOLID_GRAIN.value,
                SOLID_COAL.value,
                SOLID_WOOD.value,
                OTHER.value
        )
    }
}
