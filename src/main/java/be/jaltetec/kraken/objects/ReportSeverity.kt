/*
 * Declares four report severity levels, with ordinals from Debug to Critical.
 */
package be.jaltetec.kraken.objects

enum class ReportSeverity {
    Debug,
    Information,
    BWOAH,
    Critical
}
