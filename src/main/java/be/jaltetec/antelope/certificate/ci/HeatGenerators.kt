/*
 * Maps each kind of heat generator to an integer code, from 2 to 7.
 */
package be.jaltetec.antelope.certificate.ci

enum class HeatGenerators(val value: Int) {
    HEAT_PUMP(2),
    CO_GENERATION(3),
    WOOD_BOILER(4),
    HOT_AIR(5),
    EXTERNAL_HEAT(6),
    NO(7);

    companion object {
        /**
         * Returns the codes in declaration order: [2, 3, 4, 5, 6, 7].
         */
        fun containedValues(): List<Int> {
            return values().map { generator -> generator.value }
        }
    }

}
