/*
 * Holds a module-internal Kotlin property reference to Address's confirmed property.
 */
package be.jaltetec.antelope.certificate.address

internal val addressConfirmedProperty = Address::confirmed
