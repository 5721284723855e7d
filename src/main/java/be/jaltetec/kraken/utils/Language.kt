/*
 * Maps each language to the integer code in value, NDL 1 and FRA 2.
 */
package be.jaltetec.kraken.utils

enum class Language(val value: Int) {
    NDL(1), FRA(2)
}
