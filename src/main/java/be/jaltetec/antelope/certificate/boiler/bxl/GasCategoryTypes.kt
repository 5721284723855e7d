/*
 * Gas categories with stored codes 1 to 6; containedValues lists all six.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

enum class GasCategoryTypes(val value: Int) {
    I2E(1),
    I2N(2),
    I2ES(3),
    I2ER(4),
    OTHER(5),
    UNKNOWN(6);

    companion object {
        fun containedValues() = values().map(GasCategoryTypes::value)
    }
}
