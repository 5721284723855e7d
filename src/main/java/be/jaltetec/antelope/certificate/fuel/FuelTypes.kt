package be.jaltetec.antelope.certificate.fuel

import be.jaltetec.antelope.R

/**
 * Main fuel type of a boiler (Fuel.type); the regional sub types refine it.
 */
enum class FuelTypes(val value: Int, val resourceId: Int) {
    GAS(1, R.string.fuel_label_gas),
    LIQUID(2, R.string.fuel_label_fluid),
    SOLID(3, R.string.fuel_label_solid);

    companion object {
        fun containedValues(): List<Int> = values().map { it.value }
    }
}
