/*
 * Holds a module-internal Kotlin property reference to Address's type property.
 */
package be.jaltetec.antelope.certificate.address

internal val addressTypeProperty = Address::type
