/*
 * Exposes a module-internal Kotlin property reference to huisnummer on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressHuisnummerProperty = Address::huisnummer
