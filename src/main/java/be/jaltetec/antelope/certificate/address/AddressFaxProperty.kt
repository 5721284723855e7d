/*
 * Exposes a module-internal Kotlin property reference to fax on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressFaxProperty = Address::fax
