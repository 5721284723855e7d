/*
 * Exposes Company id as a mutable Long property reference.
 */
package be.jaltetec.antelope.certificate.company

import kotlin.reflect.KMutableProperty1

internal val Company.id: KMutableProperty1<Company, Long>
    get() = Company::id
