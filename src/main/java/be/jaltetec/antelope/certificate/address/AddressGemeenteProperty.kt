/*
 * Exposes a module-internal Kotlin property reference to gemeente on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressGemeenteProperty = Address::gemeente
