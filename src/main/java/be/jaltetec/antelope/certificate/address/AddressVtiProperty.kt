/*
 * Holds a module-internal Kotlin property reference to vti of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressVtiProperty = Address::vti
