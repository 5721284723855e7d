/*
 * Enumerates Brussels delivery reasons with codes 1 to 3, exposing all codes and two length
 * bounds, 1 and 50.
 */
package be.jaltetec.antelope.certificate

enum class BrusselsDeliveryReasons(val value: Int) {
    INSTALL_OR_REPLACE(1),
    MAKING_COMPLIANT(2),
    OTHER(3);

    companion object {
        const val OTHER_MIN_LENGTH = 1
        const val OTHER_MAX_LENGTH = 50
        fun containedValues(): List<Int> {
            return values().map { it.value }
        }
    }
}
