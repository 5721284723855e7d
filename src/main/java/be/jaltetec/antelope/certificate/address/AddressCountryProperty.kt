/*
 * Holds a module-internal Kotlin property reference to Address's country property.
 */
package be.jaltetec.antelope.certificate.address

internal val addressCountryProperty = Address::country
