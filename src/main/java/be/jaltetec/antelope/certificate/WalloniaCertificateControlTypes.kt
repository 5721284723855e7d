/*
 * Maps Wallonia certificate control types to codes 3 to 8, which do not overlap the Flanders codes
 * 1 and 9.
 */
package be.jaltetec.antelope.certificate

enum class WalloniaCertificateControlTypes(val value: Int) {
    PERIODIC(3),
    CONFORMITY_1(4),
    CONFORMITY_2(5),
    RESET_IN_USE(6),
    AFTER_INTERVENTION(7),
    DELIVERY(8);

    companion object {
        fun containedValues() = WalloniaCertificateControlTypes.values().map { it.value }
        /**
         * Every type except DELIVERY counts as periodic, giving [3, 4, 5, 6, 7].
         */
        fun periodicTypeValues() =
            listOf(PERIODIC, CONFORMITY_1, CONFORMITY_2, RESET_IN_USE, AFTER_INTERVENTION).map { it.value }

        fun deliveryTypeValues() = listOf(DELIVERY).map { it.value }
    }
}
