/*
 * Exposes a module-internal Kotlin property reference to straat on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressStraatProperty = Address::straat
