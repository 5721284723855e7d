/*
 * Exposes Company fax as a mutable, nullable String property reference.
 */
package be.jaltetec.antelope.certificate.company

import kotlin.reflect.KMutableProperty1

internal val Company.fax: KMutableProperty1<Company, String?>
    get() = Company::fax
