/*
 * Maps exhaust device categories to stored codes and label resources, grouped into A, B and C
 * families. Each family's code list is derived from its entry list. The lookup operator turns a
 * stored code back into its entry.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import be.jaltetec.antelope.R

enum class BrusselsExhaustTypes(val value: Int, val stringResource: Int) {
    A(4, R.string.device_label_a),
    B_1(21, R.string.device_label_b1_draught),
    B_P(22, R.string.device_label_b_overpressure),
    B_O(23, R.string.device_label_other),
    C_CONCENTRIC(51, R.string.device_label_c_concentric),
    C_NON_CONCENTRIC(52, R.string.device_label_c_non_concentric);

    companion object {
        fun containedValues(): List<Int> = entries.map(BrusselsExhaustTypes::value)

        fun aValues() = a().map(BrusselsExhaustTypes::value)
        fun bValues() = b().map(BrusselsExhaustTypes::value)
        fun cValues() = c().map(BrusselsExhaustTypes::value)

        fun a(): List<BrusselsExhaustTypes> = listOf(A)

        fun b() = listOf(B_1, B_P, B_O)

        fun c() = listOf(C_CONCENTRIC, C_NON_CONCENTRIC)

        /**
         * Returns null for a null argument or for a code with no entry, such as 30.
         */
        operator fun get(value: Int?): BrusselsExhaustTypes? = entries.firstOrNull {
            it.value == value
        }
    }
}
