/*
 * Holds a module-internal Kotlin property reference to pebReference of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressPebReferenceProperty = Address::pebReference
