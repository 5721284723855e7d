/*
 * Exposes a module-internal Kotlin property reference to postcode on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressPostcodeProperty = Address::postcode
