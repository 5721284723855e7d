/*
 * Exposes the Company address property as a mutable property reference.
 */
package be.jaltetec.antelope.certificate.company

import kotlin.reflect.KMutableProperty1

internal val Company.address: KMutableProperty1<Company, String?>
    get() = Company::address
