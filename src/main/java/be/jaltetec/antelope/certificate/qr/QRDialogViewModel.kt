/*
 * Immutable holder pairing a required string value with a nullable logo string.
 */
package be.jaltetec.antelope.certificate.qr

/**
 * Being a data class, equality compares both fields.
 */
data class QRDialogViewModel(
    val value: String,
    val logo: String?
)
