/*
 * Enumerates Brussels periodic reasons with codes 1 to 7 and lets callers list every code or look
 * a reason up by code.
 */
package be.jaltetec.antelope.certificate

enum class BrusselsPeriodicReasons(val value: Int) {
    MAX_DELAY(1),
    REPLACE(2),
    MAKING_COMPLIANT(3),
    COMBUSTION_INTERVENTION(4),
    OTHER(5),
    MOVE(6),
    ADD(7);

    companion object {
        const val OTHER_MIN_LENGTH = 1
        const val OTHER_MAX_LENGTH = 50
        fun containedValues(): List<Int> {
            return values().map { it.value }
        }
        /**
         * Yields null for null or any code outside 1 to 7.
         */
        operator fun get(value : Int?): BrusselsPeriodicReasons? {
            return values().firstOrNull { it.value == value }
        }
    }
}
