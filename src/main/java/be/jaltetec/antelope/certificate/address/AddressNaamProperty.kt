/*
 * Holds a module-internal Kotlin property reference to naam of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressNaamProperty = Address::naam
