/*
 * Maps heating system types to integer codes, and get finds a type by its code.
 */
package be.jaltetec.antelope.certificate

enum class HeatingSystemType(val value: Int) {
    TYPE_1(1),
    TYPE_2(2);

    companion object {
        fun containedValues() = HeatingSystemType.values().map { it.value }
        /**
         * Returns null for a null code or an unmatched one, so get(3) gives null.
         */
        fun get(value: Int?): HeatingSystemType? {
            for (item in values()) {
                if (value != null && item.value == value) {
                    return item
                }
            }
            return null
        }
    }
}
