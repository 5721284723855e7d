/*
 * Exposes a module-internal Kotlin property reference to unitId on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressUnitIdProperty = Address::unitId
