/*
 * Refers to Address::id, the same property that addressIdProperty references.
 */
package be.jaltetec.antelope.certificate.address

internal val addressPrimaryKeyProperty = Address::id
