/*
 * Holds a module-internal Kotlin property reference to gsm of Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressGsmProperty = Address::gsm
