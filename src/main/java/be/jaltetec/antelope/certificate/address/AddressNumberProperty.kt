/*
 * Exposes a module-internal Kotlin property reference to number on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressNumberProperty = Address::number
