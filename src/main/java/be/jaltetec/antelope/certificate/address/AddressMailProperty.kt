/*
 * Exposes a module-internal Kotlin property reference to mail on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressMailProperty = Address::mail
