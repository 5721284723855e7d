/*
 * Exposes the Company base flag as a mutable Boolean property reference.
 */
package be.jaltetec.antelope.certificate.company

import kotlin.reflect.KMutableProperty1

internal val Company.base: KMutableProperty1<Company, Boolean>
    get() = Company::base
