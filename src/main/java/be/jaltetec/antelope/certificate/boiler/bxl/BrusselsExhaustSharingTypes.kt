/*
 * Maps each way of sharing a boiler exhaust to a stored integer code and a string resource for its
 * label, then groups those codes into lists. Codes 1, 2 and 50 form the simple set, and 3 to 6
 * form the extended set. The individual and collective lists split 1 to 6 between them, so UNKNOWN
 * (50) appears only in the simple and full lists.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import be.jaltetec.antelope.R

enum class BrusselsExhaustSharingTypes(val value: Int, val resourceId: Int) {
    INDIVIDUAL(1, R.string.heating_system_individual),
    COLLECTIVE(2, R.string.heating_system_collective),
    INDIVIDUAL_HOUSE(3, R.string.boiler_individual_collective_3),
    INDIVIDUAL_APARTMENT(4, R.string.boiler_individual_collective_4),
    INDIVIDUAL_BUILDING(5, R.string.boiler_individual_collective_5),
    COLLECTIVE_MULTIPLE_BUILDINGS(6, R.string.boiler_individual_collective_6),
    UNKNOWN(50, R.string.boiler_individual_collective_50);

    companion object {
        /**
         * Every code in declaration order: 1, 2, 3, 4, 5, 6, 50.
         */
        fun containedValues() = values().map(BrusselsExhaustSharingTypes::value)

        /**
         * Yields 3, 5, 4, 6, which follows this list's order and not declaration order.
         */
        fun extendedValues(): List<Int> =
            listOf(
                INDIVIDUAL_HOUSE,
                INDIVIDUAL_BUILDING,
                INDIVIDUAL_APARTMENT,
                COLLECTIVE_MULTIPLE_BUILDINGS,
            ).map(BrusselsExhaustSharingTypes::value)

        fun simpleValues(): List<Int> = simpleTypes().map(BrusselsExhaustSharingTypes::value)

        fun simpleTypes(): List<BrusselsExhaustSharingTypes> =
            listOf(
                INDIVIDUAL,
                COLLECTIVE,
                UNKNOWN,
            )

        fun unknownValues(): List<Int> = emptyList<Int>()
            .map { it }

        fun individualValues(): List<Int> =
            listOf(
                INDIVIDUAL,
                INDIVIDUAL_HOUSE,
                INDIVIDUAL_APARTMENT,
                INDIVIDUAL_BUILDING,
            ).map(BrusselsExhaustSharingTypes::value)

        fun collectiveValues(): List<Int> =
            listOf(
                COLLECTIVE,
                COLLECTIVE_MULTIPLE_BUILDINGS,
            ).map(BrusselsExhaustSharingTypes::value)
    }
}
