/*
 * Exposes a module-internal Kotlin property reference to countryCode on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressCountryCodeProperty = Address::countryCode
