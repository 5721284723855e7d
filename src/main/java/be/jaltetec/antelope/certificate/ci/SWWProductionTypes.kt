/*
 * Maps each SWW production type to an integer code, from 2 to 5.
 */
package be.jaltetec.antelope.certificate.ci

enum class SWWProductionTypes(val value: Int) {
    INTEGRATED(2),
    SEPARATED(3),
    HEAT_EXCHANGER(4),
    NO(5);

    companion object {
        /**
         * Returns the codes in declaration order: [2, 3, 4, 5].
         */
        fun containedValues(): List<Int> {
            return values().map { type -> type.value }
        }
    }
}
