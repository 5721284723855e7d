/*
 * Exposes a module-internal Kotlin property reference to clientType on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressClientTypeProperty = Address::clientType
