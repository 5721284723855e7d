/*
 * Holds a module-internal Kotlin property reference to Address's floor property.
 */
package be.jaltetec.antelope.certificate.address

internal val addressFloorProperty = Address::floor
