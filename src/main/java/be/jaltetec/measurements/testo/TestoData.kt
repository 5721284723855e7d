/*
 * Holds a name and value pair, both optional strings.
 */
package be.jaltetec.measurements.testo

data class TestoData(
    val name: String?,
    val value: String?
)
