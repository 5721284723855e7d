/*
 * Holds a module-internal Kotlin property reference to vat of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressVatProperty = Address::vat
