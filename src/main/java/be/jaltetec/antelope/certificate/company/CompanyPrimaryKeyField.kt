/*
 * Exposes the Company primary key, which resolves to the id property.
 */
package be.jaltetec.antelope.certificate.company

import kotlin.reflect.KMutableProperty1

internal val Company.`$primaryKey`: KMutableProperty1<Company, Long>
    get() = Company::id
