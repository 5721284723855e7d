/*
 * Gives each Brussels fluid kind an integer code; containedValues lists those codes in declaration
 * order.
 */
package be.jaltetec.antelope.certificate.fuel

enum class BrusselsFluidTypes(val value: Int) {
    GAS_OIL(201),
    OTHER(202);

    companion object {
        fun containedValues() = values().map {it.value}
    }
}
