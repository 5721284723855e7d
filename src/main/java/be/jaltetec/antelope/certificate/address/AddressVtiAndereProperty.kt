/*
 * Exposes a module-internal Kotlin property reference to vtiAndere on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressVtiAndereProperty = Address::vtiAndere
