/*
 * Exposes Company oca as a mutable Int property reference.
 */
package be.jaltetec.antelope.certificate.company

import kotlin.reflect.KMutableProperty1

internal val Company.oca: KMutableProperty1<Company, Int>
    get() = Company::oca
