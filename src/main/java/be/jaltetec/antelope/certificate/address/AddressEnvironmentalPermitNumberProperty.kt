/*
 * Exposes a module-internal property reference to environmentalPermitNumber on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressEnvironmentalPermitNumberProperty = Address::environmentalPermitNumber
