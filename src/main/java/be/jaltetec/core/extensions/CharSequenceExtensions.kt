package be.jaltetec.core.extensions

import java.text.Normalizer

import kotlin.text.Regex

/**
 * Returns true if this char sequence contains the other one, optionally ignoring
 * diacritics when [normalize] is set.
 */
fun CharSequence.contains(
    other: CharSequence,
    ignoreCase: Boolean = false,
    normalize: Boolean
): Boolean {
    if (normalize) {
        // NFD splits "é" into "e" plus a combining mark, and the regex removes that mark. Both
        // sides are stripped, so "café" contains "cafe".
        val string = Regex("\\p{InCombiningDiacriticalMarks}+").replace(
            Normalizer.normalize(this, Normalizer.Form.NFD), ""
        )

        val compare = Regex("\\p{InCombiningDiacriticalMarks}+").replace(
            Normalizer.normalize(other, Normalizer.Form.NFD), ""
        )

        return string.contains(compare, ignoreCase)
    } else {
        // normalize has no default, so this call resolves to the standard-library contains and
        // does not recurse.
        return this.contains(other, ignoreCase)
    }
}

/**
 * Returns the Levenshtein distance between this char sequence and [rhs].
 */
fun CharSequence.levenshtein(rhs: CharSequence): Int {
    if (this == rhs) {
        return 0
    }
    if (this.isEmpty()) {
        return rhs.length
    }
    if (rhs.isEmpty()) {
        return this.length
    }
    // create two work vectors of integer distances
    var v0 = Array(this.length + 1) { it } // previous
    var v1 = Array(this.length + 1) { 0 } // next

    for (i in 1..rhs.length) {
        v1[0] = i
        for (j in 1..this.length) {
            val cost = if (this[j - 1] == rhs[i - 1]) 0 else 1
            v1[j] = minOf(
                v0[j] + 1, v1[j - 1] + 1, v0[j - 1] + cost
            )
        }
        // Swap
        val vTmp = v0
        v0 = v1
        v1 = vTmp
    }
    // After the last swap, v0 holds the final row.
    return v0[this.length]
}
