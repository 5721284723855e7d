/*
 * Holds a module-internal Kotlin property reference to taal of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressTaalProperty = Address::taal
