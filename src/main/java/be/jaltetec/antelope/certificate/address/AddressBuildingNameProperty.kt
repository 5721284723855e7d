/*
 * Exposes a module-internal Kotlin property reference to buildingName on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressBuildingNameProperty = Address::buildingName
