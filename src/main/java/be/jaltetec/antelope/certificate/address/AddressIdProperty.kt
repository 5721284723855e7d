/*
 * Holds a module-internal Kotlin property reference to id of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressIdProperty = Address::id
