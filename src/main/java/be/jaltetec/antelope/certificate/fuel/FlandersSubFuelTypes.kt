/*
 * Pairs each Flanders sub-fuel with an integer code and a string resource for its label; the
 * companion groups entries into gas and solid lists and maps them to codes.
 */
package be.jaltetec.antelope.certificate.fuel

import be.jaltetec.antelope.R

enum class FlandersSubFuelTypes(val value: Int, val resourceId: Int) {
    GAS_20(1, R.string.fuel_label_gas_g20),
    GAS_25(2, R.string.fuel_label_gas_g25),
    GAS_PROPANE(3, R.string.fuel_label_gas_propane),
    GAS_BUTANE(4, R.string.fuel_label_gas_butane),
    SOLID_PELLETS(8, R.string.fuel_label_solid_pellets),
    SOLID_WOOD(9, R.string.fuel_label_solid_wood),
    SOLID_GRAIN(10, R.string.fuel_label_solid_grain),
    SOLID_COAL(11, R.string.fuel_label_solid_coal),
    OTHER(12, R.string.fuel_label_other),
    SOLID_WOOD_CHIPS(13, R.string.fuel_label_solid_chips);
    companion object {
        fun containedValues() = values().map { it.value }
        fun gasValues() = gas().map { it.value }
        /**
         * Always empty, since no entry here is grouped as liquid.
         */
        fun liquidValues() = listOf<Int>()
        fun solidValues() = solid().map { it.value }

        /**
         * OTHER is in both gas() and solid(), so code 12 counts in both groups.
         */
        fun gas() = listOf(GAS_20, GAS_25, GAS_PROPANE, GAS_BUTANE, OTHER)
        /**
         * Not in code order, so solidValues yields 13, 8, 10, 11, 9, 12.
         */
        fun solid() = listOf(SOLID_WOOD_CHIPS, SOLID_PELLETS, SOLID_GRAIN, SOLID_COAL, SOLID_WOOD, OTHER)
    }
}
