/*
 * Holds a module-internal Kotlin property reference to clientNumber of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressClientNumberProperty = Address::clientNumber
