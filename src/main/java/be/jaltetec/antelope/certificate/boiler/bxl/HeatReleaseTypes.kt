/*
 * Heat release kinds with stored codes; RADIATOR_SWW (3) belongs to both groups below.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

enum class HeatReleaseTypes(val value: Int) {
    RADIATOR(1),
    SWW(2),
    RADIATOR_SWW(3),
    BACKUP(4);

    companion object {
        fun containedValues() = values().map(HeatReleaseTypes::value)

        /**
         * Yields 1 and 3.
         */
        fun radiatorValues() = listOf(RADIATOR, RADIATOR_SWW)
            .map(HeatReleaseTypes::value)

        /**
         * Yields 2 and 3.
         */
        fun swwValues() = listOf(SWW, RADIATOR_SWW)
            .map(HeatReleaseTypes::value)
    }
}
