/*
 * Holds a module-internal Kotlin property reference to externalId of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressExternalIdProperty = Address::externalId
