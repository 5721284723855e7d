/*
 * Enum of exhaust types, each with a fixed Int code. Its companion helpers return the codes for
 * all types, for the B group or for the C group.
 */
package be.jaltetec.antelope.certificate.boiler

/***
 * Types of exhaust for boiler devices
 */
enum class ExhaustTypes(val value: Int) {
    B(1),
    C_CLOSED(2),
    C_CONCENTRIC(3);

    companion object {
        fun containedValues(): List<Int> {
            // Follows declaration order, giving 1, 2, 3.
            return ExhaustTypes.values().map { value -> value.value }
        }

        fun bValues(): List<Int> {
            return listOf(B).map { type -> type.value }
        }

        fun cValues(): List<Int> {
            // Listed as concentric before closed, so the result is 3, 2 and not sorted by code.
            return listOf(C_CONCENTRIC, C_CLOSED).map { type -> type.value }
        }
    }
}
