/*
 * Exposes a module-internal Kotlin property reference to telefoon on Address.
 */
package be.jaltetec.antelope.certificate.address

internal val addressTelefoonProperty = Address::telefoon
