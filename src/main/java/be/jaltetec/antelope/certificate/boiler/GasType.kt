/*
 * Enum of gas types, each with an Int code. Its companion helpers return all codes, the g1 group
 * (1, 2) or the g2 group (3).
 */
package be.jaltetec.antelope.certificate.boiler

/***
 * Types of gas for boiler devices
 */
enum class GasType(val value: Int) {
    NON_PREMIX(1),
    PREMIX(2),
    FAN_BURNER(3);

    companion object {
        fun containedValues(): List<Int> {
            // Follows declaration order, giving 1, 2, 3.
            return GasType.values().map { value -> value.value }
        }

        fun g1Values(): List<Int> {
            return listOf(NON_PREMIX.value, PREMIX.value)
        }

        fun g2Values(): List<Int> {
            return listOf(FAN_BURNER.value)
        }
    }
}
