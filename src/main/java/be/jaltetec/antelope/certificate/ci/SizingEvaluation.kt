/*
 * Pairs each sizing evaluation code with the string resource that labels it, and finds an entry
 * from its code.
 */
package be.jaltetec.antelope.certificate.ci

import be.jaltetec.antelope.R

enum class SizingEvaluation(val value: Int, val resourceId: Int) {
    CORRECT_SIZING(1, R.string.evaluation_sizing_1),
    SLIGHT_OVERSIZING(2, R.string.evaluation_sizing_2),
    SIGNIFICANT_OVERSIZING(3, R.string.evaluation_sizing_3);

    companion object {
        fun containedValues(): List<Int> {
            return values().map { evaluation -> evaluation.value }
        }

        /**
         * Makes SizingEvaluation[2] give SLIGHT_OVERSIZING; a null or unknown code, such as 0,
         * gives null.
         */
        operator fun get(value: Int?): SizingEvaluation? {
            return values().firstOrNull { evaluation -> evaluation.value == value }
        }
    }

}
